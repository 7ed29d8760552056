/*
 * Lists collected goods, with image, name and price, and gives each row two kinds of action. An
 * add-to-cart text hands the goods to the MyCartModle singleton. A settings area opens a popup
 * with two choices: view the brand, or cancel the collection through the MyGoodsDetailsModle
 * singleton. Both server actions need a userId stored through SPUtils. Cancelling also removes the
 * item from the backing list and refreshes it. The popup is handled as in the brand list: one
 * shared popupWindow field, an icon set to collect_down while shown and collect_up on dismiss.
 */
package com.garravex.haiwaiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.BrandDetailActivity;
import com.garravex.haiwaiu.mybean.CollectItem;
import com.garravex.haiwaiu.mymodle.MyCartModle;
import com.garravex.haiwaiu.mymodle.MyGoodsDetailsModle;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.CommonViewHolder;
import com.garravex.haiwaiu.utils.SPUtils;

import java.util.List;

public class CollectsAdapter extends BaseAdapter {
    private List<CollectItem> collectItems=null;
    private Context context;
    /**
     * Holds the most recently created popup; its handlers dismiss whatever this field refers to
     * when they run.
     */
    private PopupWindow popupWindow;

    public CollectsAdapter(List<CollectItem> collectItems, Context context) {
        this.collectItems = collectItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return collectItems==null ? 0:collectItems.size();
    }

    @Override
    public CollectItem getItem(int position) {
        return collectItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_collect_list);
        ImageView riv_goodsicon = commonViewHolder.getIv(R.id.riv_goodsicon);
        TextView tv_goodsname= commonViewHolder.getTv(R.id.tv_goodsname);
        TextView tv_goodsprice = commonViewHolder.getTv(R.id.tv_goodsprice);
        final ImageView iv_setting = commonViewHolder.getIv(R.id.iv_setting);
        TextView tv_addcart=commonViewHolder.getTv(R.id.tv_addcart);
        FrameLayout fl_setting = commonViewHolder.getView(R.id.fl_setting,FrameLayout.class);

        // Captured by every click handler, so each action works on the item bound to this row at
        // bind time.
        final CollectItem collectItem = getItem(position);
        tv_addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentUtil.showSingleToast(context,"tv_addcart");
                String goodsId= collectItem.getGoodsId();
                String userId = SPUtils.getString(context, "userId");
                // With no stored userId the tap adds nothing; otherwise one unit (passed as the
                // string "1") of this goods is sent to the cart model.
                if (!TextUtils.isEmpty(userId)){
                    MyCartModle myCartModle = MyCartModle.getMyCartModle();
                    myCartModle.addGoodsToCartForApp(userId,goodsId,"1",null,null,false,context);
                }
            }
        });

        fl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(context).inflate(R.layout.window_collect_item, null);
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv_lookbrand = (TextView) view.findViewById(R.id.tv_lookbrand);
                tv_lookbrand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String brandId=collectItem.getBrandId();
                        // The brand id goes under the extra key "brindId", so BrandDetailActivity
                        // must read that exact key.
                        Intent intent = new Intent(context, BrandDetailActivity.class);
                        intent.putExtra("brindId",brandId);
                        context.startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                TextView tv_cancelcollect = (TextView) view.findViewById(R.id.tv_cancelcollect);
                tv_cancelcollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsId=collectItem.getGoodsId();
                        String userId = SPUtils.getString(context, "userId");
                        // The model call and the popup dismiss run only for a stored userId, but
                        // the item is removed locally either way.
                        if (!TextUtils.isEmpty(userId)){
                            MyGoodsDetailsModle myGoodsDetailsModle = MyGoodsDetailsModle.getMyGoodsDetailsModle();
                            myGoodsDetailsModle.CollectGoodsForApp(goodsId,userId,0);
                            popupWindow.dismiss();
                        }
                        collectItems.remove(collectItem);
                        // Redraws at once so the row disappears without waiting for any server
                        // result.
                        notifyDataSetChanged();
                    }
                });
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // Together with focusable and outside-touchable, the background lets a touch
                // outside the popup dismiss it, which restores the icon.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_setting.setBackgroundResource(R.drawable.collect_up);
                    }
                });
                // Drops below the settings icon, offset 10 pixels right and 10 pixels down.
                popupWindow.showAsDropDown(iv_setting,10,10);
                // The icon switches to collect_down only if the popup really shows; the dismiss
                // listener switches it back.
                if (popupWindow.isShowing()){
                    iv_setting.setBackgroundResource(R.drawable.collect_down);
                }
            }
        });
        Glide.with(context).load(collectItem.getGoodsImg()).into(riv_goodsicon);
        tv_goodsname.setText(collectItem.getGoodsName());
        // The price is concatenated as-is, e.g. 99 shows "¥99".
        tv_goodsprice.setText("¥"+collectItem.getShopPrice());
        return commonViewHolder.convertView;
    }

}
