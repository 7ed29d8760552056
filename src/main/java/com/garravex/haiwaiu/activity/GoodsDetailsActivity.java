/*
 * Shows one product's details. The goods id arrives as the "goodsId" intent extra, and the shared
 * MyGoodsDetailsModle is handed this screen's views to work on in a network request; it calls back
 * through webListener with a URL that load turns into HTML for the WebView. Every registered view
 * routes its click to onClick, which switches on the view id to go back, scroll to top, open the
 * brand page, collect, open the cart, add to cart, buy, or work the spec popup built by
 * showSortWindow. The popup's attribute buttons are filled by setView from model callbacks, while
 * realGoodsId tracks the variant the popup shows. Login state and the cart count live in SPUtils
 * preferences, and onDestroy records the visit in browsing history.
 */
package com.garravex.haiwaiu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.AttributeValue;
import com.garravex.haiwaiu.mymodle.MyCartModle;
import com.garravex.haiwaiu.mymodle.MyGoodsDetailsModle;
import com.garravex.haiwaiu.mymodle.MyGoodsHistoryModle;
import com.garravex.haiwaiu.myui.DetailsWindow;
import com.garravex.haiwaiu.myui.LoadProgressDialog;
import com.garravex.haiwaiu.myui.MyPullUpToLoadMore;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.SPUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for the radio group and for every click, so onClick has to tell
 * apart both main-screen ids and the popup's ids.
 */
public class GoodsDetailsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * badgeView shows the cart item count on top of tv_cart. It is created in init and updated
     * after a successful add to cart.
     */
    private BadgeView badgeView;
    /**
     * mui_dw is the count picker inside the spec popup. It is only set once showSortWindow has
     * run, and the tv_surebuy click reads its goods count.
     */
    private DetailsWindow mui_dw;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.text)
    LinearLayout text;
    private MyGoodsDetailsModle myGoodsDetailsModle;
    private String goodsId;
    @Bind(R.id.fl_back)
    FrameLayout fl_back;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.iv_detailslook)
    ImageView iv_detailslook;
    @Bind(R.id.iv_goodsImage)
    ImageView iv_goodsImage;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_market_price)
    TextView tv_market_price;
    @Bind(R.id.tv_activity_m1)
    TextView tv_activity_m1;
    @Bind(R.id.tv_activity_m2)
    TextView tv_activity_m2;
    @Bind(R.id.tv_goodsmeaage)
    TextView tv_goodsmeaage;
    @Bind(R.id.tv_goodscount)
    TextView tv_goodscount;
    @Bind(R.id.rl_select)
    RelativeLayout rl_select;
    @Bind(R.id.rl_brand)
    RelativeLayout rl_brand;
    @Bind(R.id.iv_brand)
    ImageView iv_brand;
    @Bind(R.id.tv_brandname)
    TextView tv_brandname;
    @Bind(R.id.rl_uplook)
    RelativeLayout rl_uplook;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.tv_cart)
    TextView tv_cart;
    @Bind(R.id.tv_addcart)
    TextView tv_addcart;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.ll_addViewTohsv)
    LinearLayout ll_addViewTohsv;
    @Bind(R.id.tv_explain2)
    TextView tv_explain2;
    @Bind(R.id.tv_goodsname)
    TextView tv_goodsname;
    @Bind(R.id.tv_goodsbrand)
    TextView tv_goodsbrand;
    @Bind(R.id.tv_goodssort)
    TextView tv_goodssort;
    @Bind(R.id.tv_goodsproduct)
    TextView tv_goodsproduct;
    @Bind(R.id.my_main_loadmore)
    MyPullUpToLoadMore my_main_loadmore;

    private String TAG = "GoodsDetailsActivity";
    private LoadProgressDialog loadProgressDialog;
    /**
     * cartGoodsNum holds the cart count read from the "cartGoodsNum" preference at start; it stays
     * 0 when that preference is empty.
     */
    private int cartGoodsNum;
    private int goodsCount;
    /**
     * popupWindow and the popup TextViews below are reassigned on every showSortWindow call. They
     * therefore refer to the most recently opened popup and are null before the first one opens.
     */
    private PopupWindow popupWindow;
    private TextView tv_selectcolor1;
    private TextView tv_selectcolor2;
    private TextView tv_selectsize1;
    private TextView tv_selectsize2;
    private TextView tv_surebuy;
    private TextView tv_useprice;
    /**
     * realGoodsId is the id of the variant currently shown in the popup. It is set to goodsId when
     * the popup opens and replaced by the id returned after each color switch, so the next switch
     * request starts from that variant.
     */
    private String realGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder finds the views in
        // the activity's content; binding first would fail on the first required id.
        setContentView(R.layout.activity_details_goods);
        ButterKnife.bind(this);

        loadProgressDialog = LoadProgressDialog.createDialog(this);
        // The dialog is shown here and passed to the detail request in initdataFromNet.
        loadProgressDialog.show();

        //获取Intent的内容
        Intent intent = getIntent();
        if (intent != null) {
            // goodsId stays null when the extra is missing, and then initdataFromNet sends no
            // detail request.
            goodsId = intent.getStringExtra("goodsId");
        }
        init();
    }


    private void init() {

        // getMyGoodsDetailsModle returns the shared model, so the context and the listeners set on
        // it here replace those of any earlier details screen.
        myGoodsDetailsModle = MyGoodsDetailsModle.getMyGoodsDetailsModle();
        myGoodsDetailsModle.setContext(this);
        // The listener is registered before rg.check, so the initial check runs onCheckedChanged
        // and sets the visibility of the WebView and of the text panel.
        rg.setOnCheckedChangeListener(this);
        rg.check(R.id.rb_l);
        setListener();
        initdataFromNet();

        //设置购物车
        badgeView = new BadgeView(this);
        badgeView.setTargetView(tv_cart);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeMargin((int) getResources().getDimension(R.dimen.x1));
        // The count is stored as a string. An empty value leaves cartGoodsNum at 0, a value such
        // as "3" parses to 3, and a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        String cart = SPUtils.getString(this, "cartGoodsNum");
        if (!TextUtils.isEmpty(cart)) {
            cartGoodsNum = Integer.parseInt(cart);
        }

        if (badgeView.getBadgeCount() == 0) {
            badgeView.setVisibility(View.INVISIBLE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
        }
        // A zero count is never written to the badge, so the badge keeps whatever count and
        // visibility it already had.
        if (cartGoodsNum != 0) {
            badgeView.setBadgeCount(cartGoodsNum);
        }

    }

    private void setListener() {
        // Every listener is this activity, so each click lands in onClick and is told apart by
        // view id.
        fl_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_detailslook.setOnClickListener(this);
        rl_select.setOnClickListener(this);
        rl_brand.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_cart.setOnClickListener(this);
        tv_addcart.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
    }

    //加载url
    public void load(WebView webView, String url) {
        // The settings are applied before the HTML is loaded, so JavaScript is already enabled
        // when the page content runs.
        WebSettings settings = webView.getSettings();
        //设置能够解析Javascript
        settings.setJavaScriptEnabled(true);
        //关闭缩放
        settings.setSupportZoom(false);
        //不显示缩放按钮
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        String htmlData = myGoodsDetailsModle.getHtmlData(url);
        // The model converts the URL into HTML. With a null base URL, the WebView resolves
        // relative links in that HTML against about:blank.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        // Returning true after view.loadUrl keeps any link the user follows inside this WebView
        // instead of handing it to another app. The client is set after the first load and applies
        // to later navigations.
        webView.setWebViewClient(new WebViewClient() {
            //重写WebViewClient类的shouldOverrideUrlLoading()方法
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中加载网页
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initdataFromNet() {
        // The listener is set before the request is sent, so the URL the model delivers reaches
        // webListener and then load.
        myGoodsDetailsModle.setListener(webListener);
        if (goodsId != null) {
            //请求商品详情
            String userId = SPUtils.getString(this, "userId");
            // The model is given the views and the progress dialog to work on itself. userId is
            // sent as read from preferences, whether or not a user is logged in.
            myGoodsDetailsModle.sendRequestforBasic(this, goodsId, userId, iv_goodsImage, tv_price, tv_market_price, tv_activity_m1, tv_activity_m2, tv_goodsmeaage, tv_goodscount, ll_addViewTohsv, tv_explain2, tv_goodsname, tv_goodsbrand, tv_goodssort, tv_goodsproduct, iv_brand, tv_brandname, rl_select, tv_collect, loadProgressDialog);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb_checked = (RadioButton) rg.findViewById(checkedId);
        // The position of the checked button among rg's children picks the panel: index 0 shows
        // the WebView, and any other index shows the text panel. The WebView goes GONE and takes
        // no space, while the text panel is only INVISIBLE and still reserves its space.
        int index = group.indexOfChild(rb_checked);
        if (index == 0) {
            webView.setVisibility(View.VISIBLE);
            text.setVisibility(View.INVISIBLE);
        } else {
            webView.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // userId and the stock text are read on every click, before the switch, so each case sees
        // the current preference and label.
        String userId = SPUtils.getString(this, "userId");
        String stockText = tv_goodscount.getText().toString().trim();
        switch (id) {

            case R.id.fl_back:
                //后退键
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;

            case R.id.iv_detailslook:
                //置顶按钮
                my_main_loadmore.moveToTop();
                break;
            case R.id.rl_select:
                //规格
                showSortWindow();
                break;
            case R.id.rl_brand:
                //品牌
                Intent intentBrand = new Intent(this, BrandDetailActivity.class);
                Long brandId = myGoodsDetailsModle.getBrandId();
                // The extra key is "brindId", and the id is sent as a string; a null brandId
                // becomes the text "null".
                intentBrand.putExtra("brindId", brandId + "");
                startActivity(intentBrand);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                break;

            case R.id.tv_collect:
                //收藏
                isLogin();
                Log.d("demo", "收藏" + goodsId);
                // isLogin only shows a dialog when the "isLogin" preference is false, and it
                // returns nothing. The action here proceeds on a non-empty userId, which is a
                // separate preference.
                if (!TextUtils.isEmpty(userId)) {
                    // The filled icon is shown at once, before the request answers.
                    // onCollectListener.onCancel puts back the empty icon and sends flag 0.
                    Drawable drawable = getResources().getDrawable(R.drawable.details_collected);
                    //获取宽、高
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // setBounds is needed because setCompoundDrawables draws with the drawable's
                    // own bounds rather than its intrinsic size.
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    myGoodsDetailsModle.setOnCollectListener(onCollectListener);
                    myGoodsDetailsModle.CollectGoodsForApp(goodsId, userId, 1);

                }
                break;
            case R.id.tv_cart:
                //需要对登录状态进行判断
                isLogin();
                Log.d("demo", "购物车" + userId);
                if (!TextUtils.isEmpty(userId)) {
                    // Opens the home screen with intentflag "cart" and finishes this screen, so
                    // pressing back does not return here.
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("intentflag", "cart");
                    startActivity(intent);
                    finish();
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                }


                break;
            case R.id.tv_addcart:
                // Stock is read from the label text, and only an exact "库存：0" counts as out of
                // stock. A label of "库存：5" goes on to the login check and the request.
                if (stockText.equals("库存：0")) {
                    CommentUtil.showSingleToast(this, "该商品备货中");
                } else {
                    //需要对登录状态进行判断,已登录则加入购物车，并刷新购物车右上角数字
                    isLogin();
                    if (!TextUtils.isEmpty(userId)) {
                        MyCartModle myCartModle = MyCartModle.getMyCartModle();
                        // The listener is set on the shared cart model before the request, and
                        // only Success does anything. It shows the message, sets the badge to num
                        // and saves num as the "cartGoodsNum" preference that init reads next
                        // time.
                        myCartModle.setOnGoodsCountChangeListener(new MyCartModle.onGoodsCountChangeListener() {
                            @Override
                            public void isAdd(BigDecimal totalBalancePrice, int shoppingCartNum) {

                            }

                            @Override
                            public void isReduce(BigDecimal totalBalancePrice, int shoppingCartNum) {

                            }

                            @Override
                            public void Success(String message, int num) {
                                CommentUtil.showSingleToast(GoodsDetailsActivity.this, message);
                                badgeView.setBadgeCount(num);
                                badgeView.setVisibility(View.VISIBLE);
                                SPUtils.put(GoodsDetailsActivity.this, "cartGoodsNum", num + "");
                            }
                        });
                        myCartModle.addGoodsToCartForApp(userId, goodsId, "1", null, null, false, this);

                    }


                }

                break;

            case R.id.tv_buy:
                //立即购买，需要判断是否登录，如果登录后，就跳转到OrderSubmitActivity界面
                if (stockText.equals("库存：0")) {
                    CommentUtil.showSingleToast(this, "该商品备货中，无法购买");
                } else {
                    isLogin();
                    //跳转到订单界面
                    if (!TextUtils.isEmpty(userId)) {
                        // Starts the order screen for one unit of this goods with isFromCart "0",
                        // then finishes this screen.
                        Intent intent = new Intent(this, OrderSubmitActivity.class);
                        intent.putExtra("goodsId", goodsId);
                        intent.putExtra("goodsNum", "1");
                        intent.putExtra("isFromCart", "0");
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    }

                }
                break;

            // The cases from here on are ids of views inside the popup. Those views only get this
            // listener in showSortWindow, so popupWindow and mui_dw are set whenever these cases
            // run.
            case R.id.iv_closewindow:
                //关闭弹窗
                popupWindow.dismiss();
                break;
            // A color tap sends the current variant id and the tapped color text to the model. The
            // answer comes back through the listener that updateWindowView registers, which
            // replaces realGoodsId, the price and the buttons.
            case R.id.tv_selectcolor1:
                //点击颜色可切换
                CommentUtil.showSingleToast(GoodsDetailsActivity.this, "点击了tv_selectcolor1");
                // 传入上一次返回的商品id和切换的属性值

                myGoodsDetailsModle.sendRequestForUptateWindow(realGoodsId, tv_selectcolor1.getText().toString());
                //接收更新到参数后,进行更新window页面
                updateWindowView();
                break;
            case R.id.tv_selectcolor2:
                //点击颜色可切换
                CommentUtil.showSingleToast(GoodsDetailsActivity.this, "点击了tv_selectcolor2");
                myGoodsDetailsModle.sendRequestForUptateWindow(realGoodsId, tv_selectcolor2.getText().toString());
                updateWindowView();

                break;
            // Size taps only show a toast and send no request.
            case R.id.tv_selectsize1:
                //点击尺寸
                CommentUtil.showSingleToast(GoodsDetailsActivity.this, "点击了tv_selectsize1");
                break;
            case R.id.tv_selectsize2:
                //点击尺寸
                CommentUtil.showSingleToast(GoodsDetailsActivity.this, "点击了tv_selectsize2");
                break;
            case R.id.tv_surebuy:
                //确认购买
                CommentUtil.showSingleToast(this, "点击了购买" + mui_dw.getGoodsCount());
                break;
        }
    }

    public void updateWindowView() {

        myGoodsDetailsModle.setOnWindowUpdateListener(new MyGoodsDetailsModle.onWindowUpdateListener() {
            @Override
            public void getUpdateMessage(String goodsId, String goodsPrice, Map<String, List<AttributeValue>> attributeMap) {
                realGoodsId = goodsId;
                tv_useprice.setText("¥" + goodsPrice);
                // The price is shown with a "¥" prefix, so "99.00" becomes "¥99.00". The attribute
                // lists are looked up by the keys "商品规格" and "商品颜色"; a missing key gives null, and
                // setView then leaves that row of buttons unchanged.
                List<AttributeValue> goodsGZ = attributeMap.get("商品规格");
                List<AttributeValue> goodsColor = attributeMap.get("商品颜色");
                Log.d("AttributeValue", "goodsGZ:" + goodsGZ);
                Log.d("AttributeValue", "goodsColor:" + goodsColor);
                setView(goodsGZ, goodsColor);
            }
        });
    }

    private void showSortWindow() {
        // A new popup view is inflated on each call, and the popup fields are pointed at its
        // views, replacing those of any earlier popup.
        View view = getLayoutInflater().inflate(R.layout.details_goods_upwindow, null);
        mui_dw = (DetailsWindow) view.findViewById(R.id.mui_dw);
        ImageView iv_closewindow = (ImageView) view.findViewById(R.id.iv_closewindow);
        tv_selectcolor1 = (TextView) view.findViewById(R.id.tv_selectcolor1);
        tv_selectcolor2 = (TextView) view.findViewById(R.id.tv_selectcolor2);
        tv_selectsize1 = (TextView) view.findViewById(R.id.tv_selectsize1);
        tv_selectsize2 = (TextView) view.findViewById(R.id.tv_selectsize2);
        tv_useprice = (TextView) view.findViewById(R.id.tv_useprice);
        tv_surebuy = (TextView) view.findViewById(R.id.tv_surebuy);

        tv_selectcolor1.setOnClickListener(this);
        tv_selectcolor2.setOnClickListener(this);
        tv_selectsize1.setOnClickListener(this);
        tv_selectsize2.setOnClickListener(this);
        iv_closewindow.setOnClickListener(this);
        tv_surebuy.setOnClickListener(this);
        // The maximum count comes from the stock label split at the full-width colon. For example,
        // "库存：12" gives ["库存", "12"] and a maximum of 12. The label must contain that colon
        // followed by an integer for split[1] and parseInt to succeed.
        String[] split = tv_goodscount.getText().toString().trim().split("：");
        if (!TextUtils.isEmpty(split[1])) {
            mui_dw.setGoodMaxCount(Integer.parseInt(split[1]));
        }


        // realGoodsId is reset to the displayed goods, so color switches in this popup start from
        // it.
        myGoodsDetailsModle.sendRequestForDetailsWindow(goodsId);
        realGoodsId = goodsId;
        myGoodsDetailsModle.setOnWindowOpenListener(new MyGoodsDetailsModle.onWindowOpenListener() {
            @Override
            public void getGoodsMessage(List<AttributeValue> goodsGZ, List<AttributeValue> goodsColor, String price) {
                Log.d("GoodsDetailsActivity", "goodsGZ:" + goodsGZ + "," + goodsColor);
                setView(goodsGZ, goodsColor);
                // this screen's own price: the shared model holds the price view of the last details screen opened
                tv_useprice.setText(tv_price.getText().toString());
            }
        });

        // Being focusable and touchable outside, with a background drawable set, lets an outside
        // tap or the back key dismiss the popup. A ColorDrawable of Color.TRANSPARENT keeps that
        // background invisible.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
     /*
     透明背景
     * 设置动画效果
     */
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is anchored to the bottom of the view with id main. backgroundAlpha(0.7f) dims
        // this activity's window while the popup is open, and the dismiss listener restores 1f.
        View main = findViewById(R.id.main);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(main, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.7f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());

    }

    /**
     * Fills two fixed button slots per attribute row: list entry 0 goes to slot 1, entry 1 goes to
     * slot 2, and later entries are ignored. A checked value of 1 selects the entry's own slot and
     * clears the other, 0 selects the other slot, and -1 disables the entry's slot without
     * touching selection; the text is set in every case. For example, sizes [S checked 1, M
     * checked 0] select slot 1 twice and leave slot 2 cleared.
     */
    public void setView(List<AttributeValue> goodsGZ, List<AttributeValue> goodsColor) {

        //根据后台获取 参数状态进行改变颜色
        if (goodsGZ != null) {
            for (int i = 0; i < goodsGZ.size(); i++) {
                if (i == 0) {
                    Integer checked = goodsGZ.get(0).getChecked();
                    if (checked == 0) {
                        tv_selectsize2.setSelected(true);
                        tv_selectsize1.setSelected(false);
                    } else if (checked == 1) {
                        tv_selectsize2.setSelected(false);
                        tv_selectsize1.setSelected(true);
                    } else if (checked == -1) {
                        tv_selectsize1.setEnabled(false);
                    }
                    tv_selectsize1.setText(goodsGZ.get(0).getAttrValue());

                } else if (i == 1) {
                    Integer checked = goodsGZ.get(1).getChecked();
                    if (checked == 0) {
                        tv_selectsize1.setSelected(true);
                        tv_selectsize2.setSelected(false);
                    } else if (checked == 1) {
                        tv_selectsize1.setSelected(false);
                        tv_selectsize2.setSelected(true);
                    } else if (checked == -1) {
                        tv_selectsize2.setEnabled(false);
                    }
                    tv_selectsize2.setText(goodsGZ.get(1).getAttrValue());
                }

            }
        }
        // Color entries follow the same slot rules on the tv_selectcolor buttons.
        if (goodsColor != null) {
            for (int i = 0; i < goodsColor.size(); i++) {
                if (i == 0) {
                    Integer checked = goodsColor.get(0).getChecked();
                    if (checked == 0) {
                        tv_selectcolor2.setSelected(true);
                        tv_selectcolor1.setSelected(false);
                    } else if (checked == 1) {
                        tv_selectcolor2.setSelected(false);
                        tv_selectcolor1.setSelected(true);
                    } else if (checked == -1) {
                        tv_selectcolor1.setEnabled(false);
                    }

                    tv_selectcolor1.setText(goodsColor.get(0).getAttrValue());
                } else if (i == 1) {
                    Integer checked = goodsColor.get(1).getChecked();

                    if (checked == 0) {
                        tv_selectcolor1.setSelected(true);
                        tv_selectcolor2.setSelected(false);
                    } else if (checked == 1) {
                        tv_selectcolor1.setSelected(false);
                        tv_selectcolor2.setSelected(true);
                    } else if (checked == -1) {
                        tv_selectcolor2.setEnabled(false);
                    }
                    tv_selectcolor2.setText(goodsColor.get(1).getAttrValue());
                }

            }
        }
    }

    /**
     * Restores full window opacity when the popup closes, undoing the dimming from showSortWindow.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window, from 0.0 (fully transparent) to 1.0
        // (opaque). The changed attributes only take effect once they are passed back through
        // setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Created when the activity is constructed, so it exists before initdataFromNet hands it to
     * the model. Each URL the model delivers is converted and loaded into webView by load.
     */
    MyGoodsDetailsModle.OnShowWebViewListener webListener = new MyGoodsDetailsModle.OnShowWebViewListener() {
        @Override
        public void setWebViewUrl(String url) {
            Log.d(TAG, "url" + url);
            load(webView, url);
            Log.d(TAG, "url--end");
        }
    };
    MyGoodsDetailsModle.onCollectListener onCollectListener = new MyGoodsDetailsModle.onCollectListener() {
        @Override
        public void onCollect() {

        }

        // onCollect does nothing, because the filled icon was already set on click. onCancel sends
        // the request again with flag 0 for the given user and restores the empty icon. The null
        // check skips all of this when tv_collect has been cleared, as it is after unbind.
        @Override
        public void onCancel(String userId, Integer resultCode) {
            if (tv_collect != null) {
                myGoodsDetailsModle.CollectGoodsForApp(goodsId, userId, 0);
                Drawable drawable = getResources().getDrawable(R.drawable.details_collect);
                //获取宽、高
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
            }

        }
    };

    /**
     * Only warns. When the "isLogin" preference is false, it shows a dialog whose positive button
     * opens LoginActivity with request code 1 and whose negative button just closes it. Callers
     * still run their own userId check afterwards.
     */
    private void isLogin() {
        boolean isLogin = SPUtils.getBoolean(this, "isLogin");
        if (isLogin == false) {
            //您还未登录，请先登录，
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("登录提醒");
            builder.setMessage("您还未登录账户，请先登录");
            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(GoodsDetailsActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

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
    protected void onDestroy() {
        // After super.onDestroy, a stored userId causes this goods id to be sent to the
        // browsing-history model. goodsId is passed as is, which is null if the intent had none.
        super.onDestroy();
        //在这里完成发送商品加入到浏览记录请求
        String userId = SPUtils.getString(this, "userId");
        if (!TextUtils.isEmpty(userId)) {
            MyGoodsHistoryModle myGoodsHistoryModle = MyGoodsHistoryModle.getMyGoodsHistoryModle();
            myGoodsHistoryModle.browserGoodsForApp(userId, goodsId);
        }

    }
}
