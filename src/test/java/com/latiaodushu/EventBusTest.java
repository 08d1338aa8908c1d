/*
 * Checks that a sys-books event posted through EventPoster reaches the application's subscriber.
 * After registration and login, the posted ids end up as the logged-in user's shelf on the server.
 */
package com.latiaodushu;

import com.rendatra.novel.core.EventPoster;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookListsBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The bus that EventPoster posts on is the one XApplication subscribes to. */
public class EventBusTest extends AppTestBase {

    @Test
    public void sysBooksTagReachesXApplicationWhichSyncsTheShelf() throws InterruptedException {
        BookDataSource service = DataLayerTest.registered();
        login();

        EventPoster.postSysBooks("b02,b05");
        host.run(1500);

        List<String> shelf = new ArrayList<>();
        // The shelf is read back from the server, not from the app, so the test proves that the
        // sync request was sent.
        for (BookListsBean b : service.getUserBooks().toBlocking().first().books) shelf.add(b._id);
        assertEquals(Arrays.asList("b02", "b05"), shelf);
    }
}
