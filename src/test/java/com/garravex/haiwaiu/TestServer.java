package com.garravex.haiwaiu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Starts the shop server from stubs/ once per test run and points the app's HTTP at it through the
 * proxy setting, as the README says; waits for the server's answers by running the main looper.
 */
public final class TestServer {

    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized ShopServer get() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the main looper until value gives a non-null, non-false answer; fails after 10 s. */
    public static <T> T waitFor(Callable<T> value) {
        try {
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                T result = value.call();
                if (result != null && !Boolean.FALSE.equals(result)) {
                    return result;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting for the server's answer");
    }

    /** The last SMS code of type (userRegister, forgetPassword) the server "sent" to phone, or null. */
    public static String smsCode(String phone, String type) {
        String code = null;
        for (String line : get().log()) {
            if (line.startsWith("SMS to " + phone + " (" + type + ")")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }
}
