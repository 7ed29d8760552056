/*
 * Wires the verification-code button of the registration screen. A click with a non-empty trimmed
 * phone number posts a userRegister message request. On result code 0 the button is disabled and
 * counts down two minutes before it can be pressed again, and on -1 the server message is shown.
 * An empty number gives a local toast and sends no request.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.os.CountDownTimer;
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

public class MyRegisterModle {
    /**
     * 注册页面1
     */
    public void setRegiser(final Context mContext,final EditText phone, final EditText msgCode, final EditText password, final TextView getMsg, final TextView register) {
        getMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a number made only of spaces counts as empty.
                if (!TextUtils.isEmpty(phone.getText().toString().trim())) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("client", "android");
                    params.put("appVersion", "1.0");
                    params.put("phone", phone.getText().toString().trim());
                    params.put("type", "userRegister");
                    OkHttpClientManager.doPostHttpAsyn(HttpConstant.sendMessageUrl, new OkHttpClientManager.ResultCallback<WebRespModel>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(WebRespModel response) {
                            if (response.getResultCode() == -1) {
                                CommentUtil.showSafeToast(mContext, response.getMessage());
                            } else if (response.getResultCode() == 0) {
                                // Disabling the button before the timer starts stops further taps
                                // from sending another code during the countdown.
                                getMsg.setClickable(false);
                                CommentUtil.showSingleToast(mContext, response.getMessage());
                                // 120000 ms total with a 1000 ms interval, so the label updates
                                // about once a second for two minutes.
                                new CountDownTimer(120000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Integer division gives whole seconds: 119800 ms shows
                                        // 119 and 5400 ms shows 05; %02d only pads to two digits,
                                        // so three-digit values print unchanged.
                                        getMsg.setText(String.format("%02d",(millisUntilFinished / 1000)) + "秒重发");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Restores the original label and re-enables taps once the
                                        // countdown ends.
                                        getMsg.setText("获取验证码");
                                        getMsg.setClickable(true);
                                    }
                                }.start();

                            }
                        }
                    }, params);


                }else {
                    CommentUtil.showSingleToast(mContext,"手机号为空!");
                }
            }
        });
    }
}
