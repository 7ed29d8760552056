/*
 * Edits one profile attribute chosen by the "type" extra: for "name" it shows a text field, for
 * "sex" a radio group. The confirm button returns the filtered name with result code 111, or, for
 * any other type, the chosen radio position with result code 222, then closes. The back control
 * closes without setting a result.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ChangePersonActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.fl_back)
    FrameLayout fl_back;
    @Bind(R.id.ll_et)
    LinearLayout ll_et;
    @Bind(R.id.ll_rg)
    LinearLayout ll_rg;

    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    /**
     * May be null if the caller omitted the extra; the constant-first equals checks handle that.
     */
    private String type;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeperson);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if ("name".equals(type)) {
            tv_title.setText("昵称修改");
            ll_et.setVisibility(View.VISIBLE);
        } else if ("sex".equals(type)) {
            tv_title.setText("性别选择");
            ll_rg.setVisibility(View.VISIBLE);
            // Preselects rb_1 before init registers the listener, so this check leaves index at
            // its default 0.
            rg.check(R.id.rb_1);
        }
        init();
    }

    RadioGroup.OnCheckedChangeListener onchecklistener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton rb_checked = (RadioButton) rg.findViewById(checkedId);
            // indexOfChild counts every child of the group, so a non-button child placed before a
            // button shifts the position.
            index = group.indexOfChild(rb_checked);

        }
    };

    /**
     * Returns null when the trimmed name is over 10 characters (11 letters shows the too-long
     * toast); otherwise it returns the filtered name, which may be empty. The length is checked
     * before filtering.
     */
    private String getNameValue() {
        String value = null;
        String name = et_name.getText().toString().trim();
        if (name.length() > 10) {
            Toast.makeText(this, "昵称过长", Toast.LENGTH_SHORT).show();
        } else {
            value = stringFilter(name);
            Toast.makeText(this, value, Toast.LENGTH_SHORT).show();

        }
        return value;
    }

    private void init() {
        fl_back.setOnClickListener(this);
        rg.setOnCheckedChangeListener(onchecklistener);
        tv_sure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.tv_sure:
                // A name result is set only when the filtered name is non-empty; a rejected name
                // keeps the screen open.
                if ("name".equals(type)) {
                    String name = getNameValue();
                    if (!TextUtils.isEmpty(name)) {
                        Intent data = new Intent();
                        data.putExtra("name", name);
                        setResult(111, data);
                    } else {
                        return;
                    }

                } else {
                    Intent data = new Intent();
                    // The radio position, e.g. 1 when the second child button is checked.
                    data.putExtra("sex", index);
                    setResult(222, data);
                }
                finish();
                break;
        }
    }

    /**
     * Removes every /, :, *, ?, <, >, |, ", newline and tab, so "a/b:c" becomes "abc"; other
     * characters pass through unchanged.
     */
    public static String stringFilter(String text) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>|\"\n\t]"; //要过滤掉的字符

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        return m.replaceAll("");
    }
}
