/*
 * Checks how the app's subscriber classes sort server answers by feeding hand-written bodies
 * straight into onNext(ResponseBody). Each override appends its own name to heard, and each test
 * compares that list with the expected order. The last test sends real requests through HTTPUtils'
 * Novate client, so it waits for both asynchronous errors before comparing.
 */
package org.zennolor.e.shop;

import com.tamic.novate.BaseSubscriber;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.base.callback.MyPostLoginSubscriber;
import org.zennolor.e.shop.base.callback.MyPostNoProgSubscriber;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.utils.HTTPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** How the subscribers judge the server's answers. */
public class ResponseJudgingTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();

    private MyPostOrSubscriber<ResponseBody> subscriber() {
        // Each call returns a new subscriber whose overrides only record which callback was
        // reached.
        return new MyPostOrSubscriber<ResponseBody>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onNext(String json) {
                heard.add("onNext");
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                heard.add("onError");
            }

            @Override
            public void noCode() {
                heard.add("noCode");
            }

            @Override
            public void codeError(String json) {
                heard.add("codeError");
            }

            @Override
            public void dataNull(String json) {
                heard.add("dataNull");
            }
        };
    }

    private static void answer(BaseSubscriber<ResponseBody> subscriber, String body) {
        // The body is wrapped with no media type and passed to the raw onNext, whose judging code
        // decides which String callback to call.
        subscriber.onNext(ResponseBody.create(null, body));
    }

    @Test
    public void answersAreJudgedByTheirCodeAndData() {
        // In order: code 200 with object data reaches onNext; 200 with an empty array and 200
        // without data both reach dataNull; 40002 reaches codeError; a non-JSON body reaches
        // noCode.
        answer(subscriber(), "{\"code\":200,\"data\":{\"token\":\"t\"}}");
        answer(subscriber(), "{\"code\":200,\"data\":[]}");
        answer(subscriber(), "{\"code\":200,\"reason\":\"成功\"}");
        answer(subscriber(), "{\"code\":40002,\"reason\":\"余额不足\"}");
        answer(subscriber(), "<html>502</html>");
        assertEquals(asList("onNext", "dataNull", "dataNull", "codeError", "noCode"), heard);
        // The 40002 reason is shown as a toast, and the non-JSON answer after it leaves that toast
        // as the latest.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAndTokenCodesReachTheirOwnCallbacks() {
        MyPostNoProgSubscriber<ResponseBody> noProg = new MyPostNoProgSubscriber<ResponseBody>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onNext(String json) {
            }

            @Override
            public void noCode() {
            }

            @Override
            public void codeError(String json) {
                heard.add("codeError");
            }

            @Override
            public void dataNull(String json) {
            }

            @Override
            public void loginError(String json) {
                heard.add("loginError");
            }
        };
        MyPostLoginSubscriber<ResponseBody> login = new MyPostLoginSubscriber<ResponseBody>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onNext(String json) {
            }

            @Override
            public void noCode() {
            }

            @Override
            public void codeError(String json) {
                heard.add("codeError");
            }

            @Override
            public void dataNull(String json) {
            }

            @Override
            public void replace(String json) {
                heard.add("replace");
            }

            @Override
            public void passSet(String json) {
                heard.add("passSet");
            }
        };
        // The same 40001 answer reaches loginError on the no-progress subscriber but codeError on
        // the plain one. 60001 and 60002 reach replace and passSet on the login subscriber.
        answer(noProg, "{\"code\":40001,\"reason\":\"登录已失效\"}");
        answer(subscriber(), "{\"code\":40001,\"reason\":\"登录已失效\"}");
        answer(login, "{\"code\":60001,\"data\":{\"sjh\":\"13800000001\"}}");
        answer(login, "{\"code\":60002}");
        assertEquals(asList("loginError", "codeError", "replace", "passSet"), heard);
    }

    @Test
    public void aRefusedConnectionOrAMissingPathIsAnError() throws Exception {
        // One request goes to a path the server lacks and one to port 1, where nothing listens.
        // Both should end in onError, and the test waits because they complete asynchronously.
        HTTPUtils.getNovate(RuntimeEnvironment.getApplication()).post("api/no-such-thing", new HashMap<String, Object>(), subscriber());
        Api.baseUrl = "http://127.0.0.1:1/";
        HTTPUtils.getNovate(RuntimeEnvironment.getApplication()).post("api/app-cache-expiries", new HashMap<String, Object>(), subscriber());
        waitFor(() -> heard.size() == 2);
        assertEquals(asList("onError", "onError"), heard);
    }
}
