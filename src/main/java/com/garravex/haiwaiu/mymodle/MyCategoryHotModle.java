/*
 * Builds the hot-categories page. One asynchronous request returns the categories, each becomes a
 * card with a cover image, a caption and a flow of keyword labels, and a fixed block of search
 * shortcuts is appended after them. setCategory starts the request, and its callback calls
 * setItemView for each category and setBottomView once. Keyword taps go to the listener set
 * through setOnCategoryItemWordClickListener, while the bottom shortcuts open SearchForActivity
 * directly. The bound fields are shared and rebound for every card.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.SearchForActivity;
import com.garravex.haiwaiu.mybean.CategoryList;
import com.garravex.haiwaiu.myui.FlowLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CategoryNames;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个类的逻辑模块代理类，用于在填充的view中提前实现一些控件的监听事件
 * 代理类会创建服务器获取数据的对象
 *
 */

public class MyCategoryHotModle {

    /**
     * Cover image of the card most recently bound.
     */
    @Bind(R.id.category_goods_item_top_img)
    RecyclerImageView topImg;
    @Bind(R.id.top_img_tv)
    TextView tv;

    /**
     * Receives one TextView per keyword. It belongs to the current card only until the next bind,
     * so labels are added right after binding.
     */
    @Bind(R.id.category_name_list_container)
    FlowLayout namesContainer;

    /**
     * Set by the caller. Every keyword tap calls it, so it has to be set before any label is
     * clicked.
     */
    private OnCategoryItemWordClickListener mOnCategoryItemWordClickListener;

    /**
     * 获取网络数据，并且将数据填入自己创建的view
     */
    public void setCategory(final Context mContext, final LinearLayout mLinearLayout) {

        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        params.put("appVersion", "1.0");

        // Errors are ignored, so on failure nothing is added to the layout, not even the bottom
        // block.
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.categoryHotUrl, new OkHttpClientManager.ResultCallback<CategoryList>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CategoryList data) {

                String[] herf_names = null;

                // Keyword arrays are picked by position, not by category content: index 0 gets
                // MotherBaby, 1 Beauty, 2 Health, and every later index HomeLife, so a fifth
                // category repeats the HomeLife words.
                for (int i = 0; i < data.getData().size(); i++) {

                    if (i == 0) {
                        herf_names = CategoryNames.MotherBaby;
                    } else if (i == 1) {
                        herf_names = CategoryNames.Beauty;
                    } else if (i == 2) {
                        herf_names = CategoryNames.Health;
                    } else {
                        herf_names = CategoryNames.HomeLife;
                    }
                    // Each category supplies its cover image URL and name, and its card is
                    // appended in response order.
                    View rootView = setItemView(mContext, data.getData().get(i).getCatnameCoverImages(), data
                            .getData().get(i).getCatName(), herf_names);
                    mLinearLayout.addView(rootView);
                }

                // Added after the loop, so the shortcut block always follows the last card; it is
                // added even when the list is empty.
                View bottomView = setBottomView(mContext);
                mLinearLayout.addView(bottomView);

            }
        }, params);


    }

    /**
     * 设置一个Item的view
     *
     * @param mContext
     * @param imgUrl
     * @param text
     * @param names
     * @return
     */
    private View setItemView(Context mContext, String imgUrl, String text, String[] names) {

        //初始化view，并且绑定控件，使用butterknife
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_category_goods_item, null);
        // Points the shared fields at this card's views; everything below writes into them.
        ButterKnife.bind(this, rootView);

        CommentUtil.setImage(mContext, imgUrl, topImg);
        CommentUtil.setText(text, tv);

        // One label per keyword, in array order. The captured name is what the tap handler passes
        // on.
        for (final String name : names) {
            TextView textView = new TextView(mContext);

            // Resource dimensions come back in pixels and are truncated to int. Left and right
            // margins use x20; top and bottom use y15.
            int margin_left = (int) mContext.getResources().getDimension(R.dimen.x20);
            int margin_top = (int) mContext.getResources().getDimension(R.dimen.y15);
            int margin_r = (int) mContext.getResources().getDimension(R.dimen.x20);
            int margin_bottom = (int) mContext.getResources().getDimension(R.dimen.y15);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(margin_left, margin_top, margin_r, margin_bottom);
            textView.setLayoutParams(params);

            textView.setText(name);
            //做文字颜色处理
            for (String redName : CategoryNames.redWords) {
                if (redName == name) {
                    textView.setTextColor(Color.parseColor("#ff0000"));
                    break;
                }
                textView.setTextColor(Color.parseColor("#666666"));
            }
            //设置字体大小
            float dimension = mContext.getResources().getDimension(R.dimen.x10);

            // COMPLEX_UNIT_PX is used because the resource dimension is already in pixels; an sp
            // unit would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
            /**
             * 将设置好的textview加入到container
             */
            namesContainer.addView(textView);

            // The handler passes the keyword text on to the external listener.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //交给外部设置的接口处理
                    mOnCategoryItemWordClickListener.onResponse(name);
                }
            });


        }


        return rootView;
    }


    /**
     * Replaces the listener for every card at once, because all the label handlers read this one
     * field when tapped.
     */
    public void setOnCategoryItemWordClickListener(OnCategoryItemWordClickListener
                                                           onCategoryItemWordClickListener) {

        mOnCategoryItemWordClickListener = onCategoryItemWordClickListener;

    }

    /**
     * Callback that receives the keyword text of a tapped label.
     */
    public interface OnCategoryItemWordClickListener {

        void onResponse(String name);


    }

    /**
     * Inflates the fixed shortcut block and wires its eight labels; each one opens a search for
     * its own displayed text.
     */
    private View setBottomView(final Context mComtext) {
        //初始化view
        View rootView = LayoutInflater.from(mComtext).inflate(R.layout.fragment_category_goods_bottom, null);

        // Plain findViewById, not ButterKnife, so these views never touch the shared bound fields.
        TextView category_goods_yuyou = (TextView) rootView.findViewById(R.id.category_goods_yuyou);
        TextView category_goods_mianmo = (TextView) rootView.findViewById(R.id.category_goods_mianmo);
        TextView category_goods_baowen = (TextView) rootView.findViewById(R.id.category_goods_baowen);
        TextView category_goods_zhiniao = (TextView) rootView.findViewById(R.id.category_goods_zhiniao);
        TextView category_goods_kouhong = (TextView) rootView.findViewById(R.id.category_goods_kouhong);
        TextView category_goods_yanxian = (TextView) rootView.findViewById(R.id.category_goods_yanxian);
        TextView category_goods_xifa = (TextView) rootView.findViewById(R.id.category_goods_xifa);
        TextView category_goods_naifen = (TextView) rootView.findViewById(R.id.category_goods_naifen);


        category_goods_yuyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mComtext, SearchForActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                // The search term is read from the clicked view at tap time, so it is whatever
                // text the layout shows, sent under the extra key seachWords.
                intent.putExtra("seachWords", ((TextView) v).getText().toString());

                mComtext.startActivity(intent);

            }
        });
        category_goods_mianmo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mComtext, SearchForActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("seachWords", ((TextView) v).getText().toString());

                mComtext.startActivity(intent);

            }
        });
        category_goods_baowen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mComtext, SearchForActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("seachWords", ((TextView) v).getText().toString());

                mComtext.startActivity(intent);

            }
        });
        category_goods_zhiniao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mComtext, SearchForActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("seachWords", ((TextView) v).getText().toString());

                mComtext.startActivity(intent);

            }
        });
        category_goods_kouhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mComtext, SearchForActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("seachWords", ((TextView) v).getText().toString());

                mComtext.startActivity(intent);

            }
        });
        category_goods_xifa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mComtext, SearchForActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("seachWords", ((TextView) v).getText().toString());
                mComtext.startActivity(intent);
            }
        });
        category_goods_yanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mComtext, SearchForActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("seachWords", ((TextView) v).getText().toString());
                mComtext.startActivity(intent);
            }
        });
        category_goods_naifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mComtext, SearchForActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("seachWords", ((TextView) v).getText().toString());
                mComtext.startActivity(intent);
            }
        });

        // Returned unattached; setCategory's callback adds it after the cards.
        return rootView;
    }


}
