/*
 * Shows a user's saved goods and saved brands as two lists behind a two-button RadioGroup. The
 * flag extra picks the starting tab, and init queries the model for that tab's data using the
 * stored userId. The other tab is loaded once, on its first selection. Results come back through
 * onGetListListener, which turns the server beans into display items, keeps them in collectItems
 * or brandItems and sets a fresh adapter. The item listeners then index those same lists to open a
 * detail screen.
 */
package com.garravex.haiwaiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.adapter.BrandListAdapter;
import com.garravex.haiwaiu.adapter.CollectsAdapter;
import com.garravex.haiwaiu.mybean.Brand;
import com.garravex.haiwaiu.mybean.BrandsItem;
import com.garravex.haiwaiu.mybean.CollectBrand;
import com.garravex.haiwaiu.mybean.CollectGoods;
import com.garravex.haiwaiu.mybean.CollectItem;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mymodle.MyCollectAndBrandModle;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.SPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品收藏页面
 *
 */
public class GoodsCollectActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_share)
    RecyclerImageView iv_share;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.lv_collectlist)
    ListView lv_collectlist;
    @Bind(R.id.lv_brandList)
    ListView lv_brandList;

    @Bind(R.id.fl_back)
    FrameLayout fl_back;
    /**
     * Overwritten in onCreate by the intent extra; any value other than "goods", including null
     * when the extra is missing, selects the brand tab.
     */
    private String flag = "goods";
    private MyCollectAndBrandModle myCollectAndBrandModle;
    private String userId;
    /**
     * collectItems and brandItems are rebuilt on each result in the same order as the adapter fed
     * from them, so a clicked row position indexes them directly.
     */
    private List<CollectItem> collectItems;
    private List<BrandsItem> brandItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_collect);
        ButterKnife.bind(this);
        flag = getIntent().getStringExtra("flag");
        init();
    }

    private void init() {
        fl_back.setOnClickListener(this);
        tv_title.setText("我的收藏");
        iv_share.setVisibility(View.GONE);
        //给RadioGroup设置监听
        rg.setOnCheckedChangeListener(onCheckListener);
        //根据flag值选中对应的RadioButton
        if ("goods".equals(flag)) {
            // Checking a button runs onCheckListener, attached just above, so the matching list is
            // made visible without a separate visibility step.
            rg.check(R.id.rb_left);
        } else {
            rg.check(R.id.rb_right);
        }

        //获取模型，给模型设置监听
        myCollectAndBrandModle = MyCollectAndBrandModle.getMyCollectAndBrandModle();
        // The listener is set before the query below so the result has somewhere to go; onDestroy
        // removes it again.
        myCollectAndBrandModle.setOnGetListListener(onGetListListener);

        // Only the starting tab is queried here, and only for a non-empty stored userId; the other
        // tab waits for onCheckListener.
        if ("goods".equals(flag)) {
            userId = SPUtils.getString(this, "userId");
            if (!TextUtils.isEmpty(userId)) {
                myCollectAndBrandModle.queryGoodsListByCollected(userId);
            }
        } else {
            userId = SPUtils.getString(this, "userId");
            if (!TextUtils.isEmpty(userId)) {
                myCollectAndBrandModle.queryCollectBrandLis(userId);
            }
        }

        //给collectlist设置监听
        lv_collectlist.setOnItemClickListener(collectListener);
        lv_brandList.setOnItemClickListener(brandListener);
    }

    //给collectListView设置监听
    AdapterView.OnItemClickListener collectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CollectItem collectItem = collectItems.get(position);
            String goodsId = collectItem.getGoodsId();
            Intent intent = new Intent(GoodsCollectActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);

        }
    };
    //给brandListView设置监听
    AdapterView.OnItemClickListener brandListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BrandsItem brandsItem = brandItems.get(position);
            String brandId = brandsItem.getBrandId();
            Intent intent = new Intent(GoodsCollectActivity.this, BrandDetailActivity.class);
            // The brand id is sent under the key "brindId" exactly as spelled, so the reading side
            // must use the same key.
            intent.putExtra("brindId", brandId);
            startActivity(intent);
        }
    };

    RadioGroup.OnCheckedChangeListener onCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //通过选中的id找到RadioButton
            RadioButton rb_checked = (RadioButton) rg.findViewById(checkedId);
            //通过RadioGroup获得被选中的RadioButton的位置
            int index = group.indexOfChild(rb_checked);
            //获得选中的位置，切换不同的ListView
            if (index == 0) {

                lv_brandList.setVisibility(View.GONE);
                lv_collectlist.setVisibility(View.VISIBLE);
                //只有第一次切换到商品的时候，才会请求收藏商品数据
                //1.首先浏览的是品牌页面
                //2.点击的是商品按钮
                //3.不能重复加载
                if (!"goods".equals(flag)&&!isCollectLoad) {
                    myCollectAndBrandModle.queryGoodsListByCollected(userId);
                    isCollectLoad=true;
                }

            } else if (index == 1) {

                lv_brandList.setVisibility(View.VISIBLE);
                lv_collectlist.setVisibility(View.GONE);
                //只有第一次点击加载品牌的时候，才会请求商家数据
                //1.首先已经是浏览第一个页面
                //2.点击的是品牌按钮
                //3.不能重复加载
                if ("goods".equals(flag) && !isBrandLoad) {
                    myCollectAndBrandModle.queryCollectBrandLis(userId);
                    isBrandLoad=true;
                }

            }
        }
    };
    /**
     * Set once their tab has been requested and never reset, so each lazily loaded tab is queried
     * at most once while this activity lives.
     */
    boolean isCollectLoad=false;
    boolean isBrandLoad=false;


    MyCollectAndBrandModle.OnGetListListener onGetListListener = new MyCollectAndBrandModle.OnGetListListener() {
        @Override
        public void OnCollect(List<CollectGoods> data) {
            collectItems = new ArrayList<CollectItem>();

            //解析数据
            Log.d("demo", "回调" + data);
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    CollectGoods collectGoods = data.get(i);
                    Long goodsId = collectGoods.getGoodsId();
                    Goods goods = collectGoods.getGoods();
                    String goodsName = goods.getGoodsName();
                    Long brandId = goods.getBrandId();
                    BigDecimal shopPrice = goods.getShopPrice();
                    String goodsImg = goods.getGoodsImg();
                    CollectItem collectItem;
                    //封装数据
                    collectItem = new CollectItem(goodsId + "", goodsName, brandId + "", shopPrice + "", goodsImg);
                    //把封装好的数据放在集合中
                    collectItems.add(collectItem);
                }
                //创建适配器
                CollectsAdapter collectsAdapter = new CollectsAdapter(collectItems, GoodsCollectActivity.this);
                // A new adapter is set on every result instead of updating the old one; when data
                // is null no adapter is set.
                lv_collectlist.setAdapter(collectsAdapter);
            }

        }

        @Override
        public void OnBrand(List<CollectBrand> data) {

            brandItems = new ArrayList<BrandsItem>();
            if (data != null) {
                for (CollectBrand collectBrand : data) {
                    Long brandId = collectBrand.getBrandId();
                    Brand brand = collectBrand.getBrand();
                    String brandLogo = brand.getBrandLogo();
                    String brandName = brand.getBrandName();
                    String brandDesc = brand.getBrandDesc();
                    // Argument order is id, name, logo, description; swapping the String arguments
                    // would still compile but show the wrong text.
                    BrandsItem brandsItem = new BrandsItem(brandId + "", brandName, brandLogo, brandDesc);
                    brandItems.add(brandsItem);
                }
                //创建品牌列表适配器
                BrandListAdapter brandListAdapter = new BrandListAdapter(brandItems, GoodsCollectActivity.this);
                lv_brandList.setAdapter(brandListAdapter);
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the model so a result arriving after the screen closes is
        // not delivered to its views.
        myCollectAndBrandModle.setOnGetListListener(null);
    }

    @Override
    public void onClick(View v) {

        //根据id判断
        switch (v.getId()) {
            case R.id.fl_back:
                // The slide transition set right after finish replaces the default exit animation;
                // it has to follow finish to take effect.
                GoodsCollectActivity.this.finish();
                //切换动画效果
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
        }
    }
}
