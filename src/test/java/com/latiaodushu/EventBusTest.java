package com.latiaodushu;

import com.rendatra.novel.core.EventPoster;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookListsBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The bus that EventPoster posts on is the one XApplication subscribes to. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void end() {
        AppHost.endProcess();
    }

    @Test
    public void sysBooksTagReachesXApplicationWhichSyncsTheShelf() throws InterruptedException {
        BookDataSource service = DataLayerTest.registered();
        String tel = String.format("137%08d", System.nanoTime() % 100000000);
        service.sendSmsCode(tel, 1).toBlocking().first();
        service.login(tel, AppHost.serve().smsCode(tel, 1)).toBlocking().first();

        EventPoster.postSysBooks("b02,b05");
        new AppHost().run(1500);

        List<String> shelf = new ArrayList<>();
        for (BookListsBean b : service.getUserBooks().toBlocking().first().books) shelf.add(b._id);
        assertEquals(Arrays.asList("b02", "b05"), shelf);
    }
}
