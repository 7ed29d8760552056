/*
 * Holds one OkHttpClient, created at class load, that every getInstance call returns so callers
 * share it.
 */
package com.garravex.haiwaiu.utils;

import com.squareup.okhttp.OkHttpClient;

public class OkHttpManager {

    private static final OkHttpClient mOkHttpClient= new OkHttpClient();
    private OkHttpManager (){}
    public static OkHttpClient getInstance(){
        return mOkHttpClient;
    }

}
