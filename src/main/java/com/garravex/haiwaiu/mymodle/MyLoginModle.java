/*
 * Wires up a login form: a toggle that shows or hides the password, and a login button that posts
 * the trimmed user name and password and reports the result. The caller passes the views to
 * setLogin once; after that, all the work happens in listeners. A successful response goes to the
 * listener registered through setOnReturnUserIdListener. That listener must be set before the
 * server answers, because it is called without a null check.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravex.haiwaiu.mybean.UserList;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyLoginModle {
    /**
     * Flipped on each toggle click; it starts true, so the first click reveals the password.
     */
    private boolean isHidden = true;

    public void setLogin(final Context mContext, TextView loginButten, final EditText user_Name, final EditText pass_word, final ImageView showPassword) {
        //记录输入框输入状态
        pass_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                showPassword.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPassword.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                showPassword.setVisibility(View.VISIBLE);
            }
        });
        showPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the password is masked, HideReturnsTransformationMethod shows it as plain
                // text; otherwise PasswordTransformationMethod masks it again. For example, the
                // first click reveals it and the second masks it.
                if (isHidden) {
                    pass_word.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass_word.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                // Requests a redraw so the changed transformation appears.
                pass_word.postInvalidate();
            }
        }
        );
        loginButten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录事件
                if (TextUtils.isEmpty(user_Name.getText().toString().trim()) || TextUtils.isEmpty(pass_word.getText().toString().trim())) {
                    // Both fields are checked after trimming, so input of only spaces counts as
                    // empty and no request is sent.
                    CommentUtil.showSafeToast(mContext, "用户名或密码为空");
                } else {
                    //设置登录参数
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("client", "android");
                    params.put("appVersion", "1.0");
                    params.put("userName", user_Name.getText().toString().trim());
                    // The password is trimmed as well, so leading or trailing spaces are never
                    // sent.
                    params.put("password", pass_word.getText().toString().trim());
                    OkHttpClientManager.doPostHttpAsyn(HttpConstant.loginUrl,
                            new OkHttpClientManager.ResultCallback<UserList>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    CommentUtil.showSafeToast(mContext, "亲，网络解析异常了，请稍后重试");
                                }

                                @Override
                                public void onResponse(UserList response) {
                                    // resultCode -1 means the login failed: show the server's
                                    // message, or a default when it is null, and clear the
                                    // password field. Code 0 with data means success. Any other
                                    // code, or 0 without data, gives no feedback.
                                    if (response.getResultCode() == -1) {
                                        if (response.getMessage() == null) {
                                            CommentUtil.showSafeToast(mContext, "用户名或密码错误");
                                        } else {
                                            CommentUtil.showSafeToast(mContext, response.getMessage());
                                        }
                                        pass_word.setText("");
                                    } else if (response.getResultCode() == 0) {
                                        if (response.getData() != null) {
                                            CommentUtil.showSafeToast(mContext, response.getMessage());
                                            // byteValue narrows the rank to a byte before it
                                            // widens to int, so only values from -128 to 127
                                            // arrive unchanged; for example, a rank of 3 arrives
                                            // as 3.
                                            int userRank = response.getData().getUserRank().byteValue();
                                            mOnReturnUserIdListener.returnUserId(response.getData().getUserId(), response.getData().getNickName(),response.getData().getHeadpic(), userRank);
                                        }
                                    }
                                }
                            }, params);
                }
            }
        });

    }

    public interface OnReturnUserIdListener {
        public void returnUserId(Long userId, String nickName, String headPic, int userRank);
    }

    private OnReturnUserIdListener mOnReturnUserIdListener;

    /**
     * Replaces any earlier listener, so only one receives login results.
     */
    public void setOnReturnUserIdListener(OnReturnUserIdListener onReturnUserIdListener) {
        mOnReturnUserIdListener = onReturnUserIdListener;
    }
}
