/*
 * Collects a phone number and a verification code, then hands both to SetNewPasswordActivity.
 * onCreate binds the views and wires three handlers. The code-message handler is given to
 * MyGetBackPassWordModle along with the phone field. Next step checks both inputs before moving
 * on.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mymodle.MyGetBackPassWordModle;
import com.garravex.haiwaiu.utils.CommentUtil;

public class GetBackPassWordActivity extends BaseActivity {
    @Bind(R.id.activity_getback_password_back)
    TextView activity_getback_password_back;
    @Bind(R.id.getback_phone)
    EditText getback_phone;
    @Bind(R.id.getback_yanzhengma)
    EditText getback_yanzhengma;
    @Bind(R.id.get_message)
    TextView get_message;
    @Bind(R.id.next_step)
    TextView next_step;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_back_pass_word);
        // The window pans instead of resizing when the keyboard opens, keeping the focused input
        // in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // The application context is used for the toast and for the message helper.
        mContext = getApplicationContext();
        init();
    }

    private void init() {
        // The helper gets the phone input and the get_message view; what it does with them lives
        // in that class.
        initMessage();
        initNextStep();
        initBack();
    }

    private void initBack() {
        activity_getback_password_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.gc();
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    private void initNextStep() {
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both trimmed inputs must be non-empty, so a phone of only spaces counts as empty
                // and shows the toast.
                if (!(TextUtils.isEmpty(getback_phone.getText().toString().trim())) && !(TextUtils.isEmpty(getback_yanzhengma.getText().toString().trim()))) {
                    Intent intent = new Intent(GetBackPassWordActivity.this, SetNewPasswordActivity.class);
                    // Both extras carry the trimmed values that were just checked.
                    intent.putExtra("phoneNumber", getback_phone.getText().toString().trim());
                    intent.putExtra("messageCode", getback_yanzhengma.getText().toString().trim());
                    startActivity(intent);
                    // This screen is closed, so back from the next screen does not return here.
                    finish();
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    CommentUtil.showSingleToast(mContext, "手机号或者验证码为空!");
                }
            }
        });
    }

    private void initMessage() {
        new MyGetBackPassWordModle().setMessage(mContext, getback_phone, get_message);
    }
}
