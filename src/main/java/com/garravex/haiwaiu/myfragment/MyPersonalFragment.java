/*
 * Shows the personal-center tab and sends its menu taps to other screens, gated on a login flag
 * kept in shared preferences. After the layout is inflated, init loads the stored avatar and
 * nickname and registers this fragment as the click listener. onResume runs each time the tab
 * becomes visible: it switches between the nickname and the login/register buttons, refreshes the
 * profile display and re-reads the stored user id. onClick first calls isLogin, which shows a
 * dialog only when the flag is false, then checks the same flag again before starting any screen,
 * so a logged-out tap stops at the dialog. The userId field is the state these steps share, and it
 * is passed as an extra to the order, collection and address screens.
 */
package com.garravex.haiwaiu.myfragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.AboutUsActivity;
import com.garravex.haiwaiu.activity.AddressActivity;
import com.garravex.haiwaiu.activity.GoodsCollectActivity;
import com.garravex.haiwaiu.activity.GoodsHistoryActivity;
import com.garravex.haiwaiu.activity.LoginActivity;
import com.garravex.haiwaiu.activity.ProfileActivity;
import com.garravex.haiwaiu.activity.RegisteActivity;
import com.garravex.haiwaiu.activity.TotalOrderActivity;
import com.garravex.haiwaiu.activity.UserFeedbackActivity;
import com.garravex.haiwaiu.activity.WaitForPayActivity;
import com.garravex.haiwaiu.activity.WaitForRecieveActivity;
import com.garravex.haiwaiu.activity.WaitForSendActivity;
import com.garravex.haiwaiu.myui.CircleImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.SPUtils;

public class MyPersonalFragment extends MyBaseFragment implements View.OnClickListener {
    /**
     * The views below are filled in by the binder from the ids in their annotations and cleared
     * again on unbind, so they are usable only between those two calls.
     */
    @Bind(R.id.pasonal_setting)
    ImageView pasonal_setting;
    @Bind(R.id.personal_center_photo)
    CircleImageView personal_center_photo;
    @Bind(R.id.personal_center_nickname)
    TextView personal_center_nickname;
    @Bind(R.id.wait_for_pay)
    TextView wait_for_pay;
    @Bind(R.id.wait_for_send)
    TextView wait_for_send;
    @Bind(R.id.wait_for_recive)
    TextView wait_for_recive;
    @Bind(R.id.all_of_reders)
    TextView all_of_reders;
    @Bind(R.id.collection_goods)
    TextView collection_goods;
    @Bind(R.id.collection_brand)
    TextView collection_brand;
    @Bind(R.id.my_purse)
    TextView my_purse;
    @Bind(R.id.location_setting)
    TextView location_setting;
    @Bind(R.id.watch_history)
    TextView watch_history;
    @Bind(R.id.new_frinds)
    TextView new_frinds;
    @Bind(R.id.give_call)
    RelativeLayout give_call;
    @Bind(R.id.user_feedback)
    RelativeLayout user_feedback;
    @Bind(R.id.about_us)
    RelativeLayout about_us;
    @Bind(R.id.personal_center_login_and_registe)
    LinearLayout personal_center_login_and_registe;
    @Bind(R.id.personal_center_login)
    TextView personal_center_login;
    @Bind(R.id.personal_center_registe)
    TextView personal_center_registe;
    /**
     * Cached copy of the stored user id. It stays null until a stored id has been read, and in
     * that case null is what goes into the intent extras.
     */
    private String userId;
    //加载Fragment
    @Override
    public View creatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout parameters are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_personal,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init touches the bound views, so it must run after they are bound. The login display it
        // sets is refreshed again by onResume, which follows onViewCreated in the fragment
        // lifecycle.
        init();
    }
    //初始化
    private void init(){
        //已登录时加载用户信息
        initLoginStart();
        //定义所有控件的点击事件
        initTotalClick();
    }
    //判断是否登录的方法,并修改布局的设置
    private void initLoginAndRegistr(){
        // The login and register listeners are attached only on the logged-out branch. Once
        // attached they stay on the views, but the container is INVISIBLE while logged in, so it
        // gets no taps. INVISIBLE rather than GONE keeps each hidden view's space in the layout,
        // so the header does not shift when the state flips.
        if(SPUtils.getBoolean(mContext,"isLogin")){
            personal_center_nickname.setVisibility(View.VISIBLE);
            personal_center_login_and_registe.setVisibility(View.INVISIBLE);
        }else{
            personal_center_nickname.setVisibility(View.INVISIBLE);
            personal_center_login_and_registe.setVisibility(View.VISIBLE);
            personal_center_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each screen opened from this fragment uses the same slide-in-from-left,
                    // slide-out-to-right transition. overridePendingTransition must come right
                    // after startActivity to apply to it.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
            });
            personal_center_registe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RegisteActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
            });
        }
    }
    //已登录时读取用户ID、头像和昵称
    private void initLoginStart(){
        // Both checks must pass. With the flag set but no stored id, userId stays unset and the
        // avatar and nickname are not loaded here; onResume loads them later.
        if(SPUtils.getBoolean(mContext,"isLogin")){
            if(SPUtils.getString(mContext,"userId")!=null){
                userId=SPUtils.getString(mContext,"userId");
                // centerCrop scales the stored photo to fill the circular view and trims the
                // overflow instead of letterboxing it.
                Glide.with(mContext).load(SPUtils.getString(mContext,"photoUrl")).centerCrop().into(personal_center_photo);
                CommentUtil.setText(SPUtils.getString(mContext,"nickName"),personal_center_nickname);
            }
        }
    }
    //对所有的组件进行点击的初始化
    private void initTotalClick() {
        // Every view registered here shares the single onClick below, which dispatches on the view
        // id. The avatar and nickname views get no listener here.
        pasonal_setting.setOnClickListener(this);
        wait_for_pay.setOnClickListener(this);
        wait_for_send.setOnClickListener(this);
        wait_for_recive.setOnClickListener(this);
        all_of_reders.setOnClickListener(this);
        collection_goods.setOnClickListener(this);
        collection_brand.setOnClickListener(this);
        my_purse.setOnClickListener(this);
        location_setting.setOnClickListener(this);
        new_frinds.setOnClickListener(this);
        give_call.setOnClickListener(this);
        user_feedback.setOnClickListener(this);
        about_us.setOnClickListener(this);
        watch_history.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Every case calls isLogin before checking the flag again. The dialog it may show does not
        // block, so a logged-out tap reaches that check while the dialog is still on screen and
        // opens nothing. Only a later tap, after logging in, reaches the target screen.
        switch (v.getId()){
            case R.id.pasonal_setting:
            //个人设置点击事件
                //初始化是否登录的操作
                isLogin();
                // The flag is read again rather than cached. A login finished in another screen
                // therefore takes effect on the next tap without reloading this fragment.
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.wait_for_pay:
            //待付款点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    Intent intent = new Intent(mContext, WaitForPayActivity.class);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.wait_for_send:
            //待发货点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")) {
                    Intent intent = new Intent(mContext, WaitForSendActivity.class);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.wait_for_recive:
            //待收货点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    Intent intent = new Intent(mContext, WaitForRecieveActivity.class);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);

                }
                break;
            case R.id.all_of_reders:
            //全部订单点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    Intent intent = new Intent(mContext, TotalOrderActivity.class);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.collection_goods:
            //收藏商品点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    Intent intent = new Intent(mContext, GoodsCollectActivity.class);
                    intent.putExtra("userId",userId);
                    // Goods and brand collections open the same screen. The "flag" extra, "goods"
                    // here and "brand" in the next case, is what tells the two taps apart.
                    intent.putExtra("flag","goods");
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.collection_brand:
            //收藏品牌点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    Intent intent = new Intent(mContext, GoodsCollectActivity.class);
                    intent.putExtra("userId",userId);
                    intent.putExtra("flag","brand");
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.my_purse:
            //我的钱包点击事件
                isLogin();
                break;
            case R.id.location_setting:
            //地址管理点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.watch_history:
            //浏览历史的点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    // Unlike the order and address screens, the browsing-history screen gets no
                    // userId extra.
                    Intent intent = new Intent(mContext, GoodsHistoryActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.new_frinds:
            //邀请好友的点击事件
                isLogin();
                break;
            case R.id.give_call:
            //联系我们的点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    // ACTION_DIAL opens the dialer with the fixed number filled in and leaves
                    // placing the call to the user, so no call permission is needed. The new-task
                    // flag starts the dialer in its own task.
                    Intent intent= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.user_feedback:
            //软件使用反馈点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    // The feedback and about screens, like profile and history, open without any
                    // extras.
                    Intent intent = new Intent(mContext, UserFeedbackActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }
                break;
            case R.id.about_us:
            //关于我们的点击事件
                isLogin();
                if(SPUtils.getBoolean(mContext,"isLogin")){
                    Intent intent = new Intent(mContext, AboutUsActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                }

                break;
        }

    }
    //未登录时弹出登录提醒
    private void isLogin(){
        // Only the logged-out case shows anything; when the flag is set the method returns at once
        // and the caller goes on. The dialog is built on getActivity(), so the fragment must be
        // attached when it runs.
        if(!SPUtils.getBoolean(mContext,"isLogin")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("登录提醒");
            builder.setMessage("您还未登录账户，请先登录");
            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // Login starts with request code 1. The tab picks up the new login state in
                    // onResume when it is shown again.
                    startActivityForResult(intent,1);  //开启一个Activity,但是需要等待返回值来进行处理
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);

                }
            });

            builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing only closes the dialog. The caller has already failed its own
                    // flag check, so no screen opens.
                    dialog.dismiss();


                }
            });
            builder.show();

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this tab, so visibility, nickname, avatar and id reflect changes
        // made in the login, register or profile screens. For example, an empty stored nickname
        // shows the placeholder text, while any non-empty value goes through CommentUtil.setText.
        initLoginAndRegistr();
        if(TextUtils.isEmpty(SPUtils.getString(mContext,"nickName"))){
            personal_center_nickname.setText("昵称");
        }else{
            CommentUtil.setText(SPUtils.getString(mContext,"nickName"),personal_center_nickname);
        }
        // The avatar reloads on each resume whatever the login state, using whatever photoUrl is
        // stored.
        Glide.with(mContext).load(SPUtils.getString(mContext,"photoUrl")).centerCrop().into(personal_center_photo);
        // An empty or missing stored id leaves the previous userId in place rather than clearing
        // it.
        if(!TextUtils.isEmpty(SPUtils.getString(mContext,"userId"))){
            userId= SPUtils.getString(mContext,"userId");
        }

    }
}
