/*
 * Wires the verification-code button on the password-recovery screen. Each click posts the trimmed
 * phone number, with the forgetPassword type, to the SMS endpoint. Any result code other than -1
 * disables the button and runs a two-minute countdown on its label, then re-enables it. Network
 * errors and a -1 result are reported as toasts, and the button stays clickable.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.os.CountDownTimer;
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

public class MyGetBackPassWordModle {
    /**
     * Only attaches a listener, so nothing is sent until the first click. The phone field is read
     * at click time, so edits made after setup are still picked up.
     */
    public void setMessage(Context mContext,EditText phone, TextView sendMessage){


        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String,String>map = new HashMap<>();
                map.put("client","android");
                map.put("appVersion","1.0");
                // Surrounding whitespace is trimmed. An empty field is still sent as an empty
                // string, because nothing is checked here.
                map.put("phone",phone.getText().toString().trim());
                map.put("type","forgetPassword");
                OkHttpClientManager.doPostHttpAsyn(HttpConstant.sendMessageUrl,new OkHttpClientManager.ResultCallback<WebRespModel>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                CommentUtil.showSafeToast(mContext, "亲，网络解析异常了，请稍后重试");
                            }

                            @Override
                            public void onResponse(WebRespModel response) {
                                int resultCode =  response.getResultCode();
                                // A result code of -1 is the failure case. The server's message is
                                // shown when present; when it is null, a fixed not-registered
                                // message is shown instead.
                                if (resultCode==-1){
                                    if (response.getMessage()==null){
                                        CommentUtil.showSafeToast(mContext,"该手机号没有注册过示例商城");
                                    }else {
                                        CommentUtil.showSafeToast(mContext,response.getMessage());

                                    }
                                }else {
                                    // Disabling clicks first blocks further sends while the
                                    // countdown runs. Only onFinish makes the button clickable
                                    // again.
                                    sendMessage.setClickable(false);
                                    // The timer runs 120000 ms with a tick every 1000 ms. The
                                    // label shows the whole seconds left, zero-padded to two
                                    // digits: 119500 ms shows "119", and 5000 ms shows "05".
                                    new CountDownTimer(120000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            sendMessage.setText(String.format("%02d",millisUntilFinished/1000)+"秒重发");
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Restores the original label and clickability, so the
                                            // user can request another code.
                                            sendMessage.setText("获取验证码");
                                            sendMessage.setClickable(true);
                                        }
                                    }.start();

                                }
                            }
                        },map);

            }
        });
    }

}
