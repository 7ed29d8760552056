/*
 * Shows the login screen and gives each of its controls a job. Back closes the screen, forgot
 * password and register each open another screen, and login is handed to MyLoginModle together
 * with the username, password and notice views. onCreate inflates the layout, binds the annotated
 * fields, stores the application context and only then calls init, because every init step reads
 * those fields or mContext. When MyLoginModle returns a user, the user's details are written
 * through SPUtils and the screen finishes with result code 540.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mymodle.MyLoginModle;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class LoginActivity extends BaseActivity {
    /**
     * Application context, not the activity itself. It is set in onCreate before init and then
     * passed to MyLoginModle and to every SPUtils write.
     */
    private Context mContext;

    @Bind(R.id.activity_login_back)
    ImageView activity_login_back;
    @Bind(R.id.activity_login_username)
    EditText activity_login_username;
    @Bind(R.id.activity_login_password)
    EditText activity_login_password;
    @Bind(R.id.activity_login_notice)
    ImageView activity_login_notice;
    @Bind(R.id.activity_login_now)
    TextView activity_login_now;
    @Bind(R.id.activity_login_forgot_password)
    TextView activity_login_forgot_password;
    @Bind(R.id.activity_login_register)
    TextView activity_login_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Pans the window instead of resizing it when the soft keyboard opens, so the focused
        // input stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both binding and mContext must be ready before init, whose steps attach listeners to
        // bound views and pass mContext on.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        init();
    }

    private void initdata() {
        OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("client", "android")
                .add("appVersion", "1.0")
                .add("userName", "13000000000")
                .add("password", "PASSWORD_PLACEHOLDER")
                .build();
        Request request = new Request.Builder()
                .url(HttpConstant.loginUrl)
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("999", "" + request + e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Log.i("9988-----", json);
                }
            }
        });

    }

    /**
     * Each step attaches behaviour to bound views, so none of them can run before
     * ButterKnife.bind.
     */
    private void init() {
        initBack();
        initLogin();
        initForgetPassword();
        initRegiste();
    }

    private void initRegiste() {
        activity_login_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisteActivity.class);
                startActivity(intent);
                // Replaces the default activity transition with a slide for the new screen.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    private void initForgetPassword() {
        activity_login_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, GetBackPassWordActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    /**
     * Hands the login button, both input fields and the notice image to MyLoginModle, then
     * registers the callback that completes a login.
     */
    private void initLogin() {
        MyLoginModle myLoginModle = new MyLoginModle();
        myLoginModle.setLogin(mContext, activity_login_now, activity_login_username, activity_login_password, activity_login_notice);
        myLoginModle.setOnReturnUserIdListener(new MyLoginModle.OnReturnUserIdListener() {
            @Override
            public void returnUserId(Long userId, String nickName, String photoUrl, int userRank) {
                // The intent that started this screen is sent back as the result data with code
                // 540, so the caller can tell a finished login apart from the back button, which
                // finishes without setting a result.
                Intent intent = getIntent();
                // The login flag and profile fields go to SPUtils storage under fixed keys;
                // userRank is stored as an int and the rest as strings.
                SPUtils.put(mContext, "isLogin", true);
                // String.valueOf takes the Object overload for a Long, so a null userId is stored
                // as the text "null".
                SPUtils.put(mContext, "userId", String.valueOf(userId));
                SPUtils.put(mContext, "nickName", nickName);
                SPUtils.put(mContext, "photoUrl", photoUrl);
                SPUtils.put(mContext, "userRank", userRank);
                setResult(540, intent);
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });


    }

    private void initBack() {
        activity_login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a hint to the runtime. The screen then closes without setting a result.
                System.gc();
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }
}
