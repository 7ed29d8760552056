/*
 * Sends form or multipart POSTs on the shared OkHttpManager client and turns each answer into
 * exactly one callback on the main thread. deliver enqueues the call. Its network callback parses
 * the body with Gson into the type captured by the ResultCallback's constructor. The result then
 * goes to onResponse, or any failure to onError, through the main-looper handler mDelivery.
 */
package com.garravex.haiwaiu.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Asynchronous POSTs through the shared OkHttpManager client. The answer is parsed with Gson into
 * the type argument of the caller's ResultCallback, and both outcomes reach the caller on the main
 * thread.
 */
public class OkHttpClientManager {

    private static final Gson mGson = new Gson();
    /**
     * OkHttp runs enqueued callbacks on its own threads, so results are posted here before they
     * reach the caller.
     */
    private static final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpClientManager() {
    }

    /**
     * No params, so the form body is empty.
     */
    public static void doPostHttpAsyn(String url, ResultCallback<?> callback) {
        doPostHttpAsyn(url, callback, null);
    }

    /**
     * A form POST; entries whose value is null (a logged-out user's userId) are left out.
     */
    public static void doPostHttpAsyn(String url, ResultCallback<?> callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key are skipped as well.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /**
     * A multipart POST: the file under fileKey, then each param as a form field.
     */
    public static void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey, Param... params) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // The form fields come before the file part; with no params only the file is sent.
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        // Sent as plain binary under the file's own name.
        builder.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private static void deliver(final Request request, final ResultCallback<?> callback) {
        OkHttpManager.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                // A network failure reports the request that was built, not the one OkHttp passes
                // in.
                sendFailed(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Example: a callback declared as ResultCallback<List<Foo>> gets a List<Foo>
                    // here.
                    Object result = mGson.fromJson(response.body().string(), callback.mType);
                    // Gson gives null for an empty body; this turns that into an error, so
                    // onResponse is never called with null.
                    if (result == null) {
                        throw new IOException("empty answer from " + request.urlString());
                    }
                    sendSuccess(result, callback);
                } catch (Exception e) {
                    sendFailed(request, e, callback);
                }
            }
        });
    }

    private static void sendFailed(final Request request, final Exception e, final ResultCallback<?> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void sendSuccess(final Object result, final ResultCallback<T> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // The cast is not checked at run time; result was parsed into mType, which is T.
                callback.onResponse((T) result);
            }
        });
    }

    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // Reads T from the concrete subclass's declared superclass, so a callback must be a
            // subclass that names its type, such as new ResultCallback<Foo>() { ... }; for a raw
            // subclass this cast throws ClassCastException.
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    public static class Param {
        /**
         * Read directly by postAsyn as a form field name and value.
         */
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
