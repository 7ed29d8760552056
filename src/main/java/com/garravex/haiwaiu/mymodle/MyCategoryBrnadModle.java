/*
 * Fetches a category list from the server and, for every category whose brand list is not null,
 * inflates a card with the category name and up to eight brand logos, appending each card to the
 * caller's LinearLayout. setCategoryBrand starts the asynchronous POST, and its callback calls
 * setCategoryItemView once per card. Each card is bound into this object's own fields with
 * ButterKnife, so those fields are shared and end up pointing at the last card inflated. Each
 * click listener captures its own brand list and index, and tapping a logo opens
 * BrandDetailActivity with that brand's id.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.BrandDetailActivity;
import com.garravex.haiwaiu.mybean.Brand;
import com.garravex.haiwaiu.mybean.Category;
import com.garravex.haiwaiu.mybean.CategoryList;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类Category中品牌item的代理类，做一些特定的逻辑
 *
 */
public class MyCategoryBrnadModle {

    /**
     * Name label of the card most recently bound; every setCategoryItemView call repoints it.
     */
    @Bind(R.id.category_brand_item_name)
    TextView itemName;
    /**
     * Logo slots are named by row and column: row 1 shows brands 0-3 and row 2 shows brands 4-7.
     */
    @Bind(R.id.category_brand_row_1_1)
    RecyclerImageView category_brand_row_1_1;
    @Bind(R.id.category_brand_row_1_2)
    RecyclerImageView category_brand_row_1_2;
    @Bind(R.id.category_brand_row_1_3)
    RecyclerImageView category_brand_row_1_3;
    @Bind(R.id.category_brand_row_1_4)
    RecyclerImageView category_brand_row_1_4;
    @Bind(R.id.category_brand_row_2_1)
    RecyclerImageView category_brand_row_2_1;
    @Bind(R.id.category_brand_row_2_2)
    RecyclerImageView category_brand_row_2_2;
    @Bind(R.id.category_brand_row_2_3)
    RecyclerImageView category_brand_row_2_3;
    @Bind(R.id.category_brand_row_2_4)
    RecyclerImageView category_brand_row_2_4;


    /**
     * 获取网络数据，并且将数据填入自己创建的view
     *
     * @param mContext
     * @param mLinearLayout
     */
    public void setCategoryBrand(final Context mContext, final LinearLayout mLinearLayout) {

        // Every request sends the same two fixed form fields that identify the client.
        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        params.put("appVersion", "1.0");

        // The request is asynchronous, so this method returns before any card exists; cards are
        // added only when the callback runs, and it receives the response already typed as
        // CategoryList.
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.catrgoryBrandUrl,
                new OkHttpClientManager
                .ResultCallback<CategoryList>() {


            @Override
            public void onError(Request request, Exception e) {
                // Failures are only logged, and the layout is left unchanged.
                Log.i("MyCategoryBrnadModle", e.toString());
            }

            @Override
            public void onResponse(final CategoryList lists) {

                // Cards are appended in the order the server lists the categories. A category with
                // a null brand list gets no card, while an empty list still yields a card that
                // shows only its name.
                for (Category category : lists.getData()) {
                    /**
                     * 如果BrindList是空的，就不向上添加
                     */
                    if(category.getSubBrandList()!=null){
                        mLinearLayout.addView(setCategoryItemView(mContext, category.getCatName(), category.getSubBrandList()));
                    }

                }

            }
        }, params);

    }

    /**
     * 设置一个Item的view
     *
     * @param mContext
     * @param subBrandList
     * @return
     */
    private View setCategoryItemView(final Context mContext, String name, final List<Brand> subBrandList) {

        // Inflated with no parent; the card is attached only later, by addView in the callback.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_category_barnd_item, null);

        // Rebinds the shared fields to this card's views. This must run before they are used
        // below, or they would still point at the previous card, or be null on the first call.
        ButterKnife.bind(this, rootView);


        CommentUtil.setText(name, itemName);

        // Fills at most eight slots. With 3 brands, only slots 1_1 to 1_3 get logos and listeners,
        // and the rest keep their layout default; with 12 brands, brands 8-11 are not shown.
        for (int i = 0; i < subBrandList.size() && i < 8; i++) {


            // Index maps to slot as row = i / 4 + 1 and column = i % 4 + 1; for example, i = 5
            // gives row 2, column 2.
            switch (i) {
                case 0:
                    Glide.with(mContext).load(subBrandList.get(i).getBrandLogo()).into(category_brand_row_1_1);
                    // The listener reads subBrandList, not the field, so it keeps this card's
                    // brand id even after the fields are rebound to later cards.
                    category_brand_row_1_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, BrandDetailActivity.class);
                            // NEW_TASK is needed because mContext may not be an Activity, and
                            // starting an activity from a non-Activity context requires this flag.
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            // The brand id is sent as a String extra under the key brindId.
                            intent.putExtra("brindId",String.valueOf(subBrandList.get(0).getBrandId()));
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    Glide.with(mContext).load(subBrandList.get(i).getBrandLogo()).into(category_brand_row_1_2);
                    category_brand_row_1_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, BrandDetailActivity.class);
                            intent.putExtra("brindId",String.valueOf(subBrandList.get(1).getBrandId()));
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    Glide.with(mContext).load(subBrandList.get(i).getBrandLogo()).into(category_brand_row_1_3);
                    category_brand_row_1_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, BrandDetailActivity.class);
                            intent.putExtra("brindId",String.valueOf(subBrandList.get(2).getBrandId()));
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    Glide.with(mContext).load(subBrandList.get(i).getBrandLogo()).into(category_brand_row_1_4);
                    category_brand_row_1_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, BrandDetailActivity.class);
                            intent.putExtra("brindId",String.valueOf(subBrandList.get(3).getBrandId()));
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 4:
                    Glide.with(mContext).load(subBrandList.get(i).getBrandLogo()).into(category_brand_row_2_1);
                    category_brand_row_2_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, BrandDetailActivity.class);
                            intent.putExtra("brindId",String.valueOf(subBrandList.get(4).getBrandId()));
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 5:
                    Glide.with(mContext).load(subBrandList.get(i).getBrandLogo()).into(category_brand_row_2_2);
                    category_brand_row_2_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, BrandDetailActivity.class);
                            intent.putExtra("brindId",String.valueOf(subBrandList.get(5).getBrandId()));
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 6:
                    Glide.with(mContext).load(subBrandList.get(i).getBrandLogo()).into(category_brand_row_2_3);
                    category_brand_row_2_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, BrandDetailActivity.class);
                            intent.putExtra("brindId",String.valueOf(subBrandList.get(6).getBrandId()));
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 7:
                    Glide.with(mContext).load(subBrandList.get(i).getBrandLogo()).into(category_brand_row_2_4);
                    category_brand_row_2_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, BrandDetailActivity.class);
                            intent.putExtra("brindId",String.valueOf(subBrandList.get(7).getBrandId()));
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
            }


        }


        // Returns the card unattached; the network callback adds it to the layout.
        return rootView;
    }

}
