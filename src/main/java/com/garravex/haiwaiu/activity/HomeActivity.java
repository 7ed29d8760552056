/*
 * Runs a screen that shows four fragments in a pager, switched by a radio group. A shared header
 * shows or hides its search, scan and title parts for each tab, and a badge on the cart button
 * shows the cart count. onCreate starts an update check and binds the views. init then wires the
 * header, the pager and radio group, push setup, two broadcast receivers and the cart listener.
 * Counts arrive through onHomeCartNumListener, which updates the badge and saves the count in
 * preferences; onResume requests a fresh count whenever a userId is saved.
 */
package com.garravex.haiwaiu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.jauker.widget.BadgeView;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myfragment.MyBaseFragment;
import com.garravex.haiwaiu.myfragment.MyCategoryFragment;
import com.garravex.haiwaiu.myfragment.MyHomeFragment;
import com.garravex.haiwaiu.myfragment.MyNewCartFragment;
import com.garravex.haiwaiu.myfragment.MyPersonalFragment;
import com.garravex.haiwaiu.mymodle.MyCartModle;
import com.garravex.haiwaiu.myui.CommenPageHeader;
import com.garravex.haiwaiu.myui.NoScrollViewPager;
import com.garravex.haiwaiu.utils.ExampleUtil;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.UpdateUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the last "intentflag" extra received through onNewIntent.
     */
    private String flag;

    @Bind(R.id.home_activity_header)
    CommenPageHeader header;

    @Bind(R.id.home_page_nsvp)
    NoScrollViewPager home_page_nsvp;

    @Bind(R.id.home_page_rg)
    RadioGroup home_page_rg;

    @Bind(R.id.bt)
    Button cartButton;

    /**
     * Pager pages in tab order; indices 0 to 3 match the switch in onCheckedChanged, and index 3
     * also receives onActivityResult.
     */
    private List<MyBaseFragment> mFragmetns;
    /**
     * True between onResume and onPause; static and public, so it can be read without a reference
     * to this activity.
     */
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;
    /**
     * Action that mMessageReceiver is registered for; the KEY_ constants name the extras read from
     * it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private BadgeView badgeView;
    private MyCartModle myCartModle;
    private UpdateUtils updateUtils;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateUtils = new UpdateUtils(this);
        updateUtils.checkForUpdate();
        setContentView(R.layout.activity_home);
        // Binding must come before init, since each init step uses bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initHeader();
        initMainPanle();
        intFooter();
        JPushInterface.init(getApplicationContext()); // 初始化 JPush
        registerMessageReceiver(); // 信息接收广播
        JPushInterface.getRegistrationID(getApplicationContext());
        // initCartNum sets myCartModle and badgeView, which onResume, the cart listener and the
        // offline receiver all use.
        initCartNum();
        offline();
    }

    /**
     * Registers this screen's listener with the shared cart model and attaches the badge to
     * cartButton. Tapping cartButton checks the cart radio button, which also moves the pager
     * through onCheckedChanged.
     */
    private void initCartNum() {
        myCartModle = MyCartModle.getMyCartModle();
        // The listener is cleared again in onDestroy.
        myCartModle.setOnHomeCartNumListener(onHomeCartNumListener);

        badgeView = new BadgeView(this);
        badgeView.setTargetView(cartButton);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setBadgeMargin((int) getResources().getDimension(R.dimen.x1));
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//在home_page_rg找到id为 R.id.home_page_cart，然后转变为选择状态
                home_page_rg.check(R.id.home_page_cart);
            }
        });
    }

    //注册监听用户下线广播
    private MessageReceiver receiver;

    /**
     * Registers for the "com.haiwaiu.useroffline" action only; MessageReceiver handles it by
     * resetting the stored cart count to 0 and hiding the badge.
     */
    private void offline() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.haiwaiu.useroffline");
        receiver = new MessageReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        updateCartNum();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Reads userId fresh on each resume, so a login or logout since the last resume takes effect;
     * with no saved id, no request is sent and the badge keeps its last state.
     */
    private void updateCartNum() {
        userId = SPUtils.getString(this, "userId");
        if (!TextUtils.isEmpty(userId))
            myCartModle.sendRequestForGoodsList(userId, "home");
    }

    /**
     * A count of 0 hides the badge and any other count shows it; either way the count is saved as
     * a string under "cartGoodsNum", e.g. 3 is saved as "3".
     */
    MyCartModle.onHomeCartNumListener onHomeCartNumListener = new MyCartModle.onHomeCartNumListener() {
        @Override
        public void onCartNumChange(int count) {
            Log.d("HomeActivity", "count:" + count);
            if (count == 0) {
                badgeView.setVisibility(View.INVISIBLE);
                SPUtils.put(HomeActivity.this, "cartGoodsNum", "0");
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBadgeCount(count);
                SPUtils.put(HomeActivity.this, "cartGoodsNum", count + "");

            }
        }
    };

    private void intFooter() {

    }

    /**
     * Fragments must exist before setAdapter, because the adapter reads mFragmetns. The listener
     * is set before check, so checking the home button runs onCheckedChanged, which selects page 0
     * and sets the header.
     */
    private void initMainPanle() {
        initFragments();
        home_page_nsvp.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        home_page_rg.setOnCheckedChangeListener(this);
        home_page_rg.check(R.id.home_page_home);
    }

    /**
     * Created during field initialisation; getItem and getCount read mFragmetns, so the list must
     * be filled before the pager asks for pages.
     */
    private FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFragmetns.get(position);
        }

        @Override
        public int getCount() {
            return mFragmetns.size();
        }

    };

    private void initFragments() {
        mFragmetns = new ArrayList<MyBaseFragment>();
        mFragmetns.add(new MyHomeFragment());
        mFragmetns.add(new MyCategoryFragment());
        mFragmetns.add(new MyNewCartFragment());
        mFragmetns.add(new MyPersonalFragment());
    }

    private void initHeader() {
        header.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchForActivity.class);
                startActivity(intent);
                overridePendingTransition(
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                System.gc();
            }
        });
        header.scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the camera permission is checked; if it is not granted, a dialog is shown
                // and DecoderActivity is not started.
                int cameraPer = ContextCompat.checkSelfPermission(HomeActivity.this,
                                                                  Manifest.permission.CAMERA);
                getPackageManager();
                if (cameraPer != PackageManager.PERMISSION_GRANTED) {
                    showNoPermission();
                } else {
                    Intent intent = new Intent(HomeActivity.this, DecoderActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    System.gc();
                }
            }
        });
    }

    /**
     * Builds a dialog that cannot be cancelled, so it closes only through its single button.
     */
    private void showNoPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("小U提示");
        builder.setMessage("小U无法获取摄像头权限，请检查是否允许了小U开启摄像头！");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The page index is the checked button's position among the group's children, e.g. the
        // third child gives 2. Radio button order in the layout must therefore match the fragment
        // list.
        int currentItem = group.indexOfChild(group.findViewById(checkedId));
        home_page_nsvp.setCurrentItem(currentItem);
        // Page 0 shows search and scan with no title, page 1 shows search and title, and pages 2
        // and 3 show only a title with text. Any other index leaves the header unchanged.
        switch (currentItem) {
            case 0:
                setOtherHeader(View.VISIBLE, View.VISIBLE, View.INVISIBLE, null);
                break;
            case 1:
                setOtherHeader(View.VISIBLE, View.INVISIBLE, View.VISIBLE, null);
                break;
            case 2:
                setOtherHeader(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, "购 物 车");
                break;
            case 3:
                setOtherHeader(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, "个 人 中 心");
                break;
        }
    }

    private void setOtherHeader(int flagSearch, int flagScan, int flagTitle, String text) {
        header.setSerchVisible(flagSearch);
        header.setScanVisible(flagScan);
        header.setTitleVisible(flagTitle);
        header.setTitleContent(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment at index 3, whichever page is showing.
        mFragmetns.get(3).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mMessageReceiver);
        unregisterReceiver(receiver);
        // Clears the listener so the cart model no longer holds this activity's callback.
        myCartModle.setOnHomeCartNumListener(null);
        super.onDestroy();
        mFragmetns.clear();
        updateUtils.stopProgressReceiver();
        System.gc();
        ButterKnife.unbind(this);
    }

    /**
     * "cart" selects the cart tab and "details" the category tab; null or any other value changes
     * nothing. Checking a button moves the pager through onCheckedChanged.
     */
    private void changeFragment(String flag) {
        if ("cart".equals(flag)) {
            home_page_rg.check(R.id.home_page_cart);
        } else if ("details".equals(flag)) {
            home_page_rg.check(R.id.home_page_category);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one.
        setIntent(intent);
        flag = intent.getStringExtra("intentflag");
        changeFragment(flag);
    }

    //连续点击两次返回退出APP
    long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On any other tab, back returns to the home tab and reports the key as not handled,
            // without calling super.
            if (home_page_rg.getCheckedRadioButtonId() != R.id.home_page_home) {
                home_page_rg.check(R.id.home_page_home);
                return false;
            } else {
                long secondtime = System.currentTimeMillis();
                // Example: toast at 10000 ms and the next press at 10500 gives 500, which is not
                // over 800, so the process exits. A press at 10900 gives 900, so the toast shows
                // again and firstTime becomes 10900.
                if (secondtime - firstTime > 800) {
                    Toast.makeText(this, "在按一次退出程序...", Toast.LENGTH_SHORT).show();
                    firstTime = secondtime;
                    return true;
                } else {
                    System.exit(0);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A long-pressed back event returns false here and is not dispatched. A short back press
        // falls through to default and is dispatched normally, reaching onKeyDown.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.isLongPress()) {
                    return false;
                }
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    //for JPush 极光推送
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Both receivers use this class; onReceive checks the action, so each instance handles only
     * the action it was registered for. The push branch only builds a log line.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                // The extras line is added only when ExampleUtil.isEmpty reports extras as
                // non-empty.
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                Log.d("MessageReceiver", "showMsg:" + showMsg);
            }
            if ("com.haiwaiu.useroffline".equals(intent.getAction())) {
                Log.d("MessageReceiver", "下线通知");
                SPUtils.put(HomeActivity.this, "cartGoodsNum", "0");
                badgeView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
