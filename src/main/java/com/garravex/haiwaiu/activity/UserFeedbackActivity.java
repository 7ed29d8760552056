/*
 * Runs the user feedback screen: onCreate inflates the layout, binds the annotated views, then
 * wires three listeners. The feedback text box refreshes a length counter on every edit. The
 * commit button only chooses between two toasts, depending on whether both the feedback text and
 * the phone number are non-blank after trimming. The back button closes the screen with a slide
 * animation.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.utils.CommentUtil;

/**
 * 用户反馈界面
 */
public class UserFeedbackActivity extends BaseActivity {
    //返回键
    @Bind(R.id.activity_feedback_back) TextView activity_feedback_back;
    //意见反馈输入
    @Bind(R.id.feedback_words) EditText feedback_words;
    //输入的意见字数
    @Bind(R.id.words_count) TextView words_count;
    //电话号码输入
    @Bind(R.id.feedback_phone_num) EditText feedback_phone_num;
    //提交
    @Bind(R.id.commit_btn) TextView commit_btn;
    //上下文
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        // Binding must follow setContentView and come before init, because init calls methods on
        // the bound fields, which are still null until this line runs.
        ButterKnife.bind(this);
        //获取上下文
        mContext = getApplicationContext();
        //初始化
        init();
    }

    /**
     * 初始化界面
     */
    private void init() {
        //初始化返回键
        initBack();
        //初始化意见反馈
        initFeedback();
    }

    /**
     * 初始化意见反馈
     */
    private void initFeedback() {
        //对意见反馈内容输入进行监听
        feedback_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取输入字数
                int length = s.toString().length();
                //提示输入的字数
                words_count.setText(length+"/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //给提交反馈意见按钮加上监听
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对输入的文本和电话号码进行判空处理
                if(!TextUtils.isEmpty(feedback_words.getText().toString().trim()) &&
                        !TextUtils.isEmpty(feedback_phone_num.getText().toString().trim())) {
                    CommentUtil.showSingleToast(mContext, "提交成功!");
                }else {
                    CommentUtil.showSingleToast(mContext, "反馈信息或者电话号码为空!");
                }
            }
        });
    }

    /**
     * 初始化返回键
     */
    private void initBack() {
        //给用户反馈界面返回按钮添加监听事件
        activity_feedback_back.setOnClickListener(new View.OnClickListener() {
            // finish() is called before overridePendingTransition so that the slide animation
            // applies to this closing transition.
            @Override
            public void onClick(View v) {
                //系统垃圾回收
               System.gc();
                //结束activity
               finish();
                //设置退出切换动画
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

    }
}
