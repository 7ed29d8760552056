/*
 * Builds the home page's global goods section from one server call. setGlobalGoods posts client
 * info, plus the stored userId when there is one, and appends a view to the given LinearLayout for
 * each returned booth. Even positions get a grid layout and odd positions get a horizontal strip.
 * In each booth view, the banner and the "more" link open the boutique detail screen with the
 * booth's position, and each goods cell opens the goods detail screen by goodsId. Grid cells also
 * carry a buy button that adds one unit to the cart when the stored login flag is set.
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

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.GlobalBoutiqueDetailActivity;
import com.garravex.haiwaiu.activity.GoodsDetailsActivity;
import com.garravex.haiwaiu.mybean.Booth;
import com.garravex.haiwaiu.mybean.BoothList;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyGlobalGoodsModle {
    /**
     * Views are appended after whatever the layout already holds. The rows appear only once the
     * asynchronous response arrives.
     */
    public void setGlobalGoods(final Context mContext, final LinearLayout mLinearLayout){
        Map<String,String> map = new HashMap<>();
        map.put("client","android");
        map.put("appVersion","1.0");
        // userId is sent only when a stored value exists; otherwise the request carries just
        // client and version.
        if (SPUtils.getString(mContext,"userId")!=null) {
            map.put("userId",SPUtils.getString(mContext,"userId"));
        }

        OkHttpClientManager.doPostHttpAsyn(HttpConstant.homePageGlobalGoods,
                new OkHttpClientManager.ResultCallback<BoothList>() {
                    // Errors are ignored, and the layout keeps whatever children it already had.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BoothList data) {
                        // The loop position decides the style and becomes the booth index sent to
                        // the detail screen. For booths 0, 1 and 2 the styles are one, two, one,
                        // with indexes 0, 1 and 2.
                        for (int i = 0; i <data.getData().size(); i++) {
                            if (i%2==0){
                                mLinearLayout.addView(setStyleOneItem(mContext
                                        ,data.getData().get(i),i));
                            }else {
                                mLinearLayout.addView(setStyleTwoItem(mContext
                                        ,data.getData().get(i),i));
                            }
                        }
                    }
                },map);
    }

    /**
     * Fills a GridLayout with at most the booth's first four goods. With an empty goods list, only
     * the banner and the "more" link are shown. index is used only by the banner and "more"
     * listeners.
     */
    public View setStyleOneItem(final Context mContext, Booth oneBooth , final int index){
        View styleOneVIew = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_global_style_one, null);
        RecyclerImageView topImg = (RecyclerImageView) styleOneVIew.findViewById(R.id.fragment_home_global_iv);
        final GridLayout mGridLayout = (GridLayout) styleOneVIew.findViewById(R.id.fragment_homen_global_gl);
         TextView watchMore = (TextView) styleOneVIew.findViewById(R.id.fragment_home_global_more);
        CommentUtil.setImage(mContext,oneBooth.getBoothPicUrl(),topImg);
        setOtherListener(mContext,topImg,index);
        setOtherListener(mContext,watchMore,index);
        // Stops at four cells or at the end of the list, whichever comes first: six goods give
        // four cells, and two goods give two.
        for (int i = 0; i < 4&&i<oneBooth.getGoodsList().size(); i++) {
            // Inflating against the grid without attaching gives the cell the grid's layout
            // params. The cell is added explicitly at the end of each pass.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_global_item, mGridLayout, false);
            RecyclerImageView itemTopImg = (RecyclerImageView) itemView.findViewById(R.id.fragment_home_global_item_goods);
            RecyclerImageView itemCountryImg = (RecyclerImageView) itemView.findViewById(R.id.fragment_home_global_item_country);
            TextView itemGoodsDiscrible = (TextView) itemView.findViewById(R.id.fragment_home_global_item_tv);
            TextView itemPriceNow= (TextView) itemView.findViewById(R.id.fragment_home_global_item_privce_now);
            TextView itemPriceOld= (TextView) itemView.findViewById(R.id.fragment_home_global_item_privae_old);
            ImageView itemBuy = (ImageView) itemView.findViewById(R.id.fragment_home_global_item_buy);

            CommentUtil.setImage(mContext,oneBooth.getGoodsList().get(i).getGoodsImg()
                    ,itemTopImg);
            CommentUtil.setImage(mContext,oneBooth.getGoodsList().get(i).getCountryIcon()
                    ,itemCountryImg);
            CommentUtil.setText(oneBooth.getGoodsList().get(i).getGoodsName()
                    ,itemGoodsDiscrible);
            CommentUtil.setPrice(oneBooth.getGoodsList().get(i).getShopPrice()
                    ,itemPriceNow);
            // Draws the market price struck through, next to the current shop price.
            itemPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            CommentUtil.setPrice(oneBooth.getGoodsList().get(i).getMarketPrice()
                    ,itemPriceOld);
            // Copies the id into a final local each pass, so every cell's listeners keep their own
            // goods id.
            final Long goodsId = oneBooth.getGoodsList().get(i).getGoodsId();
            itemBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at click time through the stored flag. A logged-in click
                    // adds quantity "1" of this goods for the stored userId, then shows a success
                    // toast.
                    if (!SPUtils.getBoolean(mContext,"isLogin")){
                        Toast.makeText(mContext,"请先登录!...",Toast.LENGTH_SHORT).show();
                    }else {
                        MyCartModle.getMyCartModle().addGoodsToCartForApp(SPUtils.getString(mContext,"userId")
                                ,String.valueOf(goodsId),"1",null,null,false,null);
                        Toast.makeText(mContext,"添加成功",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            itemTopImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goodsId",String.valueOf(goodsId));
                    // NEW_TASK is required when starting an activity from a Context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });

            mGridLayout.addView(itemView);
        }
        return styleOneVIew;
    }

    /**
     * Lays out up to the first five goods in a horizontal container. Unlike style one, the whole
     * cell is clickable, and there is no old price and no buy button.
     */
    public View setStyleTwoItem(final Context mContext, Booth twoBooth, final int index){
        View styleTwoVIew = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_global_style_two, null);
        RecyclerImageView topImg = (RecyclerImageView) styleTwoVIew.findViewById(R.id.fragment_home_global_iv);
        final LinearLayout hsvContainer = (LinearLayout) styleTwoVIew.findViewById(R.id.globle_style_two_hsv_container);
        TextView watchMore = (TextView) styleTwoVIew.findViewById(R.id.fragment_home_global_more);

        CommentUtil.setImage(mContext,twoBooth.getBoothPicUrl(),topImg);

        setOtherListener(mContext,topImg,index);
        setOtherListener(mContext,watchMore,index);

        // Stops at five cells or at the end of the list: three goods give three cells.
        for (int i = 0; i < 5&&i<twoBooth.getGoodsList().size(); i++) {
            View hsvItem = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_global_hsv_item,
                    hsvContainer, false);
            RecyclerImageView itemTopImg = (RecyclerImageView) hsvItem.findViewById(R.id.global_hsv_item_iv);
            TextView itemGoodsDetail = (TextView) hsvItem.findViewById(R.id.global_hsv_item_tv);
            TextView itemGoodsPrice= (TextView) hsvItem.findViewById(R.id.global_hsv_item_goods_price);

            CommentUtil.setImage(mContext,twoBooth.getGoodsList().get(i).getGoodsImg()
                    ,itemTopImg);

            CommentUtil.setText(twoBooth.getGoodsList().get(i).getGoodsName()
                    ,itemGoodsDetail);
            CommentUtil.setPrice(twoBooth.getGoodsList().get(i).getShopPrice()
                    ,itemGoodsPrice);
            // A per-pass final copy, so each cell opens its own goods.
            final Long goodsId = twoBooth.getGoodsList().get(i).getGoodsId();
            hsvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goodsId",String.valueOf(goodsId));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });
            hsvContainer.addView(hsvItem);
        }
        return styleTwoVIew;
    }

    /**
     * Used for both the banner and the "more" link. Each click starts the boutique detail screen
     * with the booth's position as the int extra "Index".
     */
    private void setOtherListener(final Context mContext, View view , final int index){

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,GlobalBoutiqueDetailActivity.class);
                intent.putExtra("Index",index);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}
