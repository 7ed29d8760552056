/*
 * Sort bar for a search result list: it inflates R.layout.search_header, binds three text labels
 * through ButterKnife, and turns taps on them into sort requests. onClick highlights the tapped
 * label, resets the other two to the plain colour, and reports a sort field and direction to the
 * callback interface that matches the label. Price and popularity labels flip their direction on
 * each tap, tracked in per-label flags, while the sales label always asks for descending. Callers
 * must register all three callbacks through the setters before the user can tap, since onClick
 * calls them directly.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class SearchResultHeader extends LinearLayout implements View.OnClickListener{

    @Bind(R.id.price_order)
    TextView price_order;
    @Bind(R.id.count_order)
    TextView count_order;
    @Bind(R.id.hot_order)
    TextView hot_order;
    private PriceOrder mPriceOrder;
    private DefaultOrder mDefaultOrder;
    private HotOrder mHotOrder;

    /**
     * 0 means the next tap sorts descending and 1 means ascending; each flag is kept on its own
     * and is not reset when another label is tapped, so returning to price resumes the alternation
     * where it left off.
     */
    private int price_order_flag=0;
    private int hot_order_flag=0;

    public SearchResultHeader(Context context) {
        this(context,null);
    }

    public SearchResultHeader(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SearchResultHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * bind must follow the inflation so the binder can find the ids, and the listeners must follow
     * bind because the fields are null until then.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_header,this);
        ButterKnife.bind(this);
        count_order.setOnClickListener(this);
        price_order.setOnClickListener(this);
        hot_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.count_order:
                count_order.setTextColor(Color.parseColor("#ff4c82"));
                price_order.setTextColor(Color.parseColor("#121212"));
                hot_order.setTextColor(Color.parseColor("#121212"));
                // Sales ordering has no toggle; every tap repeats the same descending request.
                mDefaultOrder.setDefahltOrerdData("saleSort","desc");
                break;
            case R.id.price_order:
                price_order.setTextColor(Color.parseColor("#ff4c82"));
                count_order.setTextColor(Color.parseColor("#121212"));
                hot_order.setTextColor(Color.parseColor("#121212"));
                // First tap: flag 0, so the label shows ▼, desc is requested and the flag becomes
                // 1; the second tap shows ▲, asks for asc and sets the flag back to 0.
                if(price_order_flag==0) {
                    price_order.setText("价格 ▼");
                    price_order_flag=1;
                    mPriceOrder.setPriceOrderData("priceSort","desc");
                }else {
                    price_order.setText("价格 ▲");
                    price_order_flag=0;
                    mPriceOrder.setPriceOrderData("priceSort","asc");
                }
                break;
            case R.id.hot_order:
                hot_order.setTextColor(Color.parseColor("#ff4c82"));
                count_order.setTextColor(Color.parseColor("#121212"));
                price_order.setTextColor(Color.parseColor("#121212"));
                if(hot_order_flag==0){
                    hot_order.setText("人气 ▼");
                    hot_order_flag=1;
                    mHotOrder.setHotOrderData("clickSort","desc");
                }else{
                    hot_order.setText("人气 ▲");
                    hot_order_flag=0;
                    mHotOrder.setHotOrderData("clickSort","asc");
                }
                break;
        }
    }

    public void setDefaultOrder(DefaultOrder defaultOrder) {
        mDefaultOrder = defaultOrder;
    }

    public void setPriceOrder(PriceOrder priceOrder) {
        mPriceOrder = priceOrder;
    }

    public void setHotOrder(HotOrder hotOrder) {
        mHotOrder = hotOrder;
    }

    public interface PriceOrder{
        void setPriceOrderData(String sortName,String sortType);
    }

    public interface DefaultOrder{
        void setDefahltOrerdData(String sortName,String sortType);
    }

    public interface HotOrder{
        void setHotOrderData(String sortName,String sortType);
    }
}
