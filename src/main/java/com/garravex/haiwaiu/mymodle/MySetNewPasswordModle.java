/*
 * Validates a new password typed twice and, if it passes, submits it with the phone number and
 * verification code to the forgot-password endpoint. The checks run in order: both trimmed fields
 * non-empty, both at least six characters, then both equal. The first check that fails shows its
 * own toast and stops. A result code 0 shows a success toast and calls the registered
 * OnSetPasswordOkListener, and -1 shows the server's message.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garravex.haiwaiu.mybean.WebRespModel;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MySetNewPasswordModle {
    public boolean isSetOk = false;
    /**
     * Must be set through setOnSetPasswordOkListener before a success reply arrives, because it is
     * called without a null check.
     */
    private OnSetPasswordOkListener mOnSetPasswordOkListener;

    /**
     * phoneNum and msgCode are captured when the click handler is attached, so later changes to
     * the caller's values are not sent.
     */
    public void setNewPassWord(final Context mContext, final EditText newPassword, final EditText newPasswordAgain, TextView setNew,
                               final String phoneNum, final String msgCode) {
        setNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(newPassword.getText().toString().trim()) && !TextUtils.isEmpty(newPasswordAgain.getText().toString().trim())) {
                    // Length is counted after trimming, so "12345 " with a trailing space fails
                    // with five characters.
                    if (newPassword.getText().toString().trim().length() >= 6 && newPasswordAgain.getText().toString().trim().length() >= 6) {
                        if (newPassword.getText().toString().trim().equals(newPasswordAgain.getText().toString().trim())) {

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("client", "android");
                            params.put("appVersion", "1.0");
                            params.put("phone", phoneNum);
                            // The trimmed text is sent, so spaces the user typed around the
                            // password are not included.
                            params.put("password", newPassword.getText().toString().trim());
                            params.put("verifyCode", msgCode);
                            OkHttpClientManager.doPostHttpAsyn(HttpConstant.forgetPasswordUrl, new OkHttpClientManager.ResultCallback<WebRespModel>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                }

                                @Override
                                public void onResponse(WebRespModel response) {
                                    if (response.getResultCode() == -1) {
                                        CommentUtil.showSingleToast(mContext, response.getMessage());
                                    } else if (response.getResultCode() == 0) {
                                        CommentUtil.showSingleToast(mContext, "修改成功，请重新登录");

                                        // Called only on result code 0, after the success toast is
                                        // queued.
                                        mOnSetPasswordOkListener.onResponse();
                                    }
                                }
                            }, params);

                        } else {
                            CommentUtil.showSingleToast(mContext, "两次密码输入不一致!");
                        }
                    } else {
                        CommentUtil.showSingleToast(mContext, "密码长度小于6!");
                    }
                } else {
                    CommentUtil.showSingleToast(mContext, "密码输入为空!");
                }
            }

        });
    }

    public void setOnSetPasswordOkListener(OnSetPasswordOkListener onSetPasswordOkListener) {
        mOnSetPasswordOkListener = onSetPasswordOkListener;
    }

    public interface OnSetPasswordOkListener {
        void onResponse();
    }
}
