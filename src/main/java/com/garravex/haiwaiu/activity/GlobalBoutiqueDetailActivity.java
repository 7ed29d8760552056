/*
 * Shows one booth of global goods as a banner image above a grid of goods cards. The booth is
 * picked by the "Index" intent extra from the list that homePageGlobalGoods returns. init(mark)
 * posts the request. Each goods becomes an inflated card appended to the grid, and mark 0 also
 * loads the banner. A card's buy button adds one unit to the cart for a logged-in user, and its
 * image opens the goods details. The refresh and load-more handlers fetch nothing; they only close
 * their indicator after a fixed delay.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.Booth;
import com.garravex.haiwaiu.mybean.BoothList;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mymodle.MyCartModle;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class GlobalBoutiqueDetailActivity extends BaseActivity {
    @Bind(R.id.activity_globle_boutique_header)
    BackAndTitleHeader activity_globle_boutique_header;
    @Bind(R.id.activity_globle_boutique_ptrl)
    PullToRefreshLayout activity_globle_boutique_ptrl;
    @Bind(R.id.activity_globle_boutique_banner)
    RecyclerImageView activity_globle_boutique_banner;
    @Bind(R.id.activity_globle_boutique_gl)
    GridLayout activity_globle_boutique_gl;
    int pageNum = 2;
    /**
     * Position of the booth in the answer's data list; it must be below that list's size or the
     * lookup in onResponse fails.
     */
    private int index;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_boutique_detail);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        // Without the extra, the first booth is shown.
        index = getIntent().getIntExtra("Index", 0);
        // The first and only load in this class, made with mark 0 so the banner is set.
        init(0);
        initBack();
        initRefrashOrLoadMore();
    }

    private void initBack() {
        activity_globle_boutique_header.setTitle("全球尖货");
        activity_globle_boutique_header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.gc();
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    private void init(final int mark) {

        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        // userId is sent only when one is stored; otherwise the request goes without it.
        if (SPUtils.getString(mContext, "userId") != null) {
            map.put("userId", SPUtils.getString(mContext, "userId"));
        }

        OkHttpClientManager.ResultCallback<BoothList> resultCallback = new OkHttpClientManager.ResultCallback<BoothList>() {

            @Override
            public void onError(Request request, Exception e) {
                // Failure only shows a toast; the grid keeps whatever it already holds.
                Toast.makeText(mContext, "亲，网络解析异常了，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BoothList data) {
                Booth booth = data.getData().get(index);
                // Only mark 0 loads the banner; any other mark would just append cards.
                if (mark == 0) {
                    Glide.with(GlobalBoutiqueDetailActivity.this).load(booth.getBoothPicUrl()).centerCrop().into(activity_globle_boutique_banner);
                }
                // Cards are appended one per goods in list order; nothing removes earlier cards,
                // so a repeated call adds a second set.
                for (final Goods mGoods : booth.getGoodsList()) {
                    // Inflated against the grid for its layout params but not attached; addView at
                    // the end of the loop attaches it.
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_global_item, activity_globle_boutique_gl, false);
                    RecyclerImageView itemTopImg = (RecyclerImageView) itemView.findViewById(R.id.fragment_home_global_item_goods);
                    RecyclerImageView itemCountryImg = (RecyclerImageView) itemView.findViewById(R.id.fragment_home_global_item_country);
                    TextView itemGoodsDiscrible = (TextView) itemView.findViewById(R.id.fragment_home_global_item_tv);
                    TextView itemPriceNow = (TextView) itemView.findViewById(R.id.fragment_home_global_item_privce_now);
                    TextView itemPriceOld = (TextView) itemView.findViewById(R.id.fragment_home_global_item_privae_old);
                    ImageView itemBuy = (ImageView) itemView.findViewById(R.id.fragment_home_global_item_buy);

                    Glide.with(mContext).load(mGoods.getGoodsImg()).centerCrop().into(itemTopImg);
                    Glide.with(mContext).load(mGoods.getCountryIcon()).centerCrop().into(itemCountryImg);
                    itemGoodsDiscrible.setText(mGoods.getGoodsName());
                    itemPriceNow.setText("¥ " + mGoods.getShopPrice());
                    // Strikes through the market price so it reads as the former price next to the
                    // shop price.
                    itemPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    itemPriceOld.setText("¥ " + mGoods.getMarketPrice());
                    itemBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The stored isLogin flag gates the cart; logged-out users only get a
                            // toast.
                            if (!SPUtils.getBoolean(mContext, "isLogin")) {
                                Toast.makeText(mContext, "请先登录!...", Toast.LENGTH_SHORT).show();
                            } else {
                                // Adds one unit of this goods for the stored userId. The success
                                // toast follows at once and does not depend on any result of this
                                // call.
                                MyCartModle.getMyCartModle().addGoodsToCartForApp(SPUtils.getString(mContext, "userId"),
                                        String.valueOf(mGoods.getGoodsId()),
                                        "1",
                                        null,
                                        null,
                                        false,
                                        null
                                );
                                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    itemTopImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            // goodsId goes in as a String, matching the extra GoodsDetailsActivity
                            // is started with elsewhere in the app.
                            intent.putExtra("goodsId", String.valueOf(mGoods.getGoodsId()));
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        }
                    });
                    activity_globle_boutique_gl.addView(itemView);
                }
            }
        };

        OkHttpClientManager.doPostHttpAsyn(HttpConstant.homePageGlobalGoods, resultCallback, map);

    }

    private void initRefrashOrLoadMore() {
        activity_globle_boutique_ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Nothing is reloaded: 3000 ms later the handler reports success, which ends the
                // refresh indicator.
                new Handler() {
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Likewise nothing is loaded; the load-more indicator is closed as succeeded after
                // 2000 ms.
                new Handler() {
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });
    }
}
