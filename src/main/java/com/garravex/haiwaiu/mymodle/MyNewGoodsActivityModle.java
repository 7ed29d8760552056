/*
 * Fetches one page of new goods and appends one grid cell per good to a GridLayout the caller
 * supplies. setNewGoods builds the request, and its success callback calls setItemView for each
 * returned good; on failure nothing is added and the grid is unchanged. Each cell shows the
 * country icon, goods image, name, prices and a promotion badge. It also carries handlers that
 * open goods details or add one unit to the cart. Apart from its single instance, the class holds
 * no state.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class MyNewGoodsActivityModle {
    /**
     * Created eagerly as the only instance and reached through getInstance; the private
     * constructor prevents others.
     */
    private static MyNewGoodsActivityModle myNewGoodsActivityModle = new MyNewGoodsActivityModle();

    private MyNewGoodsActivityModle() {
    }

    public static MyNewGoodsActivityModle getInstance() {
        return myNewGoodsActivityModle;
    }

    /**
     * num is the page number: 0 is sent as "1", so 0 and 1 fetch the same page, and the page size
     * is fixed at 6. Cells from earlier calls stay in the grid, so loading page 2 after page 1
     * shows up to twelve cells.
     */
    public void setNewGoods(final Context mContext, final GridLayout mGridLayout, int num) {
        //设置搜索参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("client", "android");
        params.put("appVersion", "1.0");
        // userId is added only when a value is stored in shared preferences.
        if(SPUtils.getString(mContext,"userId")!=null){
            params.put("userId", SPUtils.getString(mContext,"userId"));
        }
        if(num == 0){
            params.put("pageNo", "1");
        }else {
            params.put("pageNo", String.valueOf(num));
        }
        params.put("pageSize", "6");
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.newGoodsActivityUrl,
                new OkHttpClientManager.ResultCallback<GoodsList>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(GoodsList list) {
                        // Every returned good is added, in response order, with no cap; the image
                        // URL comes from getGoodsImg.
                        for (Goods goods : list.getData()) {
                            mGridLayout.addView(setItemView(mGridLayout, mContext,
                                    goods.getCountryIcon(),
                                    goods.getGoodsImg(),
                                    goods.getGoodsName(),
                                    goods.getIsPromote(),
                                    goods.getShopPrice(),
                                    goods.getMarketPrice(),
                                    goods.getGoodsId()));

                        }
                    }
                }, params);
    }

    private View setItemView(GridLayout mGridLayout, final Context mContext, String countryUrl, String goodsUrl, String goodsText,
                             int isPromote, BigDecimal shopPrice, BigDecimal marketPrice, final long goodsId) {
        // With attachToRoot false, the grid supplies layout params from the item XML and the view
        // is attached later, by the addView call in onResponse.
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_global_item, mGridLayout, false);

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
        // Both images load from the URLs passed in; which view each one fills is fixed by the ids
        // looked up above.
        CommentUtil.setImage(mContext, goodsUrl, goodsImg);
        // 设置文本
        CommentUtil.setText(goodsText, goodsdetail);
        CommentUtil.setPrice(shopPrice, shop);
        // A null market price shows blank text instead of being formatted by setPrice.
        if (marketPrice == null) {
            CommentUtil.setText("", market);
        } else {
            CommentUtil.setPrice(marketPrice, market);
        }
        // isPromote 0 hides the badge but keeps its space; any other value shows it.
        if (isPromote == 0){
            spicial.setVisibility(View.INVISIBLE);
        } else {
            spicial.setVisibility(View.VISIBLE);
        }
        goodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsId travels as a String extra; FLAG_ACTIVITY_NEW_TASK lets the details
                // screen start when mContext is not an Activity.
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", String.valueOf(goodsId));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if(!SPUtils.getBoolean(mContext,"isLogin")){
                    // Shown when the isLogin preference is not true; nothing is added to the cart.
                    Toast.makeText(mContext, "请先登录再购买！", Toast.LENGTH_SHORT).show();
                }else {
                    // Adds one unit for the stored userId; the success toast follows right away,
                    // without checking any outcome of the cart call.
                    MyCartModle.getMyCartModle().addGoodsToCartForApp(SPUtils.getString(mContext,"userId"), String.valueOf(goodsId), "1", null, null, false, null);
                    Toast.makeText(mContext,"添加购物车成功",Toast.LENGTH_SHORT).show();
                }
            }
        });


        return bottomView;
    }
}
