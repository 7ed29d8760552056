/*
 * Tests OkHttpClientManager.doPostHttpAsyn against a local HttpServer that echoes the posted form
 * body as the message of a JSON answer and answers "/broken" with non-JSON text. Outcome records
 * whichever callback runs and on which thread. waitFor pumps the main looper until that thread is
 * recorded, because results reach the callback through the main looper. The tests check that null
 * form values are dropped, that the answer is parsed into a WebRespModel on the main thread, and
 * that a non-JSON answer and a stopped server both reach onError.
 */
package com.garravex.haiwaiu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.mybean.WebRespModel;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The form POST every screen's server call goes through: what it sends, how the answer is typed,
 * and that failures reach onError on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpClientManagerTest {

    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // the shop server's trust store is set before this JVM's first OkHttp call, which fixes the trust
        TestServer.get();
        // Port 0 lets the system choose a free port, which is read back when building url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the form body back as the message; "/broken" answers with text that isn't JSON.
        server.createContext("/", exchange -> {
            // The "\A" delimiter makes Scanner return the whole request body as one token.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            String answer = exchange.getRequestURI().getPath().equals("/broken")
                    ? "<html>" : "{\"resultCode\":0,\"message\":\"" + body + "\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, so the reply ends after these
            // bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Each callback sets thread last, and waitFor treats a non-null thread as the sign that a
     * callback has run.
     */
    private static class Outcome extends OkHttpClientManager.ResultCallback<WebRespModel> {
        WebRespModel response;
        Exception error;
        Thread thread;

        @Override
        public void onError(Request request, Exception e) {
            error = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onResponse(WebRespModel response) {
            this.response = response;
            thread = Thread.currentThread();
        }
    }

    /**
     * Waits at most 200 rounds of 25 ms, about five seconds. On timeout it returns quietly and the
     * caller's assertions fail.
     */
    private static void waitFor(Outcome outcome) throws InterruptedException {
        for (int i = 0; i < 200 && outcome.thread == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void postsTheFormWithoutNullValuesAndTypesTheAnswerOnTheMainThread() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("client", "android");
        // A null value must be left out of the form, so the echoed body is exactly
        // "client=android".
        params.put("userId", null);
        Outcome outcome = new Outcome();
        OkHttpClientManager.doPostHttpAsyn(url + "/service/any", outcome, params);
        waitFor(outcome);
        assertNull(outcome.error);
        assertEquals(0, outcome.response.getResultCode());
        assertEquals("client=android", outcome.response.getMessage());
        // The callback must run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), outcome.thread);
    }

    @Test
    public void anAnswerThatIsNotJsonAndAnUnreachableServerGoToOnError() throws Exception {
        Outcome broken = new Outcome();
        OkHttpClientManager.doPostHttpAsyn(url + "/broken", broken);
        waitFor(broken);
        assertNull(broken.response);
        assertTrue(broken.error != null);
        assertSame(Looper.getMainLooper().getThread(), broken.thread);

        // Stopping the server makes the same url refuse connections; this case checks only that
        // onError is reached, not which thread ran it.
        server.stop(0);
        Outcome unreachable = new Outcome();
        OkHttpClientManager.doPostHttpAsyn(url + "/service/any", unreachable);
        waitFor(unreachable);
        assertNull(unreachable.response);
        assertTrue(unreachable.error != null);
    }
}
