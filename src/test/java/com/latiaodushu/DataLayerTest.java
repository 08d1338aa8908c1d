package com.latiaodushu;

import android.os.Looper;

import com.x.service.api.ApiException;
import com.x.service.api.BookApiRepository;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.UserInfo;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import rx.Observable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The repository from XApplication's graph against the replacement server. */
public class DataLayerTest extends AppTestBase {
    static final String NONE = "00000000000000000000000000000000";
    BookApiRepository repo;

    /**
     * The repository of the app's graph, once the device has been registered at start (the start's own requests
     * may register it a second time: 500 ms more let the last token be saved).
     */
    static BookApiRepository registered() throws InterruptedException {
        BookApiRepository repo = (BookApiRepository) api();
        for (int i = 0, settled = 0; i < 200 && settled < 25; i++, settled += NONE.equals(repo.token) ? 0 : 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotEquals(NONE, repo.token);
        return repo;
    }

    static ApiException error(Observable<?> call) {
        try {
            call.toBlocking().first();
        } catch (ApiException e) {
            return e;
        }
        throw new AssertionError("no ApiException");
    }

    @Before
    public void setUp() throws InterruptedException {
        repo = registered();
    }

    @Test
    public void nonZeroErrorCodeBecomesApiExceptionWithItsMessage() {
        ApiException e = error(repo.sendSmsCode("123", 1));
        assertEquals(1, e.getCode());
        assertEquals("手机号格式不正确", e.getMessage());
    }

    @Test
    public void code3RegistersTheDeviceAgainAndRetries() {
        String unknown = "feedfeedfeedfeedfeedfeedfeedfeed";
        repo.setToken(unknown);
        AdFreeConfig config = repo.getAdFreeConfig().toBlocking().first();
        assertTrue(config.ok);
        assertNotEquals(unknown, repo.token);
    }

    @Test
    public void code6ClearsTheUser() {
        // a user kept from an earlier session, whose login this device's token no longer carries
        repo.setUser(new UserInfo.User());
        ApiException e = error(repo.getUserInfo());
        assertEquals(6, e.getCode());
        assertEquals("账号在其他设备登陆!", e.getMessage());
        assertNull(repo.getCurrentUser());
    }
}
