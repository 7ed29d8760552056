/*
 * Runs two independent asynchronous requests for the home page's hot-goods section. initHotTop
 * loads one picture into a given ImageView. setHorizontalGoods fetches a goods list and appends up
 * to five ranked item views to a LinearLayout, followed by one "watch more" view. Item views,
 * goods IDs and rank icons are kept in parallel local lists that the callback and its click
 * listeners share. The view's tag is the index into those lists. Views are only ever added, so
 * calling setHorizontalGoods twice on the same layout appends a second set.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.GoodsDetailsActivity;
import com.garravex.haiwaiu.activity.HotTopActivity;
import com.garravex.haiwaiu.mybean.BoothList;
import com.garravex.haiwaiu.mybean.GoodsList;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHomeHotTopModle {


    /**
     * Only the first entry of the response is used, and its picture goes into hotTopIv.
     */
    public void initHotTop(final Context context, final ImageView hotTopIv) {
        Map<String, String> map = new HashMap<>();

        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("positionId", "10");

        OkHttpClientManager.ResultCallback<BoothList> resultCallback = new OkHttpClientManager.ResultCallback<BoothList>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BoothList booth) {
                CommentUtil.setImage(context, booth.getData().get(0).getBoothPicUrl(), hotTopIv);
            }
        };


        OkHttpClientManager.doPostHttpAsyn(HttpConstant.homePageHotTopIvUrl, resultCallback, map);

    }


    public void setHorizontalGoods(final Context context, final LinearLayout linearLayout) {

        // These lists start empty and are filled only inside the response callback. The click
        // listeners created there read goodsIds later by index.
        final List<View> itemViews = new ArrayList<>();

        final List<Long> goodsIds = new ArrayList<>();


        // The five rank badges are picked by item index, so the item loop below stops at five to
        // stay within this list.
        final List<Integer> itemIconImgs = new ArrayList<>();

        itemIconImgs.add(R.drawable.hot_top_item_no1);
        itemIconImgs.add(R.drawable.hot_top_item_no2);
        itemIconImgs.add(R.drawable.hot_top_item_no3);
        itemIconImgs.add(R.drawable.hot_top_item_no4);
        itemIconImgs.add(R.drawable.hot_top_item_no5);


        Map<String, String> map = new HashMap<>();

        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("boothId", "5");
        // The user id is sent only when a stored value exists, and otherwise the request carries
        // no userId.
        if (SPUtils.getString(context, "userId") != null) {
            map.put("userId", SPUtils.getString(context, "userId"));
        }

        OkHttpClientManager.ResultCallback<GoodsList> resultCallback = new OkHttpClientManager.ResultCallback<GoodsList>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GoodsList goods) {
                // The count is the smaller of 5 and the number of goods returned. For example, 3
                // goods give items 0 to 2, while 8 goods give items 0 to 4.
                for (int i = 0; i < 5 && i < goods.getData().size(); i++) {


                    // attachToRoot is false, so the layout supplies layout params but the view is
                    // added only in the second loop, in list order.
                    View hotTopItemView = LayoutInflater.from(context).inflate(R.layout.fragment_home_hot_top_item, linearLayout, false);


                    RecyclerImageView goodsImgIV = (RecyclerImageView) hotTopItemView.findViewById(R.id.good_top_item_iv);

                    RecyclerImageView goodsNoIV = (RecyclerImageView) hotTopItemView.findViewById(R.id.good_top_item_number);

                    TextView goodsDescribeTV = (TextView) hotTopItemView.findViewById(R.id.good_top_item_tv);

                    TextView goodsPirceTV = (TextView) hotTopItemView.findViewById(R.id.good_top_item_goods_price);


                    CommentUtil.setImage(context, goods.getData().get(i).getGoodsImg(), goodsImgIV);

                    CommentUtil.setLocalImage(context, itemIconImgs.get(i), goodsNoIV);

                    setGoodsText(goodsDescribeTV, goods.getData().get(i).getGoodsName());

                    setGoodsPriice(goodsPirceTV, goods.getData().get(i).getShopPrice());

                    // The ID is added in the same iteration as the view, so goodsIds.get(i)
                    // belongs to itemViews.get(i).
                    goodsIds.add(goods.getData().get(i).getGoodsId());

                    itemViews.add(hotTopItemView);
                }


                // Adds each item in rank order and tags it with its index, which the click handler
                // uses to find the matching goods ID.
                for (int i = 0; i < itemViews.size(); i++) {
                    linearLayout.addView(itemViews.get(i));

                    // The tag is a boxed Integer, and the cast in onClick unboxes it back to the
                    // index.
                    itemViews.get(i).setTag(i);


                    itemViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // All five cases act alike: each reads goodsIds at the view's tag and
                            // opens the details screen. Tags come only from the capped loop, so
                            // they lie between 0 and 4.
                            switch ((int) v.getTag()) {
                                case 0:
                                    CommentUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                                            // The long ID is sent as a String extra under
                                            // "goodsId". For example, ID 1024 becomes "1024".
                                            intent.putExtra("goodsId", String.valueOf(goodsIds.get((int) v.getTag())));
                                            // Starting an activity from a Context that is not an
                                            // Activity requires FLAG_ACTIVITY_NEW_TASK.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                                    break;
                                case 1:
                                    CommentUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                                            intent.putExtra("goodsId", String.valueOf(goodsIds.get((int) v.getTag())));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                                    break;
                                case 2:
                                    CommentUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                                            intent.putExtra("goodsId", String.valueOf(goodsIds.get((int) v.getTag())));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                                    break;
                                case 3:
                                    CommentUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                                            intent.putExtra("goodsId", String.valueOf(goodsIds.get((int) v.getTag())));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                                    break;
                                case 4:
                                    CommentUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                                            intent.putExtra("goodsId", String.valueOf(goodsIds.get((int) v.getTag())));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }


                // Added after all item views, so it is always the last child appended by this
                // callback.
                final View watchMoreItemView = LayoutInflater.from(context).inflate(R.layout.watch_more_item, linearLayout, false);
                RecyclerImageView watchMoreIV = (RecyclerImageView) watchMoreItemView.findViewById(R.id.watch_more_item_iv);

                CommentUtil.setLocalImage(context, R.drawable.wacth_more, watchMoreIV);


                watchMoreItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Opens the full hot list with no extras.
                                Intent intent = new Intent(context, HotTopActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });


                    }
                });

                linearLayout.addView(watchMoreItemView);

            }
        };

        OkHttpClientManager.doPostHttpAsyn(HttpConstant.HotTopUrl, resultCallback, map);

    }


    /**
     * Posts the update through runOnUIThread so the text is set on the UI thread.
     */
    private void setGoodsText(final TextView tv, final String text) {
        CommentUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                tv.setText(text);
            }
        });
    }

    private void setGoodsPriice(final TextView tv, final BigDecimal text) {
        CommentUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The price is shown as a yuan sign followed by BigDecimal's string form, so 59.90
                // is shown as "¥59.90".
                tv.setText("¥" + String.valueOf(text));
            }
        });
    }

}
