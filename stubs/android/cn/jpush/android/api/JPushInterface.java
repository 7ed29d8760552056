package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush push client, which no registry serves. The push service itself is not
 * rebuilt: init only notes that push was started, and no device is ever registered, so there is
 * no registration id. Messages reach the app as the broadcasts its receivers listen for.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.d(TAG, "push started for " + context.getPackageName());
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
