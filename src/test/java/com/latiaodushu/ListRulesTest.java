package com.latiaodushu;

import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.AppComponent2;
import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.ui.bookshelf.BookshelfFragment;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.read.ReadActivity;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.service.entity.BookListsBean;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

/** The app's list rules: the after-login merge of the server shelf with the local one, the shelf by reading. */
public class ListRulesTest extends AppTestBase {

    static JsonObject get(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(AppHost.serve().baseUrl() + pathAndQuery).openStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Another device signs the phone in over plain HTTP (QQ sign-in bound to it); returns its token. */
    static String otherDevice(String tel) throws Exception {
        String token = get("Service/reportDevice").get("token").getAsString();
        get("SmsVerify/sendSMSCode?type=2&token=" + token + "&tel=" + tel);
        assertEquals(0, get("User/thirdBindTel?type=1&token=" + token + "&tel=" + tel + "&code=" + AppHost.serve().smsCode(tel, 2)
                + "&thirdInfo=%7B%22openid%22%3A%22o" + tel + "%22%7D").get("errorCode").getAsInt());
        return token;
    }

    private static List<String> ids(List<?> books) {
        List<String> out = new ArrayList<>();
        for (Object b : books) out.add(((BookListsBean) b)._id);
        return out;
    }

    @Test
    public void loginMergesServerShelfIntoLocalAndReadingSortsFirst() throws Exception {
        for (String id : new String[]{"b01", "b02"}) {
            BookListsBean b = new BookListsBean();
            b._id = id;
            BookCollection.getInstance().addBook(b);
        }
        MainActivity main = AccountTest.userTab(host);
        String tel = AccountTest.freshTel();
        get("User/syncUserBooks?token=" + otherDevice(tel) + "&bookIds=b02,b03");
        AccountTest.smsLogin(host, main, tel);
        host.run(1000);
        // local order, then the server's new ids, no duplicate; the server is told the merged ids
        assertEquals(Arrays.asList("b01", "b02", "b03"), ids(BookCollection.getInstance().getCollection()));
        assertEquals(Arrays.asList("b01", "b02", "b03"),
                ids(((AppComponent2) XApplication.getAppComponent()).service().getUserBooks().toBlocking().first().books));
        // by reading (the default): the book just read comes first, the unread keep their order
        ReadActivity.start(main, BookCollection.getInstance().findBook("b03"));
        host.run(2000).finish();
        host.run(500);
        main.selectTab(0);
        host.run(500);
        BookshelfFragment shelf = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BookshelfFragment) shelf = (BookshelfFragment) f;
        assertEquals(Arrays.asList("b03", "b01", "b02"), ids(((ListRecyclerAdapter) shelf.getRecyclerView().getAdapter()).getItems()).subList(0, 3));
    }
}
