/*
 * Loads one page of home-page bottom goods and appends a row per item to a given LinearLayout. Two
 * requests run in sequence: the first fetches booths for position 11, and its callback takes the
 * first booth's id and requests page bottomCount, five items per page, for that booth. Each
 * inflated row shows brand, image, name, brief and price. It also gets handlers for adding to the
 * cart, opening the details screen and toggling a follow mark. Login state, user id and each
 * item's follow mark are read from SPUtils, with the mark keyed by the goods id as a string.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.GoodsDetailsActivity;
import com.garravex.haiwaiu.mybean.BoothList;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mybean.GoodsList;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MySingleBootomGoodsModle {
    /**
     * Single instance, created eagerly and reached through getMySingleBootomGoodsModle.
     */
    private static MySingleBootomGoodsModle mySingleBootomGoodsModle = new MySingleBootomGoodsModle();

    private MySingleBootomGoodsModle() {
    }

    public static MySingleBootomGoodsModle getMySingleBootomGoodsModle() {
        return mySingleBootomGoodsModle;
    }

    /**
     * Rows are only added, never removed, so calling it again with the next page number extends
     * the list already shown.
     */
    public void setSingleBootomGoods(final Context mContext, final LinearLayout mLinearLayout, final String bottomCount) {
        // Parameters of the booth lookup; positionId picks which booth set is returned.
        Map<String, String> mapId = new HashMap<>();
        mapId.put("client", "android");
        mapId.put("appVersion", "1.0");
        mapId.put("positionId", "11");

        // Final because the booth callback fills in the booth and paging fields before the second
        // request uses the map.
        final Map<String, String> mapGoods = new HashMap<>();
        mapGoods.put("client", "android");
        mapGoods.put("appVersion", "1.0");

        OkHttpClientManager.doPostHttpAsyn(HttpConstant.homePageBottomGoodsTest, new OkHttpClientManager.ResultCallback<BoothList>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BoothList booths) {
                // Only the first booth returned is used; any further booths are ignored.
                mapGoods.put("boothId", String.valueOf(booths.getData().get(0).getId()));
                // bottomCount is sent unchanged as the page number, so the caller chooses which
                // page of five to load.
                mapGoods.put("pageNo", bottomCount);
                mapGoods.put("pageSize", "5");

                OkHttpClientManager.doPostHttpAsyn(HttpConstant.homePageBottomGoodsListTest, new OkHttpClientManager.ResultCallback<GoodsList>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(final GoodsList goodList) {
                        for (final Goods goods : goodList.getData()) {
                            // Every item gets its own inflated view, so the listeners below act
                            // only on this row's controls.
                            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_bottom_goods, null);
                            RecyclerImageView itemLogo = (RecyclerImageView) itemView.findViewById(R.id.bottom_goods_country);
                            TextView itemName = (TextView) itemView.findViewById(R.id.bottom_goods_brandbname);
                            RecyclerImageView itemTopImg = (RecyclerImageView) itemView.findViewById(R.id.bottom_goods_iv);
                            final RecyclerImageView itemFoucs = (RecyclerImageView) itemView.findViewById(R.id.bottom_goods_collect);
                            TextView itemTitle = (TextView) itemView.findViewById(R.id.bottom_goods_tv_title);
                            TextView itemDiscrible = (TextView) itemView.findViewById(R.id.bottom_goods_tv_discribe);
                            TextView itemPrice = (TextView) itemView.findViewById(R.id.bottom_goods_price);
                            TextView itemBuy = (TextView) itemView.findViewById(R.id.bottom_goods_into_cart);
                            CommentUtil.setImage(mContext, goods.getSpecification().getBrandLogo(), itemLogo);
                            CommentUtil.setText(goods.getSpecification().getBrandName(), itemName);
                            CommentUtil.setImage(mContext, goods.getGoodsImg(), itemTopImg);
                            CommentUtil.setText(goods.getGoodsName(), itemTitle);
                            CommentUtil.setText(goods.getGoodsBrief(), itemDiscrible);
                            // Text, images and price go through CommentUtil helpers rather than
                            // being set on the views directly.
                            CommentUtil.setPrice(goods.getShopPrice(), itemPrice);

                            // Captured as a final local so all three click handlers below refer to
                            // this item's id.
                            final Long goodsId = goods.getGoodsId();
                            itemBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Adding to the cart needs the stored login flag; without it
                                    // only a prompt is shown.
                                    if (!SPUtils.getBoolean(mContext, "isLogin")) {
                                        Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Adds a quantity of one for the stored user id; the
                                        // success toast follows right after the call, not from a
                                        // server reply.
                                        MyCartModle.getMyCartModle().addGoodsToCartForApp(SPUtils.getString(mContext, "userId"), String.valueOf(goodsId), "1", null, null, false, mContext);
                                        Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            });

                            itemTopImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                                    intent.putExtra("goodsId", String.valueOf(goodsId));
                                    // Needed because mContext may be an application or other
                                    // non-Activity context, where starting an activity requires a
                                    // new task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            });

                            // Sets the initial icon from the stored mark, so an item followed
                            // earlier shows as followed when the row is built.
                            if (SPUtils.getBoolean(mContext, String.valueOf(goodsId))) {
                                itemFoucs.setImageResource(R.drawable.fragment_home_collect_pressed);
                            }
                            itemFoucs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!SPUtils.getBoolean(mContext, "isLogin")) {
                                        Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Toggles the mark. If it is not stored as true, sends a
                                        // follow with flag 1, stores true and shows the pressed
                                        // icon; otherwise sends 0, stores false and restores the
                                        // normal icon.
                                        if (!SPUtils.getBoolean(mContext, String.valueOf(goodsId))) {
                                            MyGoodsDetailsModle.getMyGoodsDetailsModle().CollectGoodsForApp(String.valueOf(goodsId), SPUtils.getString(mContext, "userId"), 1);
                                            SPUtils.put(mContext, String.valueOf(goodsId), true);
                                            itemFoucs.setImageResource(R.drawable.fragment_home_collect_pressed);
                                            Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            MyGoodsDetailsModle.getMyGoodsDetailsModle().CollectGoodsForApp(String.valueOf(goodsId), SPUtils.getString(mContext, "userId"), 0);
                                            SPUtils.put(mContext, String.valueOf(goodsId), false);
                                            itemFoucs.setImageResource(R.drawable.fragment_home_collect_nomal);
                                            Toast.makeText(mContext, "取消关注", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                }
                            });
                            // Rows are appended in the order the goods list returns them.
                            mLinearLayout.addView(itemView);
                        }
                    }
                }, mapGoods);

            }

        }, mapId);

    }
}
