/*
 * Shows the activity_limit_buy layout; onCreate only sets the content view.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garravex.haiwaiu.R;

public class LimitBuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_buy);
    }

}
