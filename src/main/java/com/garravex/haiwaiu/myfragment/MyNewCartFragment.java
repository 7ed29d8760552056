/*
 * Shows the signed-in user's shopping cart, grouped by type, and keeps the totals and the saved
 * cart count in step with server replies. onResume reads the stored user id. If it is present,
 * init registers this fragment's callbacks on the shared MyCartModle and asks for the free-postage
 * thresholds and the goods list; otherwise a login prompt is shown. The list reply builds a
 * CartItem per "zy" type and one shared CartItem for all other types, each filled with
 * CartItemChildView rows. Row and group actions go to the model, and its callbacks refresh the
 * price labels, single groups, and the fields mTotalBalancePrice, typeCount and allSelect that the
 * click handler reads.
 */
package com.garravex.haiwaiu.myfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.GoodsDetailsActivity;
import com.garravex.haiwaiu.activity.HomeActivity;
import com.garravex.haiwaiu.activity.LoginActivity;
import com.garravex.haiwaiu.activity.OrderSubmitActivity;
import com.garravex.haiwaiu.activity.SearchForActivity;
import com.garravex.haiwaiu.mybean.Cart;
import com.garravex.haiwaiu.mybean.CartModel;
import com.garravex.haiwaiu.mybean.CartType;
import com.garravex.haiwaiu.mymodle.MyCartModle;
import com.garravex.haiwaiu.myui.CartItem;
import com.garravex.haiwaiu.myui.CartItemChildView;
import com.garravex.haiwaiu.myui.MyLinearLayout;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNewCartFragment extends MyBaseFragment implements View.OnClickListener {

    /**
     * Log tag for the postage and batch-selection messages below.
     */
    String tag = "MyNewCartFragment";
    /**
     * True once the shared group view for non-"zy" types has been added in the current build, so
     * later types reuse it instead of adding another.
     */
    private boolean isXhCreated = false;
    private MyCartModle myCartModle;
    private String USERID;
    private MyLinearLayout ll_cart_main;
    private ImageView iv_allselected;
    private TextView tv_allPrice;
    private TextView postPrice;
    private TextView tv_js;
    private CartItem xhFatherView;
    private View view;
    /**
     * Free-postage thresholds kept as numeric text, since setCdOrPdShow parses them with new
     * BigDecimal; they stay "0" until the postage reply arrives.
     */
    private String avoidXh = "0";
    private String avoidZy = "0";
    private LinearLayout ll_bottom;

    @Override
    public View creatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up the views here; listeners and data are attached in onResume, after the
        // user id is known.
        view = inflater.inflate(R.layout.fragment_newcart, null);
        ll_cart_main = (MyLinearLayout) view.findViewById(R.id.ll_cart_main);
        iv_allselected = (ImageView) view.findViewById(R.id.iv_allselected);
        tv_allPrice = (TextView) view.findViewById(R.id.tv_allPrice);
        postPrice = (TextView) view.findViewById(R.id.postPrice);
        tv_js = (TextView) view.findViewById(R.id.tv_js);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        return view;
    }

    public void onResume() {
        super.onResume();
        // The cart is loaded again on every resume, because onPause empties the list layout.
        String userId = SPUtils.getString(getContext(), "userId");
        if (!TextUtils.isEmpty(userId)) {
            ll_bottom.setVisibility(View.VISIBLE);
            USERID = userId;
            init();
        } else {
            ll_bottom.setVisibility(View.GONE);
            // With no stored user id, nothing is requested; the empty view is shown in its login
            // variant instead.
            showNoGoodsView(false);
        }

    }

    // 购物车无商品显示
    private void showNoGoodsView(boolean isLogin) {
        // Each call inflates a new placeholder and appends it to ll_cart_main, fixed at the y800
        // dimension in height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cart_nogoods, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.y800));
        LinearLayout ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
        TextView tv_gobuy = (TextView) view.findViewById(R.id.tv_gobuy);
        // isLogin true means a signed-in user with an empty cart: the login row and bottom bar are
        // hidden. False shows the login link and wires it to onClick.
        if (isLogin) {
            ll_bottom.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
            tv_gobuy.setText("开始购物吧");
        } else {
            ll_login.setVisibility(View.VISIBLE);
            TextView tv_login = (TextView) view.findViewById(R.id.tv_login);
            tv_login.setOnClickListener(this);
            tv_gobuy.setText("去逛逛");
        }
        tv_gobuy.setOnClickListener(this);
        view.setLayoutParams(layoutParams);
        ll_cart_main.addView(view);
    }

    private void init() {
        // Wires the select-all and checkout buttons before any data arrives.
        setOnClickListener();
        // 模块类初始化
        myCartModle = MyCartModle.getMyCartModle();
        myCartModle.setOnGetCartGoodsPotageListener(onGetCartGoodsPotageListener);
        myCartModle.setOnGetCartListListener(onGetCartListListener);
        myCartModle.setPatchUpdateCartSelectStatus(patchUpdateCartSelectStatus);
        myCartModle.setUpdateCartSelectStatusListener(updateCartSelectStatusListener);
        myCartModle.setOnGoodsCountChangeListener(onGoodsCountChangeListener);
        myCartModle.setOnCartGoodsDelete(onCartGoodsDelete);
        // The postage request is sent before the list request, but the thresholds are only read
        // when the list is built; if the list reply comes first, the labels use the previous
        // values.
        myCartModle.sendRequestForqueryPostage(USERID);
        Log.d("demo", "----1");
        myCartModle.sendRequestForGoodsList(USERID, "cart");
    }

    MyCartModle.onGetCartGoodsPotageListener onGetCartGoodsPotageListener = new MyCartModle.onGetCartGoodsPotageListener() {

        @Override
        public void getCartGoodsPotageMessage(String avoidXhAmount, String avoidZyAmount, String pdAmount,
                                              String xhAmount, String zyAmount) {
            // Only the two free-postage thresholds are kept; the other three amounts are ignored.
            avoidXh = avoidXhAmount;
            avoidZy = avoidZyAmount;
            Log.d(tag, MyNewCartFragment.this.avoidXh + "---" + MyNewCartFragment.this.avoidZy);
        }
    };

    /**
     * Last total of the selected goods reported by any model callback; checkout is allowed only
     * while it is greater than zero.
     */
    private BigDecimal mTotalBalancePrice;

    // 购物车数据回调
    MyCartModle.onGetCartListListener onGetCartListListener = new MyCartModle.onGetCartListListener() {

        @Override
        public void getCartList(BigDecimal totalBalancePrice, List<CartType> shoppingCartTypeList,
                                int shoppingCartNum) {
            // Stored even when null, so checkout then treats the cart as having nothing selected.
            mTotalBalancePrice = totalBalancePrice;
            // A count of 0 shows the signed-in empty view and leaves the price labels and saved
            // count untouched.
            if (shoppingCartNum == 0) {
                showNoGoodsView(true);
            } else {
                if (totalBalancePrice == null) {
                    // A null total is shown as "¥0.0" rather than "¥null".
                    tv_allPrice.setText("¥0.0");
                } else {
                    tv_allPrice.setText("¥" + totalBalancePrice);
                }
                BigDecimal sumPostPrice = getSumPostPrice(shoppingCartTypeList);
                postPrice.setText("¥" + sumPostPrice);
                showCartList(totalBalancePrice, shoppingCartTypeList);
                // Saves the item count as text under "cartGoodsNum" in SPUtils; the other
                // callbacks that carry a count update the same key.
                SPUtils.put(getContext(), "cartGoodsNum", shoppingCartNum + "");
            }
        }
    };

    // 创建Goodslistview
    private void showCartList(BigDecimal totalBalancePrice, List<CartType> shoppingCartTypeList) {
        // Rebuilds from nothing: removes all views and clears the layout's group lists, then
        // resets the shared-group flag and typeCount.
        ll_cart_main.removeAllViews();
        ll_cart_main.clear();
        isXhCreated = false;
        if (shoppingCartTypeList != null) {
            typeCount = 0;
            for (CartType cartType : shoppingCartTypeList) {
                String type = cartType.getType();
                // Every "zy" type gets its own group view. Any other type string falls into the
                // else branch and shares xhFatherView.
                if ("zy".equals(type)) {

                    CartItem zyFatherView = new CartItem(getContext());
                    ll_cart_main.addZyView(zyFatherView);
                    typeCount++;
                    zyFatherView.setBgAllprice("¥" + cartType.getBalancePrice());
                    zyFatherView.setPostprice("¥" + cartType.getPostage());
                    zyFatherView.setGoodsfrom(cartType.getCountryName() + "直邮");
                    zyFatherView.setFreePost("满" + avoidZy + "元包邮");
                    zyFatherView.setCountryName(cartType.getCountryName());
                    zyFatherView.setViewType("zyFatherView");
                    zyFatherView.setCountryId(cartType.getCountryId());
                    zyFatherView.setOnCdOrPdOnClickListener(onCdOrPdOnClickListener);
                    zyFatherView.setIsEditedLIstener(editListener);
                    zyFatherView.setOnSomeGoodsCheckedListener(onSomeGoodsCheckedListener);
                    // getIsPd is unboxed here, so only the exact value 1 turns the pd status on.
                    Integer isPd = cartType.getIsPd();
                    if (isPd == 1) {
                        zyFatherView.setPdStatusShow(true);
                    } else {
                        zyFatherView.setPdStatusShow(false);
                    }
                    setChildViewShow(type, cartType, zyFatherView);
                    setCdOrPdShow(cartType.getBalancePrice(), zyFatherView, "zyFatherView");
                    // The group's check box starts checked unless this type's selected total is
                    // zero.
                    setFatherViewChecked(cartType, zyFatherView);
                } else {
                    // 所有现货类型共用一个父视图
                    if (!isXhCreated) {
                        xhFatherView = new CartItem(getContext());
                        ll_cart_main.addXhView(xhFatherView);
                        isXhCreated = true;
                        typeCount++;
                    }
                    // These setters run for every non-"zy" type, so the shared view's price,
                    // postage and country end up showing the last such type, while its rows keep
                    // piling up from all of them.
                    xhFatherView.setGoodsfrom("保税现货");
                    xhFatherView.setaPoast("满" + avoidXh + "元包邮");
                    xhFatherView.setBgAllprice("¥" + cartType.getBalancePrice());
                    xhFatherView.setPostprice("¥" + cartType.getPostage());
                    xhFatherView.setCountryName(cartType.getCountryName());
                    xhFatherView.setViewType("xhFatherView");
                    xhFatherView.setFreePost("满" + avoidXh + "元包邮");
                    // pd button starts hidden for the shared group; setCdOrPdShow may change it
                    // next.
                    xhFatherView.setPdButtonisShow(0);
                    xhFatherView.setCountryId(cartType.getCountryId());
                    xhFatherView.setIsEditedLIstener(editListener);
                    xhFatherView.setOnCdOrPdOnClickListener(onCdOrPdOnClickListener);
                    xhFatherView.setOnSomeGoodsCheckedListener(onSomeGoodsCheckedListener);
                    setChildViewShow(type, cartType, xhFatherView);
                    setCdOrPdShow(cartType.getBalancePrice(), xhFatherView, "xhFatherView");
                    setFatherViewChecked(cartType, xhFatherView);
                }
            }
        }
    }

    private void setFatherViewChecked(CartType cartType, CartItem view) {
        // compareTo is used instead of equals so that "0.00" also counts as zero; e.g. a balance
        // of 0.00 gives status 0 (unchecked) and 12.50 gives 1.
        if (cartType.getBalancePrice().compareTo(new BigDecimal("0")) == 0) {
            view.setCheckButtonStatus(0);
        } else {
            view.setCheckButtonStatus(1);
        }
    }

    private void setChildViewShow(String type, CartType cartType, CartItem fatherView) {
        cartType.getShoppingCartNum();
        // Builds one row per Cart in this type's goods array and appends it to the given group
        // view.
        List<Cart> goodsArray = cartType.getGoodsArray();
        for (Cart cart : goodsArray) {
            CartItemChildView childView = new CartItemChildView(getContext());
            childView.setGoodsName(cart.getGoodsName());
            childView.setGoodsIcon(cart.getGoodsImgUrl());
            childView.setGoodsPrice("¥" + cart.getGoodsPrice());
            childView.setGoodsCount("x" + cart.getGoodsNumber());
            // The row keeps a reference to its group so the check and delete replies can find the
            // group to refresh.
            childView.setFatherView(fatherView);
            childView.setGoodsId(cart.getGoodsId() + "");
            fatherView.addNewView(childView);
            // The row's initial check state is the server's isselect value for that goods line.
            childView.setCheckButtonStatus(cart.getIsselect());
            childView.setOnCheckedStatusListener(onCheckedStatusListener);
            childView.setOnGoodsDeleteListener(onGoodsDeleteListener);

            // Tapping the goods icon opens GoodsDetailsActivity with this row's goods id as the
            // "goodsId" extra.
            View tv_goodsicon = childView.findViewById(R.id.tv_goodsicon);
            tv_goodsicon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("goodsId", childView.getGoodsId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                }
            });
        }
    }

    // 商品删除监听
    CartItemChildView.onGoodsDeleteListener onGoodsDeleteListener = new CartItemChildView.onGoodsDeleteListener() {

        @Override
        public void onBeDeleted(String id, CartItemChildView cartItemChildView) {
            // Passes the group and the row along so that onCartGoodsDelete can remove exactly this
            // row once the server replies.
            myCartModle.deleteGoodsFromCartForApp(USERID, id,
                    HttpConstant.deleteGoodsFromCartForApp,
                    cartItemChildView.getFatherView(), cartItemChildView);
        }
    };

    // 商品选中/未选中监听
    CartItemChildView.OnCheckedStatusListener onCheckedStatusListener = new CartItemChildView.OnCheckedStatusListener() {

        @Override
        public void onCheck(View childView, int isChecked) {
            // The row itself is handed to the model and comes back in
            // updateCartSelectStatusListener, where its group is found through getFatherView.
            myCartModle.updateCartSelectStatus(USERID + "", ((CartItemChildView) childView).getGoodsId(), isChecked,
                    childView);

        }
    };

    /**
     * Finds the type entry that belongs to this group, and refreshes the group's price, postage,
     * cd/pd buttons and row check states from it. A type matches when its type string occurs
     * inside the group's view type and its country name is the same; only the first match is used.
     */
    private void setGoodsMessage(List<CartType> shoppingCartTypeList, CartItem fatherView) {
        for (CartType cartType : shoppingCartTypeList) {

            String countryName = fatherView.getCountryName();
            String viewType = fatherView.getViewType();
            if (viewType.contains(cartType.getType())) {
                if (countryName.equals(cartType.getCountryName())) {
                    fatherView.setBgAllprice("¥" + cartType.getBalancePrice());
                    fatherView.setPostprice("¥" + cartType.getPostage());
                    setCdOrPdShow(cartType.getBalancePrice(), fatherView, viewType);
                    setGoodsIsSelect(cartType, fatherView);

                    break;
                }
            }
        }
    }

    // 设置商品选中/未选中
    private void setGoodsIsSelect(CartType cartType, View view) {
        // Maps goods id to isselect; with duplicate ids, the later entry wins.
        List<Cart> goodsArray = cartType.getGoodsArray();
        // 现货类型共用一个父视图：按商品id找到本类型的行
        Map<String, Integer> isSelectByGoodsId = new HashMap<String, Integer>();
        for (Cart cart : goodsArray) {
            Integer isselect = cart.getIsselect();
            isSelectByGoodsId.put(cart.getGoodsId() + "", isselect);
        }
        CartItem fatherView = (CartItem) view;
        List<View> childViews = fatherView.getChildViews();
        // Rows whose ids are not in this type's array are left unchanged. This matters because the
        // shared group holds rows of several types.
        for (int i = 0; i < childViews.size(); i++) {
            CartItemChildView childView = (CartItemChildView) childViews.get(i);
            if (isSelectByGoodsId.containsKey(childView.getGoodsId())) {
                childView.setCheckButtonStatus(isSelectByGoodsId.get(childView.getGoodsId()));
            }
        }

    }

    // 设置凑单/拼单按钮的显示/隐藏
    private void setCdOrPdShow(BigDecimal allprice, CartItem fatherView, String viewType) {
        // A null total leaves both buttons as they are.
        if (allprice != null) {
            // Zero selected: the cd button is shown; the pd button is hidden for the shared group
            // and shown for a "zy" group.
            if (allprice.compareTo(new BigDecimal("0")) == 0) {
                fatherView.setcdButtonisShow(1);
                if ("xhFatherView".equals(viewType)) {
                    fatherView.setPdButtonisShow(0);
                } else if ("zyFatherView".equals(viewType)) {
                    fatherView.setPdButtonisShow(1);
                    fatherView.setcdButtonisShow(1);
                }
            } else if ("xhFatherView".equals(viewType) && allprice.compareTo(new BigDecimal(avoidXh)) == 1) {
                fatherView.setcdButtonisShow(0);
                fatherView.setPdButtonisShow(0);
            } else if ("zyFatherView".equals(viewType) && allprice.compareTo(new BigDecimal(avoidZy)) == 1) {
                fatherView.setcdButtonisShow(0);
                fatherView.setPdButtonisShow(0);
            }
        }
    }

    /**
     * Number of group views currently shown. It is set in showCartList and decremented when a
     * delete empties a group; reaching 0 shows the empty view.
     */
    private int typeCount;

    // 批量选中结果更新接口回调
    MyCartModle.patchUpdateCartSelectStatus patchUpdateCartSelectStatus = new MyCartModle.patchUpdateCartSelectStatus() {

        @Override
        public void onGetCartMessage(int shoppingCartNum, List<CartType> shoppingCartTypeList,
                                     BigDecimal totalBalancePrice, View view) {
            // The total is shown without a null check here, unlike in getCartList.
            mTotalBalancePrice = totalBalancePrice;
            tv_allPrice.setText("¥" + totalBalancePrice);
            BigDecimal sumPostPrice = getSumPostPrice(shoppingCartTypeList);
            postPrice.setText("¥" + sumPostPrice);
            CartItem fatherView = (CartItem) view;
            // A group view means a batch check on that group: only it is refreshed. A null view
            // comes from the select-all button, and the whole list is rebuilt.
            if (view != null) {
                setGoodsMessage(shoppingCartTypeList, fatherView);
            } else {
                showCartList(totalBalancePrice, shoppingCartTypeList);
            }

            // Adds up the check states of all group views; the sum is not used afterwards.
            int sum = 0;

            List<View> xhViews = ll_cart_main.getXhViews();
            List<View> zyViews = ll_cart_main.getZyViews();
            if (xhViews != null && xhViews.size() > 0) {
                for (View xhView : xhViews) {
                    int checkButtonStatus = ((CartItem) xhView).getCheckButtonStatus();
                    sum += checkButtonStatus;
                }
            }
            if (zyViews != null && zyViews.size() > 0) {
                for (View zyView : zyViews) {
                    int checkButtonStatus = ((CartItem) zyView).getCheckButtonStatus();
                    sum += checkButtonStatus;
                }
            }

        }
    };

    // 商品选中结果更新接口回调
    MyCartModle.updateCartSelectStatusListener updateCartSelectStatusListener = new MyCartModle.updateCartSelectStatusListener() {

        @Override
        public void onUpdate(CartModel data, View view) {
            BigDecimal totalBalancePrice = data.getTotalBalancePrice();
            mTotalBalancePrice = totalBalancePrice;
            List<CartType> shoppingCartTypeList = data.getShoppingCartTypeList();
            tv_allPrice.setText("¥" + totalBalancePrice);
            BigDecimal sumPostPrice = getSumPostPrice(shoppingCartTypeList);
            postPrice.setText("¥" + sumPostPrice);

            // The view is the row passed in onCheckedStatusListener, so the cast to
            // CartItemChildView depends on that call path.
            CartItemChildView childView = (CartItemChildView) view;
            CartItem fatherView = (CartItem) childView.getFatherView();
            setGoodsShowMessage(shoppingCartTypeList, fatherView);
            List<View> childViews = fatherView.getChildViews();
            // The group is checked only if every row is checked; e.g. rows with states 1, 1 and 0
            // sum to 2, which is not 3, so the group becomes unchecked.
            int sum = 0;
            for (View chs : childViews) {
                CartItemChildView ch = (CartItemChildView) chs;
                Integer checkButtonStatus = ch.getCheckButtonStatus();
                sum += checkButtonStatus;
            }
            if (sum == childViews.size()) {
                fatherView.setCheckButtonStatus(1);
            } else {
                fatherView.setCheckButtonStatus(0);
            }
            SPUtils.put(getContext(), "cartGoodsNum", data.getShoppingCartNum() + "");
        }

    };

    /**
     * Same matching and refresh as setGoodsMessage: the first type whose type string is inside the
     * group's view type and whose country name equals the group's wins.
     */
    private void setGoodsShowMessage(List<CartType> shoppingCartTypeList, CartItem fatherView) {
        for (CartType cartType : shoppingCartTypeList) {

            String countryName = fatherView.getCountryName();
            String viewType = fatherView.getViewType();
            if (viewType.contains(cartType.getType())) {
                if (countryName.equals(cartType.getCountryName())) {
                    fatherView.setBgAllprice("¥" + cartType.getBalancePrice());
                    fatherView.setPostprice("¥" + cartType.getPostage());
                    setCdOrPdShow(cartType.getBalancePrice(), fatherView, viewType);
                    setGoodsIsSelect(cartType, fatherView);
                    break;
                }
            }
        }
    }

    // 商品数量改变的接口回调
    MyCartModle.onGoodsCountChangeListener onGoodsCountChangeListener = new MyCartModle.onGoodsCountChangeListener() {

        @Override
        public void isReduce(BigDecimal totalBalancePrice, int shoppingCartNum) {
            // Count changes update only the total and the saved count; postage and group labels
            // are not refreshed here.
            mTotalBalancePrice = totalBalancePrice;
            tv_allPrice.setText("¥" + totalBalancePrice);
            SPUtils.put(getContext(), "cartGoodsNum", shoppingCartNum + "");
        }

        @Override
        public void isAdd(BigDecimal totalBalancePrice, int shoppingCartNum) {
            mTotalBalancePrice = totalBalancePrice;
            tv_allPrice.setText("¥" + totalBalancePrice);
            SPUtils.put(getContext(), "cartGoodsNum", shoppingCartNum + "");
        }

        @Override
        public void Success(String message, int status) {

        }
    };

    // 商品删除接口回调
    MyCartModle.onCartGoodsDelete onCartGoodsDelete = new MyCartModle.onCartGoodsDelete() {

        @Override
        public void OnDelete(CartModel data, View view, View childview) {
            mTotalBalancePrice = data.getTotalBalancePrice();
            tv_allPrice.setText("¥" + mTotalBalancePrice);
            postPrice.setText("¥" + getSumPostPrice(data.getShoppingCartTypeList()));
            // The reply carries the group and the row that were passed when the delete was
            // requested; the loop removes the row only if it is still in that group.
            List<View> childViews = ((CartItem) view).getChildViews();
            for (int i = 0; i < childViews.size(); i++) {
                if (childViews.get(i).equals(childview)) {
                    ((CartItem) view).removeView(childview);
                    break;
                }
            }
            // Refreshes the group from the new data before checking whether it has become empty.
            setGoodsShowMessage(data.getShoppingCartTypeList(), (CartItem) view);
            // An empty group is removed from the layout's list that matches its view type, and
            // typeCount is reduced by one.
            if (childViews.size() == 0) {
                if ("xhFatherView".equals(((CartItem) view).getViewType())) {
                    ll_cart_main.removeXhView(view);
                } else {
                    ll_cart_main.removeZyView(view);
                }
                typeCount--;
            }
            // Once the last group is gone, the signed-in empty view is shown.
            if (typeCount == 0) {
                showNoGoodsView(true);
            }

        }
    };

    CartItem.isEditedLIstener editListener = new CartItem.isEditedLIstener() {

        @Override
        public void onEdit(View view) {
            List<View> childViews = ((CartItem) view).getChildViews();
            for (View childview : childViews) {
                CartItemChildView ccv = (CartItemChildView) childview;
                // Toggles each row's display between viewing and editing.
                ccv.setShowViewStatus();
                boolean change = ccv.isChange();
                // When isChange reports true, the row's count control gets an upper limit of 99999
                // and is reset to its current start value. Otherwise the edited count is sent to
                // the server through setEditButtonView.
                if (change) {
                    ccv.setMaxCountContol(99999);
                    ccv.setCountContolStart(ccv.getCountContolStart());
                } else {
                    setEditButtonView(ccv, (CartItem) view);
                }
            }

        }
    };
    /**
     * Current state of the select-all button: 1 means checked, 0 unchecked. It is also the value
     * sent with the "qx" batch request.
     */
    int allSelect = 0;

    // 批量选中
    CartItem.OnSomeGoodsCheckedListener onSomeGoodsCheckedListener = new CartItem.OnSomeGoodsCheckedListener() {

        @Override
        public void OnCheck(View view, int ischecked) {
            String countryName = ((CartItem) view).getCountryName();
            String viewType = ((CartItem) view).getViewType();
            Log.d(tag, "批量更新" + countryName + viewType + ischecked);
            // Sends the group's view type, the new state and the group's country id. The group
            // view is passed along so the reply refreshes only this group.
            myCartModle.patchUpdateCartSelectStatus(viewType, USERID, ischecked, viewType, ((CartItem) view).getCountryId(),
                    view);

        }
    };

    CartItem.onCdOrPdOnClickListener onCdOrPdOnClickListener = new CartItem.onCdOrPdOnClickListener() {

        @Override
        public void OnCd(String keywords) {
            Log.d("demo", "凑单" + keywords);
            // cd opens SearchForActivity with the keywords in the "seachWords" extra.
            Intent intent = new Intent(getActivity(), SearchForActivity.class);
            intent.putExtra("seachWords", keywords);
            startActivity(intent);

        }

        @Override
        public void onPd(String content, View view) {
            // pd sends the given content for this group's country id; no reply callback is handled
            // here.
            myCartModle.updateCartIsPd(HttpConstant.updateCartIsPd, USERID,
                    ((CartItem) view).getCountryId(), content);
        }
    };

    private void setOnClickListener() {
        iv_allselected.setOnClickListener(this);
        tv_js.setOnClickListener(this);
    }

    public void onPause() {
        super.onPause();
        // Empties the list and the layout's group lists, so that the next onResume rebuilds
        // without duplicates.
        ll_cart_main.removeAllViews();
        ll_cart_main.clear();
        if (ll_cart_main.getChildCount() == 0) {
            isXhCreated = false;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_allselected:
                // allSelect is flipped first, so the request sends the new state; e.g. from 0 the
                // button turns checked and 1 is sent. The null view in the request makes the reply
                // rebuild the whole list.
                if (allSelect == 0) {
                    setCheckButtonStatus(1);
                } else {
                    setCheckButtonStatus(0);
                }
                myCartModle.patchUpdateCartSelectStatus("qx", USERID, allSelect, null, null, null);
                break;
            case R.id.tv_js:
                // Checkout counts the groups that are not in edit mode. It proceeds only when that
                // count equals the number of groups, i.e. no group is still being edited.
                int xhb = 0;
                int zyb = 0;
                int size = 0;
                List<View> xhViews = ll_cart_main.getXhViews();
                if (xhViews != null && xhViews.size() > 0) {
                    size += xhViews.size();
                    for (View xhView : xhViews) {
                        CartItem xh = (CartItem) xhView;
                        boolean editOrFinish = xh.isEditOrFinish();
                        if (!editOrFinish) {
                            xhb++;
                        }
                    }
                }
                List<View> zyViews = ll_cart_main.getZyViews();
                if (zyViews != null && zyViews.size() > 0) {
                    size += zyViews.size();
                    for (View zyView : zyViews) {
                        boolean editOrFinish = ((CartItem) zyView).isEditOrFinish();
                        if (!editOrFinish) {
                            zyb++;
                        }
                    }
                }
                Log.d("testdemo", size + "-----" + (xhb + zyb));
                if (xhb + zyb != size) {
                    CommentUtil.showSingleToast(getContext(), "请点击完成后结算");
                } else {
                    if (!TextUtils.isEmpty(USERID)) {
                        // 选中商品总价大于0时跳转到结算页面，否则提示选择要结算的商品
                        if(mTotalBalancePrice != null && mTotalBalancePrice.compareTo(new BigDecimal("0")) == 1){
                            Intent intent = new Intent(getActivity(), OrderSubmitActivity.class);
                            intent.putExtra("isFromCart", "1");
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                        }else {
                            CommentUtil.showSingleToast(getContext(), "请选中商品");
                        }

                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                    }
                }

                break;
            case R.id.tv_login:
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                break;
            case R.id.tv_gobuy:
                // Switches the host's bottom tab to home; the cast requires the fragment to be
                // hosted in HomeActivity.
                HomeActivity activity = (HomeActivity ) getActivity();
                RadioGroup home_page_rg = (RadioGroup) activity.findViewById(R.id.home_page_rg);
                home_page_rg.check(R.id.home_page_home);
                break;

        }
    }

    /**
     * Sends the difference between the edited count and the count control's start value as an add
     * or reduce request. For example, a count of 5 against a start of 3 adds 2, and a count of 2
     * against a start of 3 reduces by 1; equal values send nothing.
     */
    private void setEditButtonView(CartItemChildView childView, CartItem fatherView) {
        int count = childView.getGoodsCount() - childView.getCountContolStart();
        String goodsId = childView.getGoodsId();
        if (count > 0) {
            Log.d("MyCartFragment", "增加了" + count + goodsId);
            myCartModle.addGoodsToCartForApp(USERID, goodsId, Math.abs(count) + "", childView, fatherView, true,
                    getContext());
        } else if (count < 0) {
            Log.d("MyCartFragment", "减少了" + count + goodsId);
            myCartModle.reduceGoodsFromCartForApp(USERID, goodsId, Math.abs(count) + "", childView, fatherView);
        }
        int countContolStart = childView.getCountContolStart();
        // The label is set to start plus difference, which is the edited count; e.g. 3 + 2 shows
        // "x5".
        childView.setGoodsCount("x" + String.valueOf(countContolStart + count));
    }


    /**
     * Adds up the postage of every type entry; e.g. 10, 0 and 5.5 give 15.5. The list and each
     * postage must be non-null.
     */
    public BigDecimal getSumPostPrice(List<CartType> shoppingCartTypeList) {
        BigDecimal sum = new BigDecimal("0");
        for (CartType cartType : shoppingCartTypeList) {
            BigDecimal postage = cartType.getPostage();
            sum = sum.add(postage);
        }
        return sum;
    }

    /**
     * Only 1 counts as checked; any other value shows the unchecked image and stores 0.
     */
    public void setCheckButtonStatus(int isChecked) {
        if (isChecked == 1) {
            iv_allselected.setImageResource(R.drawable.checked);
            allSelect = 1;
        } else {
            iv_allselected.setImageResource(R.drawable.unchecked);
            allSelect = 0;
        }
    }

}
