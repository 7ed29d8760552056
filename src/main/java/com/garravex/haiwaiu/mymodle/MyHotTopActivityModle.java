/*
 * Loads the hot-top goods list for booth 5 from the server and renders it as item views inside
 * containers the caller supplies. setTopData fetches the list and appends ranked cards for up to
 * the first three goods to a LinearLayout. setBottomGoods fetches a page of six goods and appends
 * one cell per good to a GridLayout. Both requests are asynchronous and build views only in the
 * success callback; on failure nothing is added. The single shared instance holds the
 * ButterKnife-bound card fields, which setTopItemView rebinds for every card, and every card and
 * cell gets handlers that open goods details or add one unit to the cart.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.GoodsDetailsActivity;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mybean.GoodsList;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MyHotTopActivityModle {
    /**
     * Filled by ButterKnife.bind in setTopItemView from the hot_top_top_item layout; they are
     * package-private so the binder class can assign them.
     */
    @Bind(R.id.hot_top_country)
    RecyclerImageView hot_top_country;
    @Bind(R.id.hot_top_goods_img)
    RecyclerImageView hot_top_goods_img;
    @Bind(R.id.special_price)
    ImageView special_price;
    @Bind(R.id.good_text)
    TextView good_text;
    @Bind(R.id.shop_price)
    TextView shop_price;
    @Bind(R.id.market_price)
    TextView market_price;
    @Bind(R.id.hot_top_buy)
    ImageView hot_top_buy;

    /**
     * Created eagerly as the only instance; the private constructor keeps other classes from
     * making more.
     */
    private static MyHotTopActivityModle myHotTopActivityModle = new MyHotTopActivityModle();

    private MyHotTopActivityModle() {
    }

    public static MyHotTopActivityModle getInstance() {
        return myHotTopActivityModle;
    }

    /**
     * Requests the hot-top list and appends at most three top cards to mLinearLayout; cards
     * already in the layout are kept, so a second call adds more cards.
     */
    public void setTopData(final Context mContext, final LinearLayout mLinearLayout) {
        //设置搜索参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("client", "android");
        params.put("appVersion", "1.0");
        params.put("boothId", "5");
        // userId is sent only when a value is stored in shared preferences.
        if(SPUtils.getString(mContext,"userId")!=null){
            params.put("userId", SPUtils.getString(mContext,"userId"));
        }
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.HotTopUrl,
                new OkHttpClientManager.ResultCallback<GoodsList>() {
                    // On failure nothing is added to the layout and no message is shown.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(GoodsList response) {
                        // Stops at three or at the list size, whichever is smaller: with 5 goods,
                        // cards 0 to 2 are added; with 2 goods, only 0 and 1. The index i picks
                        // the rank background in setTopItemView.
                        for (int i = 0; i < 3 && i < response.getData().size(); i++) {
                            mLinearLayout.addView(setTopItemView(i, mContext,
                                    response.getData().get(i).getCountryIcon(),
                                    response.getData().get(i).getGoodsThumb(),
                                    response.getData().get(i).getGoodsName(),
                                    response.getData().get(i).getIsPromote(),
                                    response.getData().get(i).getShopPrice(),
                                    response.getData().get(i).getMarketPrice(),
                                    response.getData().get(i).getGoodsId()));
                        }
                    }
                }, params);

    }

    /**
     * 前三个signbutton的设置
     * @param i
     * @param mContext
     * @param countryUrl
     * @param goodsUrl
     * @param goodstext
     * @param isPromote
     * @param shopPrice
     * @param marketPrice
     * @param goodsId
     */
    private View setTopItemView(int i, final Context mContext, String countryUrl, String goodsUrl, String goodstext,
                                int isPromote, BigDecimal shopPrice, BigDecimal marketPrice, final long goodsId) {
        // With a null root, the layout attributes of the item's root element are not turned into
        // layout params; the LinearLayout gives the view default params in addView.
        View topView = LayoutInflater.from(mContext).inflate(R.layout.hot_top_top_item, null);
        // Rebinds the shared fields to this card's views. Everything below must use them before
        // the next card is built, because the next call overwrites them; the listeners are
        // attached now, so they stay with this card.
        ButterKnife.bind(MyHotTopActivityModle.this, topView);
        // Index 0 gets the first-place background and 1 the second; every other index, which from
        // setTopData can only be 2, gets the third.
        if (i == 0) {
            topView.setBackgroundResource(R.drawable.hot_top_one);
        } else if (i == 1) {
            topView.setBackgroundResource(R.drawable.hot_top_two);
        } else {
            topView.setBackgroundResource(R.drawable.hot_top_three);
        }

        CommentUtil.setImage(mContext, countryUrl, hot_top_country);
        CommentUtil.setImage(mContext, goodsUrl, hot_top_goods_img);
        CommentUtil.setText(goodstext, good_text);

        // An isPromote of 0 hides the special-price badge, and INVISIBLE keeps its space so the
        // card layout does not shift; any other value shows it.
        if (isPromote == 0){
            special_price.setVisibility(View.INVISIBLE);
        } else {
            special_price.setVisibility(View.VISIBLE);
        }
        CommentUtil.setPrice(shopPrice, shop_price);
        // setFlags replaces all of the paint's flags, so the market price is drawn struck through
        // and anti-aliased, and any other flags are cleared.
        market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A missing market price shows blank text instead of being passed to setPrice.
        if (marketPrice == null) {
            CommentUtil.setText("", market_price);
        } else {
            CommentUtil.setPrice(marketPrice, market_price);
        }

            hot_top_goods_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goodsId travels as a String extra; FLAG_ACTIVITY_NEW_TASK lets startActivity
                    // work when mContext is not an Activity.
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goodsId", String.valueOf(goodsId));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

            hot_top_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否登录
                    if (!SPUtils.getBoolean(mContext, "isLogin")) {
                        Toast.makeText(mContext, "请先登录再购买！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reached only when the isLogin preference is true: adds one unit of this
                        // goods for the stored userId. The success toast follows right away,
                        // without checking any outcome of the cart call.
                        MyCartModle.getMyCartModle().addGoodsToCartForApp(SPUtils.getString(mContext, "userId"), String.valueOf(goodsId), "1", null, null, false, null);
                        Toast.makeText(mContext, "添加购物车成功", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        return topView;
    }

    /**
     * Requests one page of the hot-top list, six goods per page, and appends a cell per good to
     * mGridLayout. pageNum 0 is sent as page 1, so 0 and 1 fetch the same page; unlike setTopData,
     * no userId is sent.
     */
    public void setBottomGoods(final Context mContext, final GridLayout mGridLayout, int pageNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("client", "android");
        params.put("appVersion", "1.0");
        params.put("boothId", "5");
        if(pageNum == 0){
            params.put("pageNo", "1");
        }else {
            params.put("pageNo", String.valueOf(pageNum));
        }
        params.put("pageSize", "6");
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.HotTopUrl,
                new OkHttpClientManager.ResultCallback<GoodsList>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(GoodsList response) {
                        // Every returned good gets a cell, with no cap; earlier cells stay, so
                        // successive pages pile up in the grid.
                        for (Goods data : response.getData()) {
                            mGridLayout.addView(setBottomItemView(mGridLayout, mContext,
                                    data.getCountryIcon(),
                                    data.getGoodsThumb(),
                                    data.getGoodsName(),
                                    data.getIsPromote(),
                                    data.getShopPrice(),
                                    data.getMarketPrice(),
                                    data.getGoodsId()));
                        }
                    }
                }, params);
    }

    private View setBottomItemView(GridLayout mGridLayout, final Context mContext, String countryUrl, String goodsUrl, String goodsText,
                                   int isPromote, BigDecimal shopPrice, BigDecimal marketPrice, final long goodsId) {
        // Inflating against mGridLayout with attachToRoot false applies the grid's layout params
        // from the item XML without attaching the view; onResponse adds it.
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_global_item, mGridLayout, false);

        // Looked up directly rather than through the shared bound fields, so each cell keeps its
        // own view references.
        RecyclerImageView goodsImg = (RecyclerImageView) bottomView.findViewById(R.id.fragment_home_global_item_goods);
        RecyclerImageView countryImg = (RecyclerImageView) bottomView.findViewById(R.id.fragment_home_global_item_country);
        TextView goodsdetail = (TextView) bottomView.findViewById(R.id.fragment_home_global_item_tv);
        RecyclerImageView spicial = (RecyclerImageView) bottomView.findViewById(R.id.fragment_home_global_item_special);
        TextView shop = (TextView) bottomView.findViewById(R.id.fragment_home_global_item_privce_now);
        TextView market = (TextView) bottomView.findViewById(R.id.fragment_home_global_item_privae_old);
        ImageView buy = (ImageView) bottomView.findViewById(R.id.fragment_home_global_item_buy);
        // 文字中间加删除线
        market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 加载图片
        CommentUtil.setImage(mContext, countryUrl, countryImg);
        CommentUtil.setImage(mContext, goodsUrl, goodsImg);
        // 设置文本
        CommentUtil.setText(goodsText, goodsdetail);
        CommentUtil.setPrice(shopPrice, shop);
        if (marketPrice == null) {
            CommentUtil.setText("", market);
        } else {
            CommentUtil.setPrice(marketPrice, market);
        }
        if (isPromote == 0){
            spicial.setVisibility(View.INVISIBLE);
        } else {
            spicial.setVisibility(View.VISIBLE);
        }
        goodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", String.valueOf(goodsId));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        // Same login check and one-unit cart add as the top cards' buy button.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if(!SPUtils.getBoolean(mContext, "isLogin")){
                    Toast.makeText(mContext,"请先登录再购买！",Toast.LENGTH_SHORT).show();
                }else {
                    MyCartModle.getMyCartModle().addGoodsToCartForApp(SPUtils.getString(mContext,"userId"), String.valueOf(goodsId), "1", null, null, false, null);
                    Toast.makeText(mContext,"添加购物车成功",Toast.LENGTH_SHORT).show();
                }
            }
        });

        return bottomView;
    }
}
