/*
 * A shopping-cart group row that inflates one layout as its only direct child, binds its views and
 * sends four tap targets to onClick. Three flags hold its state: iv_checkisChecked for the check
 * box, isEditOrFinish for the edit button and isGoPd for the pd button. A tap flips a flag,
 * restyles the views and reports to whichever listener is set. Goods views go into ll_addcartItem
 * and are mirrored in childViews, and the cd tap builds a search keyword from viewType and
 * countryName.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.utils.CommentUtil;

import java.util.ArrayList;
import java.util.List;

public class CartItem extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.iv_check)
    ImageView iv_check;
    @Bind(R.id.tv_poststyle)
    TextView tv_poststyle;
    @Bind(R.id.tv_postmessage)
    TextView tv_postmessage;
    @Bind(R.id.tv_editorfinish)
    TextView tv_editorfinish;
    @Bind(R.id.ll_addcartItem)
    LinearLayout ll_addcartItem;
    @Bind(R.id.rl_pd)
    RelativeLayout rl_pd;
    @Bind(R.id.tv_cd2)
    TextView tv_cd2;
    @Bind(R.id.rl_cd)
    RelativeLayout rl_cd;
    @Bind(R.id.tv_pd1)
    TextView tv_pd1;
    @Bind(R.id.tv_pd2)
    TextView tv_pd2;
    @Bind(R.id.tv_yfprice)
    TextView tv_yfprice;
    @Bind(R.id.tv_bgallprice)
    TextView tv_bgallprice;
    private OnSomeGoodsCheckedListener onSomeGoodsCheckedListener;
    private onCdOrPdOnClickListener onCdOrPdOnClickListener;
    private View view;
    private isEditedLIstener isEditedLIstener;
    private String countryName;
    private String viewType;
    String type;
    String countryId;

    public CartItem(Context context) {
        this(context, null);
    }

    public CartItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the layout root's own layout params are not applied; addView
        // then adds it with this LinearLayout's default params.
        view = LayoutInflater.from(context).inflate(R.layout.myui_cartitem, null);
        addView(view);
        // Binding must come before init, because setListener dereferences the bound fields.
        ButterKnife.bind(this, view);
        init();
    }
    /**
     * Holds the goods views added with addNewView, in insertion order. getChildViews returns this
     * same list, so a caller that edits it changes what CartItem holds without touching
     * ll_addcartItem.
     */
    List<View> childViews=new ArrayList<>();
    public List<View> getChildViews() {
        return childViews;
    }

    private void init() {
        setListener();
    }

    private void setListener() {
        iv_check.setOnClickListener(this);
        tv_editorfinish.setOnClickListener(this);
        rl_pd.setOnClickListener(this);
        rl_cd.setOnClickListener(this);
    }

    int count = 0;
    /**
     * 1 means checked and 0 means unchecked; only setCheckButtonStatus writes it.
     */
    int iv_checkisChecked = 0;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.iv_check:
                // Flips the state and then reports the new value, so a tap on an unchecked box
                // calls OnCheck(this, 1).
                if (iv_checkisChecked == 0) {
                    setCheckButtonStatus(1);
                } else {
                    setCheckButtonStatus(0);
                }
                if (onSomeGoodsCheckedListener != null) {
                    onSomeGoodsCheckedListener.OnCheck(this, iv_checkisChecked);
                }
                break;
            case R.id.tv_editorfinish:
                // The text is toggled before onEdit runs, so the listener can read the new state
                // from isEditOrFinish.
                setEditButtonStatus();
                if (isEditedLIstener != null) {
                    isEditedLIstener.onEdit(this);
                }
                break;
            case R.id.rl_pd:
                setPdButtonStatus();
                break;
            case R.id.rl_cd:
                // The toast appears on every tap, even when no listener is set.
                CommentUtil.showSingleToast(getContext(), "rl_cd跳到凑单界面");
                if (onCdOrPdOnClickListener != null) {
                    String keywords;
                    String countryName = getCountryName();
                    String viewType = getViewType();
                    // A viewType of xhFatherView gives the fixed keyword 保税现货. Any other value,
                    // null included, gives the country name followed by 直邮, and a null country
                    // name becomes the text null in front of it.
                    if("xhFatherView".equals(viewType)){
                        keywords = "保税现货";
                    }else {
                        keywords = countryName + "直邮";
                    }
                    onCdOrPdOnClickListener.OnCd(keywords);
                }
                break;
            default:
                break;
        }
    }

    //开放的类容改变接口
    public void setIsEditedLIstener(isEditedLIstener isEditedLIstener) {
        this.isEditedLIstener = isEditedLIstener;
    }

    /**
     * Only 1 shows the button. Any other value hides it with INVISIBLE, which keeps its space in
     * the layout.
     */
    public void setPdButtonisShow(int isShow) {
        if (isShow == 1) {
            rl_pd.setVisibility(VISIBLE);
        } else {
            rl_pd.setVisibility(INVISIBLE);
        }
    }

    public void setcdButtonisShow(int isShow) {
        if (isShow == 1) {
            rl_cd.setVisibility(VISIBLE);
        } else {
            rl_cd.setVisibility(INVISIBLE);
        }
    }

    public String getType() {
        return type;
    }

    public void setGoodsType(String type) {
        this.type = type;
    }

    /**
     * Any value other than 1 counts as unchecked. The image and flag change but no listener is
     * called, so setting the state from code does not trigger OnCheck.
     */
    public void setCheckButtonStatus(int isChecked) {
        if (isChecked == 1) {
            iv_check.setImageResource(R.drawable.checked);
            iv_checkisChecked = 1;
        } else {
            iv_check.setImageResource(R.drawable.unchecked);
            iv_checkisChecked = 0;
        }
    }

    public Integer getIsCheckedCount() {

        return count;
    }

    public int getCheckButtonStatus() {

        return iv_checkisChecked;
    }

    public void setPdButtonIsUsed(int isUsed) {
        rl_pd.setTag("现货类商品该功能不可用");
        // Only 1 enables the button. A disabled rl_pd does not deliver taps, so setPdButtonStatus
        // and onPd do not run from taps.
        if (isUsed == 1) {
            rl_pd.setEnabled(true);
        } else {
            rl_pd.setEnabled(false);
        }
    }

    public void setEditButtonStatus() {

        // Starts false and each call flips it; true shows 完成 and false shows 编辑.
        isEditOrFinish = !isEditOrFinish;
        if (isEditOrFinish)
            tv_editorfinish.setText("完成");
        else
            tv_editorfinish.setText("编辑");
    }

    boolean isEditOrFinish = false;

    public boolean isEditOrFinish() {
        return isEditOrFinish;
    }

    public void setPdButtonStatus() {
        // Flips isGoPd, restyles the button to match, and passes the new state to onPd as "1" or
        // "0" together with this item.
        isGoPd = !isGoPd;
        if (isGoPd) {
            rl_pd.setBackgroundColor(Color.parseColor("#ff4c82"));
            tv_pd1.setText("已拼单");
            tv_pd1.setTextColor(Color.WHITE);
            tv_pd2.setTextColor(Color.WHITE);
            if (onCdOrPdOnClickListener != null) {
                onCdOrPdOnClickListener.onPd("1", this);
            }

        } else {
            tv_pd1.setText("我要拼单");
            tv_pd1.setTextColor(Color.parseColor("#666666"));
            rl_pd.setBackgroundResource(R.drawable.cartitem_pd_shape);
            tv_pd2.setTextColor(Color.parseColor("#999999"));
            if (onCdOrPdOnClickListener != null) {
                onCdOrPdOnClickListener.onPd("0", this);
            }
        }
    }

    boolean isGoPd = false;

    /**
     * Applies the same styles as setPdButtonStatus for the given state and stores it, but neither
     * toggles nor calls onPd, so a later tap starts from this state.
     */
    public void setPdStatusShow(boolean isGoPd) {
        if (isGoPd) {
            rl_pd.setBackgroundColor(Color.parseColor("#ff4c82"));
            tv_pd1.setText("已拼单");
            tv_pd1.setTextColor(Color.WHITE);
            tv_pd2.setTextColor(Color.WHITE);
            this.isGoPd = isGoPd;
        } else {
            tv_pd1.setText("我要拼单");
            tv_pd1.setTextColor(Color.parseColor("#666666"));
            rl_pd.setBackgroundResource(R.drawable.cartitem_pd_shape);
            tv_pd2.setTextColor(Color.parseColor("#999999"));
            this.isGoPd = isGoPd;
        }
    }

    public void setOnCdOrPdOnClickListener(onCdOrPdOnClickListener onCdOrPdOnClickListener) {
        this.onCdOrPdOnClickListener = onCdOrPdOnClickListener;
    }


    public interface onCdOrPdOnClickListener {
        /**
         * isOnPd is "1" when pd was just turned on and "0" when it was turned off; view is the
         * CartItem that changed.
         */
        void onPd(String isOnPd, View view);

        /**
         * keyWords is the search text built in the rl_cd case of onClick.
         */
        void OnCd(String keyWords);
    }

    public interface isEditedLIstener {
        void onEdit(View view);
    }


    public void setPostprice(String price) {
        tv_yfprice.setText(price);
    }

    public void setaPoast(String price) {
        tv_cd2.setText(price);
    }

    public void setBgAllprice(String price) {
        tv_bgallprice.setText(price);
    }

    public String getBgAllprice() {
        // Appending an empty string turns the CharSequence into a String. Unlike getGoodsfrom, the
        // result is not trimmed.
        return tv_bgallprice.getText() + "";
    }

    public void setGoodsfrom(String place) {
        tv_poststyle.setText(place);
    }

    public String getGoodsfrom() {
        return tv_poststyle.getText().toString().trim();
    }

    public void setFreePost(String message) {
        // A null or empty message leaves the previous text in place.
        if (!TextUtils.isEmpty(message))
            tv_postmessage.setText(message);
    }

    public void addNewView(View view) {
        // Both steps keep childViews in step with the container's children; views added to
        // ll_addcartItem any other way are missing from the list.
        ll_addcartItem.addView(view);
        childViews.add(view);
    }

    @Override
    public void removeView(View view) {
        // Because of this override, removeView on a CartItem acts only on ll_addcartItem and
        // childViews, never on its own inflated child.
        ll_addcartItem.removeView(view);
        childViews.remove(view);
    }

    public void setOnSomeGoodsCheckedListener(OnSomeGoodsCheckedListener onSomeGoodsCheckedListener) {
        this.onSomeGoodsCheckedListener = onSomeGoodsCheckedListener;
    }

    public interface OnSomeGoodsCheckedListener {
        void OnCheck(View view, int isChecked);
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
}
