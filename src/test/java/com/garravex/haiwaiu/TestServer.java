package com.garravex.haiwaiu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garravex.haiwaiu.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.ConnectionPool;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

/**
 * Starts the shop server from stubs/ once per test run and points the app's HTTP and HTTPS at it
 * through the proxy and trust store settings, as the README says (before the run's first OkHttp
 * call, which reads the trust store once); waits for the server's answers by running the main
 * looper.
 */
public final class TestServer {

    private static ShopServer server;
    private static final AtomicInteger phones = new AtomicInteger(20000000);
    private static final java.util.Map<String, String> phonesByUserId = new java.util.concurrent.ConcurrentHashMap<String, String>();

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
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
            System.setProperty("javax.net.ssl.trustStore", server.keyStore().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", ShopServer.KEY_STORE_PASSWORD);
        }
        return server;
    }

    /** Posts the form (name, value, name, value ...) to the server's path, as the app does, and gives its answer. */
    public static JsonObject call(String path, String... form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "http://127.0.0.1:" + get().port() + "/service" + path).openConnection();
            connection.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** How many of the goods the user's cart on the server holds. */
    public static int cartNumber(String userId, long goodsId) {
        int number = 0;
        JsonObject cart = call("/cart/queryCartListForApp", "userId", userId).getAsJsonObject("data");
        for (JsonElement type : cart.getAsJsonArray("shoppingCartTypeList")) {
            for (JsonElement line : type.getAsJsonObject().getAsJsonArray("goodsArray")) {
                if (line.getAsJsonObject().get("goodsId").getAsLong() == goodsId) {
                    number += line.getAsJsonObject().get("goodsNumber").getAsInt();
                }
            }
        }
        return number;
    }

    /**
     * Registers a new user on the server and stores what LoginActivity stores at login (the
     * account screens' own test goes through those screens); gives the user's id.
     */
    public static String logIn(Context context) {
        String phone = newPhone();
        call("/sms/obtainSmsForApp", "phone", phone, "type", "userRegister");
        JsonObject user = call("/user/registerForApp", "phone", phone, "password", "secret1",
                "verifyCode", smsCode(phone, "userRegister")).getAsJsonObject("data");
        String userId = user.get("userId").getAsString();
        phonesByUserId.put(userId, phone);
        SPUtils.put(context, "isLogin", true);
        SPUtils.put(context, "userId", userId);
        SPUtils.put(context, "nickName", user.get("nickName").getAsString());
        SPUtils.put(context, "userRank", user.get("userRank").getAsInt());
        return userId;
    }

    /** A phone number no user has registered yet. */
    public static String newPhone() {
        return "138" + phones.incrementAndGet();
    }

    /** Adds an address in Guangzhou (not the default) to the user's on the server; gives its id. */
    public static String addAddress(String userId, String consignee, String street) {
        return call("/address/insertOrUpdateAddressForApp", "userId", userId, "consignee", consignee,
                "countryId", "1", "provinceId", "10", "cityId", "100", "districtId", "1000", "address", street,
                "phone", "13912345678").getAsJsonObject("data").get("addressId").getAsString();
    }

    /** The phone a user made by logIn was registered with (password "secret1"). */
    public static String phoneOf(String userId) {
        return phonesByUserId.get(userId);
    }

    /**
     * Runs step (which waits for what it needs) with the server out of reach, as with the network
     * down: the proxy settings point at a port nothing listens on, and no open connection is kept.
     */
    public static void offline(Runnable step) {
        get();
        ConnectionPool.getDefault().evictAll();
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        }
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
        throw new AssertionError("timed out waiting");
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
