/*
 * Shows one brand's details and a grid of its goods, both fetched with asynchronous POST requests
 * keyed by the brandId passed in the launching intent. onCreate binds the views and calls init,
 * which requests the brand header and the first page of goods and wires the clicks. The first-page
 * response creates mAdapter; later sort and load-more responses replace or extend it, and skip
 * their data while it is still null. Sort taps and paging share orderParam, orderName and
 * nextPageNo, so further pages keep the current order. Following a brand needs a stored login, and
 * the result is recorded in SPUtils under the brand id.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.BrandDetail;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mybean.GoodsList;
import com.garravex.haiwaiu.mybean.WebRespModel;
import com.garravex.haiwaiu.myui.MyGridAdapter;
import com.garravex.haiwaiu.myui.MyGridView;
import com.garravex.haiwaiu.myui.MyScrollView;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every clickable control itself through onClick, dispatching on the view id.
 */
public class BrandDetailActivity extends Activity implements View.OnClickListener {

    /**
     * Application context, used for SPUtils reads and writes, toasts and the login intent; the
     * dialog in isLogin is built with the activity instead.
     */
    private Context mContext;

    @Bind(R.id.back_butten)
    TextView back_butten;

    /**
     * 显示品牌名
     */
    @Bind(R.id.title_tv)
    TextView title_tv;
    /**
     * 大图
     */
    @Bind(R.id.brand_detail_img_up)
    RecyclerImageView brand_detail_img_up;

    /**
     * 品牌LOGOtu
     */
    @Bind(R.id.brand_detial_logo)
    RecyclerImageView brand_detial_logo;
    /**
     * 品牌名称
     */
    @Bind(R.id.brand_detail_brand_name)
    TextView brand_detail_brand_name;

    /**
     * 关注按钮
     */
    @Bind(R.id.brand_detail_focous_btn)
    ImageView brand_detail_focous_btn;

    /**
     * 是否关注
     */
    @Bind(R.id.brand_detail_focous_tv)
    TextView brand_detail_focous_tv;

    /**
     * 品牌介绍
     */
    @Bind(R.id.brand_detail_content)
    TextView brand_detail_content;

    /**
     * 默认
     */
    @Bind(R.id.brand_choose_moren)
    TextView brand_choose_moren;

    /**
     * 销量
     */
    @Bind(R.id.brand_choose_sale)
    TextView brand_choose_sale;

    /**
     * 销量箭头
     */
    @Bind(R.id.brand_choose_sale_down)
    TextView brand_choose_sale_down;

    /**
     * 价格
     */
    @Bind(R.id.brand_choose_price)
    TextView brand_choose_price;

    /**
     * 价格箭头
     */
    @Bind(R.id.brand_choose_price_down)
    TextView brand_choose_price_down;

    /**
     * 人气
     */
    @Bind(R.id.brand_choose_hot)
    TextView brand_choose_hot;

    /**
     * 人气箭头
     */
    @Bind(R.id.brand_choose_hot_down)
    TextView brand_choose_hot_down;

    /**
     * 最外层的scrollview，监听滑动底下的时候需要用到
     */
    @Bind(R.id.brand_scroll)
    MyScrollView sv;

    /**
     * Linearlayout 滑动底部,加载更多时的父布局
     */
    @Bind(R.id.ll)
    LinearLayout ll;

    /**
     * Linearlayout 加载更多时，底下的动画进度条
     */
    @Bind(R.id.footer)
    LinearLayout footer;

    /**
     * Goods grid; its adapter is created only when the first page arrives in initDefaultGoods.
     */
    @Bind(R.id.mv)
    MyGridView mv;

    /**
     * Filled only when a login returns to onActivityResult; the follow button reads the user id
     * from SPUtils directly.
     */
    private String userId;
    /**
     * Brand id from the launching intent's brindId extra; every request on this screen sends it as
     * brandId.
     */
    private String brindId;
    private MyGridAdapter mAdapter;

    /**
     * Page number that the next load-more request asks for. Page 1 is fetched by initDefaultGoods
     * or initGoodsOrder, and both reset this to 2.
     */
    int nextPageNo = 2;
    /**
     * 当前排序的参数和方式，加载更多时按同样的排序取下一页；默认排序时为null
     */
    String orderParam;
    /**
     * Sort direction, asc or desc, sent as the value of the orderParam key.
     */
    String orderName;

    int slaesMark = 0;
    /**
     * Each mark picks the direction of the next tap on its column: 0 means the next tap sorts
     * ascending and sets it to 1, and 1 means it sorts descending and sets it back to 0. The marks
     * are independent, so switching columns keeps each column's own toggle.
     */
    int saleMark = 0;
    int priceMark = 0;
    int hotMark = 0;

    /**
     * 1 while the brand is shown as followed and 0 otherwise; onClick uses it to choose between
     * the follow and unfollow requests.
     */
    int isFoucsBrand = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_brand_detail);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        init();
    }

    private void init() {
        // Read before any request, since all of them send it.
        brindId = getIntent().getStringExtra("brindId");
        Log.i("999", brindId);
        // The header and the first goods page are both requested at once, and clicks are wired
        // right away. So a sort tap can arrive before the first page does; its response is then
        // dropped because mAdapter is still null.
        initBrandDetailHttp(brindId);
        initDefaultGoods(brindId);
        initClick();

        // Load more fires when the finger lifts while the scroll view is at its bottom.
        sv.setOnTouchListener(new View.OnTouchListener() {

            int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastY = sv.getScrollY();
                    // At the bottom, the scroll offset equals the content height minus the
                    // viewport height. With ll 3000 px tall and sv 1200 px, a scrollY of exactly
                    // 1800 triggers the load and 1799 does not.
                    if (lastY == (ll.getHeight() - sv.getHeight())) {
                        footer.setVisibility(View.VISIBLE);
                        addMoreData(nextPageNo);
                        // Advanced at once, before any response, so the next release at the bottom
                        // asks for the following page; a failed request puts it back.
                        nextPageNo++;
                    }
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // and flings as usual.
                return false;
            }
        });

    }

    /**
     * The sort in effect comes from the orderParam and orderName fields, not from arguments.
     */
    protected void addMoreData(int pageNo) {
        initDefaultMoreGoods(brindId, pageNo);
    }

    /**
     * Requests one further page of 20 goods and appends it to the grid.
     */
    private void initDefaultMoreGoods(String brindId, final int pageNo) {
        Map<String, String> mmap = new HashMap<String, String>();
        mmap.put("client", "android");
        mmap.put("appVersion", "1.0");
        mmap.put("brandId", brindId);
        mmap.put("pageNo", String.valueOf(pageNo));
        mmap.put("pageSize", "20");
        // Adds the current sort, if any, so this page continues the order of page 1; after a
        // default load orderParam is null and no sort key is sent.
        if (orderParam != null) {
            mmap.put(orderParam, orderName);
        }
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.brandGridGoodsURL, new OkHttpClientManager.ResultCallback<GoodsList>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("1234", e + "");
                footer.setVisibility(View.GONE);
                // 这一页没有取到，下次加载更多再取它
                nextPageNo = pageNo;
            }

            @Override
            public void onResponse(GoodsList response) {
                footer.setVisibility(View.GONE);
                // Before the first page has arrived there is no adapter, and this page is
                // discarded.
                if (mAdapter != null) {
                    mAdapter.addData(response.getData());
                }
            }

        }, mmap);
    }

    /**
     * Loads page 1 in the default order and builds a new adapter from it, replacing any earlier
     * one.
     */
    private void initDefaultGoods(String brindId) {
        Map<String, String> mmap = new HashMap<String, String>();
        mmap.put("client", "android");
        mmap.put("appVersion", "1.0");
        mmap.put("brandId", brindId);
        mmap.put("pageNo", "1");
        mmap.put("pageSize", "20");
        // Clearing the sort and resetting the counter makes later load-more pages follow the
        // default order from page 2.
        orderParam = null;
        nextPageNo = 2;
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.brandGridGoodsURL, new OkHttpClientManager.ResultCallback<GoodsList>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("1234", e + "");
            }

            @Override
            public void onResponse(GoodsList response) {
                final List<Goods> mGoods = response.getData();
                // Each default load, including a tap on the default-order control, makes a fresh
                // adapter and item listener.
                mAdapter = new MyGridAdapter(BrandDetailActivity.this, mGoods);
                mv.setAdapter(mAdapter);
                mAdapter.setOnGridItemClickListener(new MyGridAdapter.OnGridItemClickListener() {
                    @Override
                    public void onResponse(int position) {

                        Intent intent = new Intent(BrandDetailActivity.this, GoodsDetailsActivity.class);
                        // The goods id is looked up by position in mGoods, the list this response
                        // delivered, and passed on as a string extra.
                        intent.putExtra("goodsId", String.valueOf(mGoods.get(position).getGoodsId()));
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        // This screen finishes after opening the goods detail, so it is no longer
                        // in the back stack behind that screen.
                        finish();
                        System.gc();

                    }
                });
            }

        }, mmap);
    }

    /**
     * 初始化布局
     *
     * @param brandId 品牌id
     */
    private void initBrandDetailHttp(final String brandId) {

        Map<String, String> mmap = new HashMap<String, String>();
        mmap.put("client", "android");
        mmap.put("appVersion", "1.0");
        mmap.put("brandId", brandId);

        OkHttpClientManager.doPostHttpAsyn(HttpConstant.brandDetailURL, new OkHttpClientManager.ResultCallback<BrandDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("123", e + "");
            }

            @Override
            public void onResponse(BrandDetail response) {
                // Only the followed state is applied from the stored flag. When the flag is false,
                // the button keeps its layout appearance and isFoucsBrand stays at its initial 0.
                if (SPUtils.getBoolean(mContext, brandId)) {
                    brand_detail_focous_btn.setImageDrawable(new BitmapDrawable(getResources(),
                            BitmapFactory.decodeResource(getResources(), R.drawable.brand_detail_focous_pressed)));
                    brand_detail_focous_tv.setText("已关注");
                    brand_detail_focous_tv.setTextColor(Color.parseColor("#5EBA7D"));
                    isFoucsBrand = 1;
                }
                setImage(response.getData().getBrandLogo(), brand_detial_logo);
                setImage(response.getData().getBrandCoverlogoUrl(), brand_detail_img_up);
                // The brand name fills both the name text here and the title bar below.
                setText(response.getData().getBrandName(), brand_detail_brand_name);
                setText(response.getData().getBrandDesc(), brand_detail_content);
                setText(response.getData().getBrandName(), title_tv);
            }
        }, mmap);
    }

    /**
     * Posts the text change to the UI thread through CommentUtil, so it can be called from a
     * network callback.
     */
    private void setText(final String content, final TextView mTextView) {
        CommentUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mTextView.setText(content);
            }
        });
    }

    private void setImage(final String imgUrl, final ImageView mImageView) {
        CommentUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // RGB_565 decodes at two bytes per pixel instead of four for ARGB_8888. fit() with
                // centerCrop() scales the image to the view's laid-out size and crops the
                // overflow, so Picasso waits for layout before resizing.
                Picasso.with(BrandDetailActivity.this).load(imgUrl).
                        config(Bitmap.Config.RGB_565).
                        fit().centerCrop().into(mImageView);

                System.gc();
            }
        });
    }

    /**
     * 控件点击事件
     */
    private void initClick() {
        // The arrow views for sale, price and hot get no listener; only their text labels toggle
        // sorting.
        back_butten.setOnClickListener(this);
        brand_detail_focous_btn.setOnClickListener(this);
        brand_choose_moren.setOnClickListener(this);
        brand_choose_sale.setOnClickListener(this);
        brand_choose_price.setOnClickListener(this);
        brand_choose_hot.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关注点击事件
            case R.id.brand_detail_focous_btn:
                // isLogin only shows a dialog and does not wait for it. With no stored login, the
                // check below skips the request, and a follow then happens through
                // onActivityResult.
                isLogin();
                if (SPUtils.getBoolean(mContext, "isLogin")) {
                    if (isFoucsBrand == 0) {
                        setFoucsBrand(SPUtils.getString(this, "userId"), brindId);
                    } else {
                        setDeletFoucsBrand(SPUtils.getString(this, "userId"), brindId);
                    }
                }

                break;

            case R.id.brand_choose_moren:
                // Resets the sort and page counter inside initDefaultGoods; the arrow texts and
                // marks keep their current values.
                initDefaultGoods(brindId);
                break;
            case R.id.brand_choose_sale:
                // Example: the first tap shows ▲, sets saleMark to 1 and requests saleSort asc;
                // the next tap shows ▼, sets it back to 0 and requests saleSort desc. Price and
                // hot follow the same pattern.
                if (saleMark == 0) {
                    brand_choose_sale_down.setText("▲");
                    saleMark = 1;
                    initGoodsOrder(brindId, "saleSort", "asc");
                } else {
                    brand_choose_sale_down.setText("▼");
                    saleMark = 0;
                    initGoodsOrder(brindId, "saleSort", "desc");
                }
                break;
            case R.id.brand_choose_price:
                if (priceMark == 0) {
                    brand_choose_price_down.setText("▲");
                    priceMark = 1;
                    initGoodsOrder(brindId, "priceSort", "asc");
                } else {
                    brand_choose_price_down.setText("▼");
                    priceMark = 0;
                    initGoodsOrder(brindId, "priceSort", "desc");
                }
                break;
            case R.id.brand_choose_hot:
                if (hotMark == 0) {
                    brand_choose_hot_down.setText("▲");
                    hotMark = 1;
                    initGoodsOrder(brindId, "clickSort", "asc");
                } else {
                    brand_choose_hot_down.setText("▼");
                    hotMark = 0;
                    initGoodsOrder(brindId, "clickSort", "desc");
                }
                break;
            case R.id.back_butten:
                // Same release and transition steps as the hardware back key in onKeyDown.
                mAdapter = null;
                System.gc();
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
        }

    }

    /**
     * 设置排序方式
     *
     * @param brindId    品牌id
     * @param orderParam 根据什么参数的排序
     * @param orderName  排序的方式
     */
    private void initGoodsOrder(String brindId, String orderParam, String orderName) {
        Map<String, String> mmap = new HashMap<String, String>();
        mmap.put("client", "android");
        mmap.put("appVersion", "1.0");
        mmap.put("brandId", brindId);
        mmap.put("pageNo", "1");
        mmap.put("pageSize", "20");
        mmap.put(orderParam, orderName);
        // Stored so later load-more pages use the same sort; the counter is reset because this
        // request reloads page 1.
        this.orderParam = orderParam;
        this.orderName = orderName;
        nextPageNo = 2;
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.brandGridGoodsURL, new OkHttpClientManager.ResultCallback<GoodsList>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("1234", e + "");
            }

            @Override
            public void onResponse(final GoodsList response) {
                // The new page replaces the grid's contents instead of appending to them, and is
                // skipped when no adapter exists yet.
                CommentUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.replaceData(response.getData());
                        }
                    }
                });
            }
        }, mmap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Returning true consumes the back key, so the default back handling does not also run;
        // other keys fall through to Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mAdapter = null;
            System.gc();
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    @Override
    protected void onDestroy() {
        // Runs the same release and transition steps as the back paths before the superclass
        // teardown.
        mAdapter = null;
        System.gc();
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onDestroy();
    }

    /**
     * 检测用户是否登录
     */
    private void isLogin() {
        // Returns with no effect when a login is stored; only without one does the dialog appear.
        if (!SPUtils.getBoolean(mContext, "isLogin")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("登录提醒");
            builder.setMessage("您还未登录账户，请先登录");
            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //如果没有登录, 跳转到登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // Request code 1 is what onActivityResult checks before following the brand
                    // after login.
                    startActivityForResult(intent, 1);
                }
            });

            builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 540 for request 1 leads on; the brand is then followed directly,
        // without checking isFoucsBrand.
        if (resultCode == 540 && requestCode == 1) {
            userId = SPUtils.getString(this, "userId");
            setFoucsBrand(userId, brindId);
        }
    }


    /**
     * 关注品牌
     */
    private void setFoucsBrand(String userId, final String brandId) {
        Map<String, String> mmap = new HashMap<String, String>();
        mmap.put("client", "android");
        mmap.put("appVersion", "1.0");
        mmap.put("userId", userId);
        mmap.put("brandId", brandId);
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.addBrandFoucsUrl, new OkHttpClientManager.ResultCallback<WebRespModel>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(WebRespModel response) {
                // A result code of 0 marks success; any other code, and any network error, leaves
                // the button, the flag and the stored state unchanged.
                if (response.getResultCode() == 0) {
                    Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();

                    brand_detail_focous_btn.setImageDrawable(new BitmapDrawable(getResources(),
                            BitmapFactory.decodeResource(getResources(), R.drawable.brand_detail_focous_pressed)));
                    brand_detail_focous_tv.setText("已关注");
                    brand_detail_focous_tv.setTextColor(Color.parseColor("#5EBA7D"));
                    isFoucsBrand = 1;
                    // Stored under the brand id, so a later visit shows the brand as followed in
                    // initBrandDetailHttp.
                    SPUtils.put(mContext, brandId, true);
                }
            }
        }, mmap);
    }


    /**
     * 取消关注品牌
     */
    private void setDeletFoucsBrand(String userId, final String brandId) {
        Map<String, String> mmap = new HashMap<String, String>();
        mmap.put("client", "android");
        mmap.put("appVersion", "1.0");
        mmap.put("userId", userId);
        mmap.put("brandId", brandId);
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.removeBrandFoucsUrl, new OkHttpClientManager.ResultCallback<WebRespModel>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(WebRespModel response) {
                // Mirrors setFoucsBrand: only a 0 result code switches the button back, resets
                // isFoucsBrand to 0 and stores false under the brand id.
                if (response.getResultCode() == 0) {
                    Toast.makeText(mContext, "取消关注", Toast.LENGTH_SHORT).show();

                    brand_detail_focous_btn.setImageDrawable(new BitmapDrawable(getResources(),
                            BitmapFactory.decodeResource(getResources(), R.drawable.brand_detail_focous_nomal)));
                    brand_detail_focous_tv.setText("未关注");
                    brand_detail_focous_tv.setTextColor(Color.BLACK);
                    isFoucsBrand = 0;
                    SPUtils.put(mContext, brandId, false);
                }
            }
        }, mmap);
    }

}
