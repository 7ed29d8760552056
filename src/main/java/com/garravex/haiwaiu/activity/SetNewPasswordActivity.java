/*
 * Screen where the user enters a new password twice. It binds a back label, two password fields
 * and a submit label, then passes those views, plus the phone number and code from the launching
 * intent, to MySetNewPasswordModle. The model is given an OnSetPasswordOkListener; when it calls
 * onResponse, the screen opens LoginActivity and closes itself. The back label only closes the
 * screen.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mymodle.MySetNewPasswordModle;

public class SetNewPasswordActivity extends BaseActivity {
    @Bind(R.id.activity_set_new_password_back)
    TextView activity_set_new_password_back;
    @Bind(R.id.activity_set_new_password)
    EditText activity_set_new_password;
    @Bind(R.id.activity_set_new_password_again)
    EditText activity_set_new_password_again;
    @Bind(R.id.activity_set_new_password_again_xiugai)
    TextView activity_set_new_password_again_xiugai;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        // Panning instead of resizing keeps the focused password field visible when the keyboard
        // opens, without reflowing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout, and before init, which uses them.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initBack();//返回按钮
        initSetNewPassword();

    }

    /**设置修改密码页面
     *
     */
    private void initSetNewPassword() {
        //接收传递过来的手机号和验证码
        String phoneNum = getIntent().getStringExtra("phoneNumber");
        // The extras are read by the keys phoneNumber and messageCode; a missing extra gives null,
        // which is passed on unchanged.
        String massageCode = getIntent().getStringExtra("messageCode");
        MySetNewPasswordModle mySetNewPasswordModle = new MySetNewPasswordModle();
        mySetNewPasswordModle.setNewPassWord(mContext,activity_set_new_password, activity_set_new_password_again, activity_set_new_password_again_xiugai, phoneNum, massageCode);
        //设置点击完成成功后跳入登录页面的监听接口
        mySetNewPasswordModle.setOnSetPasswordOkListener(new MySetNewPasswordModle.OnSetPasswordOkListener() {
            @Override
            public void onResponse() {
                Intent intent = new Intent(SetNewPasswordActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            }
        });
    }
    /**
     * 返回
     */
    private void initBack() {
        activity_set_new_password_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.gc();
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

}
