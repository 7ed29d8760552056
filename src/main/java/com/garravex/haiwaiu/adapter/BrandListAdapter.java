/*
 * Lists followed brands, with logo, name and description, and gives each row a settings area that
 * opens a dropdown popup with a cancel action. Choosing cancel sends an asynchronous unfollow
 * request for the stored user and removes the brand from the backing list, then refreshes the
 * list. One popupWindow field is shared by all rows and replaced on each tap. The settings icon
 * shows collect_down while a popup is open and goes back to collect_up when it is dismissed.
 */
package com.garravex.haiwaiu.adapter;

import android.content.Context;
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
import com.garravex.haiwaiu.mybean.BrandsItem;
import com.garravex.haiwaiu.mybean.WebRespModel;
import com.garravex.haiwaiu.utils.CommonViewHolder;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandListAdapter extends BaseAdapter {
    private List<BrandsItem> brandsItems=null;
    private Context context;
    /**
     * Holds the most recently created popup; the cancel handler dismisses whatever this field
     * refers to when it runs.
     */
    private PopupWindow popupWindow;

    public BrandListAdapter(List<BrandsItem> brandsItems, Context context) {

        this.brandsItems = brandsItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return brandsItems ==null?0: brandsItems.size();
    }

    @Override
    public BrandsItem getItem(int position) {
        return brandsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_brand_list);
        final ImageView riv_brandicon = commonViewHolder.getIv(R.id.riv_brandicon);
        TextView tv_brandsname = commonViewHolder.getTv(R.id.tv_brandsname);
        TextView tv_brandmessage = commonViewHolder.getTv(R.id.tv_brandmessage);
        final ImageView iv_setting = commonViewHolder.getIv(R.id.iv_setting);
        FrameLayout fl_setting = commonViewHolder.getView(R.id.fl_setting,FrameLayout.class);
        // Captured by the click handlers, so removal acts on the item bound to this row at bind
        // time.
        final BrandsItem brandsItem=getItem(position);
        fl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(context).inflate(R.layout.window_brand_item, null);
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv_cancelcollect = (TextView) view.findViewById(R.id.tv_cancelcollect);
                tv_cancelcollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String brandId=brandsItem.getBrandId();
                        String userId = SPUtils.getString(context, "userId");
                        // The request is sent and the popup dismissed only when a userId is
                        // stored; the brand is removed from the local list in either case.
                        if (!TextUtils.isEmpty(userId)){
                            setDeletFoucsBrand(userId,getItem(position).getBrandId());
                            popupWindow.dismiss();
                        }
                        brandsItems.remove(brandsItem);
                        // Redraws the list after the removal so the row disappears at once,
                        // without waiting for the server response.
                        notifyDataSetChanged();
                    }
                });
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set together with focusable and outside-touchable, so a
                // touch outside the popup closes it and fires the dismiss listener.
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
                // listener restores collect_up.
                if (popupWindow.isShowing()){
                    iv_setting.setBackgroundResource(R.drawable.collect_down);
                }
            }
        });
        Glide.with(context).load(brandsItem.getBrandLogo()).into(riv_brandicon);
        tv_brandsname.setText(brandsItem.getBrandName());
        tv_brandmessage.setText(brandsItem.getBrandDesc());
        return commonViewHolder.convertView;
    }

    /**
     * Posts the form fields client, appVersion, userId and brandId asynchronously to
     * removeBrandFoucsUrl. The local list is changed by the caller regardless of what the response
     * contains.
     */
    private void setDeletFoucsBrand(String userId, String brandId) {
        //执行取消收藏的操作
        String url_cancelFocusB = HttpConstant.removeBrandFoucsUrl;
        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        params.put("appVersion", "1.0");
        params.put("userId", userId);
        params.put("brandId", brandId);
        OkHttpClientManager.doPostHttpAsyn(url_cancelFocusB, new OkHttpClientManager.ResultCallback<WebRespModel>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(WebRespModel servResp) {
                int status = servResp.getResultCode();
                if (status == 0) {
                }

            }
        }, params);

    }
}
