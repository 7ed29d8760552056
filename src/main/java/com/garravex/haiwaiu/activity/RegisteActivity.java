/*
 * Shows the registration form and submits it: onCreate binds the views, then init wires the
 * verification-code helper, the register button and the back button. Tapping register first checks
 * that phone, code and password are all non-blank. It then posts them asynchronously with client
 * and version fields, and the server's result code decides what follows. A code of -1 shows the
 * server message; a code of 0 with data shows it and closes the screen with a slide animation. The
 * application context kept in mContext backs every toast.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.UserList;
import com.garravex.haiwaiu.mymodle.MyRegisterModle;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 *         用户注册界面
 */
public class RegisteActivity extends BaseActivity {
    @Bind(R.id.activity_register_back)
    TextView activity_register_back;//退出注册做
    @Bind(R.id.activity_register_phone)
    EditText activity_register_phone;//注册手机号
    @Bind(R.id.activity_register_yanzhengma)
    EditText activity_register_yanzhengma;//输入验证码
    @Bind(R.id.activity_register_password)
    EditText activity_register_password;//设置密码
    @Bind(R.id.get_message)
    TextView get_message;//获取验证码
    @Bind(R.id.activity_register_now)
    TextView activity_register_now;//立即注册
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
		/**
		 * 键盘弹出时平移界面
		 * SOFT_INPUT_ADJUST_PAN
		 */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Must run before init, because every listener set there reads the bound fields, which
		// stay null until this call.
		ButterKnife.bind(this);
        // Stored before init because the toast calls inside the listeners read it.
        mContext = getApplicationContext();
        init();
    }

    private void init() {
        initRegister();
        initBack();
    }

    private void initRegister() {
        MyRegisterModle myRegisterModle = new MyRegisterModle();
        // Hands the phone, code, password, get-code and register views to MyRegisterModle. A view
        // keeps only one click listener, so any listener that class sets on the register button is
        // replaced by the one set just below.
        myRegisterModle.setRegiser(mContext,activity_register_phone,activity_register_yanzhengma,activity_register_password
                ,get_message,activity_register_now);
        activity_register_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注册前保证信息的完整性
                if ((!TextUtils.isEmpty(activity_register_phone.getText().toString().trim()))&&
                        (!TextUtils.isEmpty(activity_register_yanzhengma.getText().toString().trim()))&&
                        (!TextUtils.isEmpty(activity_register_password.getText().toString().trim()))) {
                    // Each value is trimmed before sending, so a password typed as " abc1 " is
                    // posted as "abc1". Input made only of spaces has already been refused by the
                    // check above.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("client", "android");
                    map.put("appVersion", "1.0");
                    map.put("phone",activity_register_phone.getText().toString().trim());
                    map.put("password",activity_register_password.getText().toString().trim());
                    map.put("verifyCode",activity_register_yanzhengma.getText().toString().trim());
                    // Returns at once; the callback runs when the server answers, so the screen
                    // stays open and usable in between.
                    OkHttpClientManager.doPostHttpAsyn(HttpConstant.resisterUserUrl, new OkHttpClientManager.ResultCallback<UserList>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(UserList response) {
                            // Any other code, or 0 with null data, leaves the screen open and
                            // shows nothing.
                            if (response.getResultCode() == -1) {
                                CommentUtil.showSingleToast(mContext, response.getMessage());
                            }
                            //注册成功后关闭界面
                            else if ((response.getResultCode() == 0) && (response.getData() != null)) {
                                CommentUtil.showSingleToast(mContext, response.getMessage());
                                RegisteActivity.this.finish();
                                // Called after finish so that the slide pair applies to this
                                // close.
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            }
                        }
                    }, map);
                }else{
                    // Reached when any one of the three fields is empty after trimming; nothing is
                    // sent.
                    CommentUtil.showSafeToast(mContext,"请填将信息填写完整!");
                }
            }
        });
    }

    private void initBack() {
        activity_register_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a garbage collection, then closes with the same slide pair as a
                // successful registration.
                System.gc();
                RegisteActivity.this.finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }
}
