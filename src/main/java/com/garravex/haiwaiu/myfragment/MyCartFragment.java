/*
 * Shows the signed-in user's shopping cart as grouped views and keeps the group totals, postage
 * labels, per-group check boxes and the global "all selected" box in step with replies from the
 * shared MyCartModle. onResume reads the stored userId; with one, init registers this fragment's
 * listeners on the model and asks for the free-postage thresholds and then the goods list, and
 * without one a login prompt is shown instead. The list reply builds one CartItem per "zy" country
 * and a single shared CartItem for every other type, each holding one CartItemChildView per goods.
 * Later check, group-check, delete and quantity-edit events go to the model, whose callbacks
 * recompute totals against the thresholds. onPause empties the page and the lookup collections so
 * the next onResume rebuilds everything from a fresh reply.
 */
package com.garravex.haiwaiu.myfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.garravex.haiwaiu.activity.HomeActivity;
import com.garravex.haiwaiu.activity.LoginActivity;
import com.garravex.haiwaiu.activity.OrderSubmitActivity;
import com.garravex.haiwaiu.mybean.Cart;
import com.garravex.haiwaiu.mybean.CartModel;
import com.garravex.haiwaiu.mybean.CartType;
import com.garravex.haiwaiu.mymodle.MyCartModle;
import com.garravex.haiwaiu.myui.CartItem;
import com.garravex.haiwaiu.myui.CartItemChildView;
import com.garravex.haiwaiu.myui.LoadProgressDialog;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles clicks on the checkout text, the all-select image, and the login and go-shopping links
 * of the empty-cart view.
 */
public class MyCartFragment extends MyBaseFragment implements View.OnClickListener {
    private LinearLayout ll_cart_main;
    /**
     * Image for the global all-select box; setCheckButtonStatus swaps its drawable and keeps
     * allSelect matching it.
     */
    private ImageView iv_allselected;
    private TextView tv_allPrice;


    private boolean isChecked = false;
    private View view;
    private TextView postPrice;
    private TextView tv_js;
    /**
     * Holds the id read in onResume and is sent with every model request; it stays "" when nobody
     * is signed in.
     */
    private String USERID = "";
    String tag = "MyCartFragment";
    private MyCartModle myCartModle;
    /**
     * Called by the model after a goods row is deleted; rootView is the group CartItem that was
     * passed to deleteGoodsFromCartForApp, beDeleteView the row inside it.
     */
    MyCartModle.onCartGoodsDelete onCartGoodsDelete = new MyCartModle.onCartGoodsDelete() {
        @Override
        public void OnDelete(CartModel data, View rootView, View beDeleteView) {
            // Searches by identity for the row in the group's child list and removes only the
            // first match.
            List<View> childViews = ((CartItem) rootView).getChildViews();
            for (int i = 0; i < childViews.size(); i++) {
                if (childViews.get(i) == beDeleteView) {
                    ((CartItem) rootView).removeView(beDeleteView);

                    break;
                }
            }

            // The group is dropped from the page, and the group count lowered, only when its child
            // list is found empty here.
            if (childViews.size() == 0) {
                ll_cart_main.removeView(rootView);
                typeCount--;
            }


            // Once no group views are left, the empty-cart view is added in its signed-in form,
            // which also hides the bottom bar.
            if (typeCount == 0) {
                showNoGoodsView(true);
            }
        }
    };
    private LoadProgressDialog loadProgressDialog;
    //监听选择是否加减
    MyCartModle.onGoodsCountChangeListener onGoodsCountChangeListener = new MyCartModle.onGoodsCountChangeListener() {
        // These count-change callbacks have empty bodies, so add and reduce replies change nothing
        // on this page.
        @Override
        public void isReduce(BigDecimal totalBalancePrice, int shoppingCartNum) {

        }

        @Override
        public void isAdd(BigDecimal totalBalancePrice, int shoppingCartNum) {

        }

        @Override
        public void Success(String returnMsg, int optType) {
        }
    };
    private CartItem xhCartView;
    private LinearLayout ll_bottom;

    /**
     * Scratch list that onUpdate fills with the "zy" entries of one reply and clears when that
     * reply has been handled.
     */
    List<CartType> newCartTypeList = new ArrayList<>();
    //监听用户点击选择按钮
    MyCartModle.updateCartSelectStatusListener updateCartSelectStatusListener = new MyCartModle.updateCartSelectStatusListener() {
        // Runs after a single goods row's check state has been sent to the model; view is the
        // CartItemChildView that was toggled.
        @Override
        public void onUpdate(CartModel data, View view) {
            List<CartType> shoppingCartTypeList = data.getShoppingCartTypeList();
            newCartTypeList.clear();

            // sum and sumPost add up totalPrice and postage of every non-"zy" group, and xhsum
            // adds up price times quantity over those groups' goods.
            BigDecimal sum = new BigDecimal("0");
            BigDecimal sumPost = new BigDecimal("0");
            BigDecimal xhsum = new BigDecimal("0");
            // The bottom postage label always shows postage summed over all groups, whatever was
            // toggled.
            BigDecimal sumPostPrice = getSumPostPrice(shoppingCartTypeList);
            postPrice.setText("¥" + sumPostPrice);
            for (CartType cartType : shoppingCartTypeList) {
                String type = cartType.getType();
                if (type.equals("zy")) {
                    newCartTypeList.add(cartType);
                } else {
                    BigDecimal postage = cartType.getPostage();
                    BigDecimal totalPrice = cartType.getTotalPrice();
                    BigDecimal balancePrice = cartType.getBalancePrice();


                    sum = sum.add(totalPrice);
                    sumPost = sumPost.add(postage);
                    // The shared group's button is decided on the running sum after each addition,
                    // so the last non-"zy" group settles it. Example with aXhAmount "88": a sum of
                    // 100 hides it (0), a sum of 0 hides it, a sum of 50 shows it (1).
                    if (sum.compareTo(new BigDecimal(aXhAmount)) == 1) {
                        xhCartView.setcdButtonisShow(0);

                    } else if (sum.compareTo(new BigDecimal("0")) == 0) {
                        xhCartView.setcdButtonisShow(0);
                    } else {
                        xhCartView.setcdButtonisShow(1);
                    }

                    List<Cart> goodsArray = cartType.getGoodsArray();
                    for (Cart cart : goodsArray) {
                        BigDecimal goodsPrice = cart.getGoodsPrice();
                        Integer goodsNumber = cart.getGoodsNumber();
                        // goodsNumber goes through a String into BigDecimal, so a price of 12.50
                        // and a quantity of 3 give 37.50.
                        BigDecimal goodsTotal = goodsPrice.multiply(new BigDecimal(String.valueOf(goodsNumber)));
                        xhsum = xhsum.add(goodsTotal);
                        Log.d(tag, xhsum + ",sum = " + sum);


                    }

                }

            }

            // BigDecimal.equals compares scale as well as value, so a total of 37.5 and a goods
            // sum of 37.50 count as different here and leave the shared group unchecked.
            if (xhsum.equals(sum)) {
                if (xhCartView != null) {
                    xhCartView.setCheckButtonStatus(1);
                }
            } else {
                if (xhCartView != null) {
                    xhCartView.setCheckButtonStatus(0);
                    // Any group not fully checked also unchecks the global all-select box.
                    setCheckButtonStatus(0);
                }
            }
            // Below the free-postage threshold the shared group shows its postage and price plus
            // postage; at or above it, it shows "¥0" postage and the bare sum. Example with
            // aXhAmount "88": sum 50 and postage 10 give "¥10" and "¥60"; sum 100 gives "¥0" and
            // "¥100".
            if (!(sum.compareTo(new BigDecimal(aXhAmount)) == 1 || sum.compareTo(new BigDecimal(aXhAmount)) == 0)) {
                if (xhCartView != null) {
                    xhCartView.setPostprice("¥" + sumPost);
                    xhCartView.setBgAllprice("¥" + sum.add(sumPost));
                }

            } else {
                if (xhCartView != null) {

                    xhCartView.setPostprice("¥0");
                    xhCartView.setBgAllprice("¥" + sum);
                }

            }


            Log.d("price", newCartTypeList + "");

            BigDecimal totalBalancePrice = data.getTotalBalancePrice();

            // The bottom total is taken from the model's reply, not from the sums computed above.
            tv_allPrice.setText("¥" + totalBalancePrice);


            // Finds which country's row list holds the toggled row; zyChildViewMaps is keyed by
            // the country name that showCartList also uses as the group view's tag.
            for (Map.Entry<String, List<CartItemChildView>> stringListEntry : zyChildViewMaps.entrySet()) {
                List<CartItemChildView> value = stringListEntry.getValue();
                if (value.contains(view)) {
                    Log.d("price", "包含");
                    String key = stringListEntry.getKey();
                    for (View zyView : zyViewList) {
                        // Group views are matched to the map key through their tag, and the reply
                        // entry through getCountryName, so all three rely on the same country
                        // string.
                        if (zyView.getTag().equals(key)) {
                            Log.d("price", "包含" + key + newCartTypeList.size());
                            for (CartType cartType : newCartTypeList) {

                                if (cartType.getCountryName().equals(key)) {
                                    BigDecimal totalPrice = cartType.getTotalPrice();
                                    BigDecimal postage = cartType.getPostage();
                                    BigDecimal balancePrice = cartType.getBalancePrice();
                                    Log.d("price", totalPrice + "," + postage);


                                    ((CartItem) zyView).setBgAllprice("¥" + balancePrice);
                                    ((CartItem) zyView).setPostprice("¥" + postage);


                                    // The same threshold rule as the shared group, but against
                                    // aZyAmount and switching both buttons of this country's
                                    // group.
                                    if (totalPrice.compareTo(new BigDecimal(aZyAmount)) == 1) {
                                        ((CartItem) zyView).setcdButtonisShow(0);
                                        ((CartItem) zyView).setPdButtonisShow(0);
                                    } else if (totalPrice.compareTo(new BigDecimal("0")) == 0) {
                                        ((CartItem) zyView).setcdButtonisShow(0);
                                        ((CartItem) zyView).setPdButtonisShow(0);
                                    } else {
                                        ((CartItem) zyView).setcdButtonisShow(1);
                                        ((CartItem) zyView).setPdButtonisShow(1);
                                    }

                                    // Counts the rows whose check status is 1 and compares that to
                                    // the goods count of the reply entry; a mismatch unchecks both
                                    // the group and the global box.
                                    List<View> childViews = ((CartItem) zyView).getChildViews();
                                    int allcount = 0;
                                    for (View childView : childViews) {
                                        int checkButtonStatus = ((CartItemChildView) childView).getCheckButtonStatus();
                                        if (checkButtonStatus == 1) {
                                            allcount++;
                                        }

                                    }
                                    if (cartType.getGoodsArray().size() == allcount) {
                                        ((CartItem) zyView).setCheckButtonStatus(1);

                                    } else {
                                        ((CartItem) zyView).setCheckButtonStatus(0);
                                        setCheckButtonStatus(0);
                                    }


                                    break;


                                }
                            }
                            // Clearing here keeps a later reply from matching entries of this one.
                            newCartTypeList.clear();


                        }
                    }


                    // Stops after the first map entry that holds the toggled row.
                    break;
                }


            }


        }

    };
    /**
     * Called by the model after a group check or the all-select state has been sent; view is the
     * group CartItem, or null for the all-select request made in onClick.
     */
    MyCartModle.patchUpdateCartSelectStatus patchUpdateCartSelectStatus = new MyCartModle.patchUpdateCartSelectStatus() {


        @Override
        public void onGetCartMessage(int shoppingCartNum, List<CartType> shoppingCartTypeList, BigDecimal totalBalancePrice, View view) {


            // Postage label and bottom total are refreshed first, in both branches below.
            BigDecimal sumPostPrice = getSumPostPrice(shoppingCartTypeList);
            postPrice.setText("¥" + sumPostPrice);

            tv_allPrice.setText("¥" + totalBalancePrice);

            if (view != null) {

                // The group's own check status is copied onto each of its rows, so ticking a group
                // ticks every goods in it.
                List<View> childViews = ((CartItem) view).getChildViews();
                int checkButtonStatus = ((CartItem) view).getCheckButtonStatus();

                for (View vv : childViews) {
                    if (checkButtonStatus == 1) {
                        ((CartItemChildView) vv).setCheckButtonStatus(1);

                    } else {
                        ((CartItemChildView) vv).setCheckButtonStatus(0);

                    }
                }


                // The shared group's goodsfrom is "保税现货", so anything not starting with "保税" is a
                // country group whose goodsfrom showCartList built as country name plus "直邮".
                if (!((CartItem) view).getGoodsfrom().startsWith("保税")) {
                    String goodsfrom = ((CartItem) view).getGoodsfrom();
                    String type = ((CartItem) view).getType();
                    Log.d("price", "直邮" + goodsfrom + type);
                    for (CartType cartType : shoppingCartTypeList) {
                        // The reply entry must match both the rebuilt goodsfrom string and the
                        // view's type before its figures are shown.
                        if (goodsfrom.equals(cartType.getCountryName() + "直邮")) {
                            if (type.equals(cartType.getType())) {
                                Log.d("price", "直邮" + cartType);

                                ((CartItem) view).setBgAllprice("¥" + cartType.getBalancePrice());


                                ((CartItem) view).setPostprice("¥" + cartType.getPostage());

                                // Here the buttons follow the entry's postage: shown when postage
                                // is above 0, hidden when it is 0.
                                if (cartType.getPostage().compareTo(new BigDecimal("0")) == 1) {
                                    ((CartItem) view).setcdButtonisShow(1);
                                    ((CartItem) view).setPdButtonisShow(1);

                                } else {
                                    ((CartItem) view).setcdButtonisShow(0);
                                    ((CartItem) view).setPdButtonisShow(0);
                                }

                                break;


                            }
                        }

                    }
                } else {
                    // For the shared group the button follows postage summed over every group,
                    // including "zy" ones.
                    if (sumPostPrice.compareTo(new BigDecimal("0")) == 1) {
                        ((CartItem) view).setcdButtonisShow(1);
                    } else {
                        ((CartItem) view).setcdButtonisShow(0);

                    }
                    BigDecimal sum = new BigDecimal("0");
                    BigDecimal sumPost = new BigDecimal("0");

                    for (CartType cartType : shoppingCartTypeList) {
                        if (cartType.getType().equals("xh")) {
                            BigDecimal postage = cartType.getPostage();
                            BigDecimal totalPrice = cartType.getTotalPrice();
                            BigDecimal balancePrice = cartType.getBalancePrice();


                            sum = sum.add(totalPrice);
                            sumPost = sumPost.add(postage);

                        }
                        // This check and the labels sit inside the loop, so they are rewritten for
                        // every entry and the values after the last entry are the ones left on
                        // screen.
                        if (!(sum.compareTo(new BigDecimal(aXhAmount)) == 1 || sum.compareTo(new BigDecimal(aXhAmount)) == 0)) {

                            xhCartView.setPostprice("¥" + sumPost);
                            xhCartView.setBgAllprice("¥" + sum.add(sumPost));

                        } else {

                            xhCartView.setPostprice("¥0");
                            xhCartView.setBgAllprice("¥" + sum);

                        }


                    }


                }

            } else {
                // All-select branch: "zy" balance prices and postages are kept in reply order,
                // while every other type is summed into one pair.
                List<BigDecimal> zySumList = new ArrayList<>();
                List<BigDecimal> zyPostList = new ArrayList<>();

                BigDecimal xhSum = new BigDecimal("0");
                BigDecimal xhPost = new BigDecimal("0");
                for (CartType cartType : shoppingCartTypeList) {
                    // In this branch the balance price, not totalPrice, is what gets added into
                    // xhSum.
                    BigDecimal totalPrice = cartType.getBalancePrice();
                    BigDecimal postage = cartType.getPostage();
                    if (cartType.getType().equals("zy")) {
                        zySumList.add(cartType.getBalancePrice());
                        zyPostList.add(cartType.getPostage());


                    } else {
                        xhSum = xhSum.add(totalPrice);
                        xhPost = xhPost.add(postage);
                    }
                }


                // Values are paired by index, so the i-th country view receives the i-th "zy"
                // entry of the reply; this holds only if both are in the same order and of equal
                // length.
                if (zyViewList != null && zyViewList.size() > 0) {
                    for (int i = 0; i < zyViewList.size(); i++) {

                        View zyView = zyViewList.get(i);
                        ((CartItem) zyView).setBgAllprice("¥" + String.valueOf(zySumList.get(i)));
                        ((CartItem) zyView).setPostprice("¥" + String.valueOf(zyPostList.get(i)));


                        // A positive overall balance is taken to mean everything was selected, so
                        // every group and row is ticked; a zero balance unticks them all and the
                        // global box.
                        if (totalBalancePrice.compareTo(new BigDecimal("0")) == 1) {
                            ((CartItem) zyView).setCheckButtonStatus(1);
                            List<View> childViews = ((CartItem) zyView).getChildViews();
                            for (View vv : childViews) {
                                ((CartItemChildView) vv).setCheckButtonStatus(1);
                            }


                        } else {
                            ((CartItem) zyView).setCheckButtonStatus(0);
                            setCheckButtonStatus(0);
                            List<View> childViews = ((CartItem) zyView).getChildViews();
                            for (View vv : childViews) {
                                ((CartItemChildView) vv).setCheckButtonStatus(0);
                            }
                        }


                    }
                }

                // The shared group, if one was built, gets the summed non-"zy" balance and postage
                // and the same all-or-nothing check state.
                if (xhCartView != null) {

                    xhCartView.setPostprice("¥" + xhPost);
                    xhCartView.setBgAllprice("¥" + xhSum);

                    if (totalBalancePrice.compareTo(new BigDecimal("0")) == 1) {
                        xhCartView.setCheckButtonStatus(1);
                        List<View> childViews = xhCartView.getChildViews();
                        for (View vv : childViews) {
                            ((CartItemChildView) vv).setCheckButtonStatus(1);
                        }


                    } else {
                        xhCartView.setCheckButtonStatus(0);
                        setCheckButtonStatus(0);
                        List<View> childViews = xhCartView.getChildViews();
                        for (View vv : childViews) {
                            ((CartItemChildView) vv).setCheckButtonStatus(0);
                        }
                    }
                }
            }


        }
    };
    //监听包邮情况
    MyCartModle.onGetCartGoodsPotageListener onGetCartGoodsPotageListener = new MyCartModle.onGetCartGoodsPotageListener() {
        // Stores the free-postage thresholds sent by the model; a null value falls back to "0" so
        // the BigDecimal comparisons elsewhere never see null.
        @Override
        public void getCartGoodsPotageMessage(String avoidXhAmount, String avoidZyAmount, String pdAmount, String xhAmount, String zyAmount) {
            if (avoidZyAmount != null) {
                MyCartFragment.this.aZyAmount = avoidZyAmount;
            } else {
                MyCartFragment.this.aZyAmount = "0";
            }


            if (avoidXhAmount != null) {
                MyCartFragment.this.aXhAmount = avoidXhAmount;
            } else {
                MyCartFragment.this.aXhAmount = "0";
            }


            if (xhAmount != null) {
                MyCartFragment.this.XHAmount = xhAmount;
            } else {
                MyCartFragment.this.XHAmount = "0";

            }


        }
    };
    /**
     * Thresholds as decimal strings, wrapped in new BigDecimal at each comparison; they stay "0"
     * until the postage reply arrives.
     */
    private String aXhAmount = "0";
    private String aZyAmount = "0";
    private String XHAmount = "0";
    private String ZYAmount = "0";


    /**
     * Counts group views on the page: one per "zy" country plus one for the shared group, reset on
     * each non-null list reply.
     */
    private int typeCount;//分组视图的数量（现货类型共用一个）


    /**
     * Receives the full cart from the model and builds the page from it.
     */
    MyCartModle.onGetCartListListener onGetCartListListener = new MyCartModle.onGetCartListListener() {
        //监听购物车商品列表;
        @Override
        public void getCartList(BigDecimal totalBalancePrice, List<CartType> shoppingCartTypeList, int shoppingCartNum) {
            // An empty cart adds the empty-cart view but still runs the code below.
            if (shoppingCartNum == 0) {
                showNoGoodsView(true);
            }
            BigDecimal allSum = new BigDecimal("0");
            if (totalBalancePrice == null) {
                tv_allPrice.setText("¥0.0");
            } else {
                tv_allPrice.setText("¥" + String.valueOf(totalBalancePrice));
            }


            if (shoppingCartTypeList != null) {

                // typeCount restarts here because showCartList increments it for each group view
                // it creates.
                typeCount = 0;

                for (CartType cartType : shoppingCartTypeList) {
                    //国家id
                    String countryId = cartType.getCountryId();
                    //国家名称
                    String countryName = cartType.getCountryName();

                    BigDecimal balancePrice = cartType.getBalancePrice();

                    cartType.getShoppingCartNum();
                    //xh保税商品,zy直邮商品
                    String type = cartType.getType();

                    //邮费
                    BigDecimal postage = cartType.getPostage();
                    //总价
                    BigDecimal totalPrice = cartType.getTotalPrice();
                    cartType.getIsPd();
                    List<Cart> goodsArray = cartType.getGoodsArray();
                    Log.d("DemoTest", totalPrice + "----" + postage);

                    // Each entry is handed to showCartList in reply order, which decides the order
                    // of the group views and of zyViewList.
                    showCartList(countryName, type, postage, totalPrice, goodsArray, countryId, balancePrice);
                    // allpostage is a field, so it keeps growing across replies until onPause
                    // resets it.
                    allpostage = allpostage.add(postage);


                    Log.d("xixi", countryName + "," + countryId + "," + type);


                    allSum = allSum.add(balancePrice);
                }

                // With a zero or missing total the postage label shows "¥0" rather than the
                // accumulated postage.
                if (totalBalancePrice == null || totalBalancePrice.compareTo(new BigDecimal("0")) == 0) {
                    postPrice.setText("¥0");
                } else {
                    postPrice.setText("¥" + String.valueOf(allpostage));
                }
                // The global box starts ticked only when the balance prices add up, scale
                // included, to the reply's total. Example: balances 30.00 and 20.00 against a
                // total of 50.00 tick it; a zero sum or any mismatch leaves it unticked.
                if (allSum.compareTo(new BigDecimal("0")) == 0) {

                    Log.d("price", "allSum" + allSum + "to," + totalBalancePrice);
                    setCheckButtonStatus(0);
                } else if (allSum.equals(totalBalancePrice)) {
                    setCheckButtonStatus(1);

                    Log.d("price", "相同" + allSum + "to," + totalBalancePrice);
                } else {
                    setCheckButtonStatus(0);


                }


            }

            // The loading dialog opened in init is closed here, whether or not the list was null.
            loadProgressDialog.stopLoadDidlog();


        }
    };
    private BigDecimal allpostage = new BigDecimal("0");//总邮费

    /**
     * Country names that already have a group view, so a second "zy" entry for the same country
     * reuses it.
     */
    private Set<String> countryList = new HashSet<>();

    /**
     * "zy" group views in creation order; the null-view branch of onGetCartMessage relies on this
     * order.
     */
    private List<View> zyViewList = new ArrayList<>();
    /**
     * Rows of each "zy" group keyed by country name, used to find the group of a toggled row and
     * to drive edit mode.
     */
    Map<String, List<CartItemChildView>> zyChildViewMaps = new HashMap<>();

    List<CartItemChildView> xhChildViewList = new ArrayList<>();
    /**
     * Set once the shared non-"zy" group exists, so later entries add their rows to it instead of
     * creating another.
     */
    boolean isxhAdded = false;
    /**
     * Mirror of the global box, 1 ticked and 0 unticked; the all-select click sends its new value
     * to the model.
     */
    int allSelect = 0;

    /**
     * Each time the page shows, it either loads the cart for the stored user or shows the login
     * prompt with the bottom bar hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("demo", "onResume");
        String userId = SPUtils.getString(getContext(), "userId");


        if (!TextUtils.isEmpty(userId)) {
            ll_bottom.setVisibility(View.VISIBLE);
            USERID = userId;
            // init asks for the cart again on every resume; onPause has already removed the
            // previous views.
            init();

        } else {
            ll_bottom.setVisibility(View.GONE);
            showNoGoodsView(false);


        }


    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing every view and clearing the lookups here keeps the next list reply from
        // stacking duplicate groups onto stale ones.
        ll_cart_main.removeAllViews();

        Log.d("demo", "onPause");


        newCartTypeList.clear();

        countryList.clear();
        zyViewList.clear();
        xhChildViewList.clear();
        zyChildViewMaps.clear();
        allpostage = new BigDecimal("0");
        // After removeAllViews the layout has no children, so the shared group is created again on
        // the next reply.
        if (ll_cart_main.getChildCount() == 0) {
            isxhAdded = false;
        }
    }

    /**
     * Inflates the cart layout and keeps references to the views the callbacks update; listeners
     * are attached later in init.
     */
    @Override
    public View creatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("demo", "creatView");
        view = inflater.inflate(R.layout.fragment_cart, null);
        ll_cart_main = (LinearLayout) view.findViewById(R.id.ll_cart_main);

        iv_allselected = (ImageView) view.findViewById(R.id.iv_allselected);
        tv_allPrice = (TextView) view.findViewById(R.id.tv_allPrice);
        postPrice = (TextView) view.findViewById(R.id.postPrice);
        tv_js = (TextView) view.findViewById(R.id.tv_js);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);


        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("demo", "onViewCreated");
    }

    /**
     * 没有商品的页面
     */
    private void showNoGoodsView(boolean isLogin) {
        // Builds the empty-cart view with a fixed height and appends it to the list container.
        // isLogin true hides the bottom bar and the login link; false shows the login link and
        // routes its clicks to onClick.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cart_nogoods, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y800));
        LinearLayout ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
        TextView tv_gobuy = (TextView) view.findViewById(R.id.tv_gobuy);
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
        // In both forms the go-shopping text is routed to onClick.
        tv_gobuy.setOnClickListener(this);
        view.setLayoutParams(layoutParams);
        ll_cart_main.addView(view);

    }

    /**
     * 初始化组件
     */

    private void init() {
        // Registers every model callback of this fragment on the shared model, shows the loading
        // dialog, then asks for the postage thresholds and the cart list for USERID.
        setListener();
        myCartModle = MyCartModle.getMyCartModle();
        myCartModle.setOnGetCartGoodsPotageListener(onGetCartGoodsPotageListener);
        myCartModle.setOnGetCartListListener(onGetCartListListener);
        myCartModle.setPatchUpdateCartSelectStatus(patchUpdateCartSelectStatus);
        myCartModle.setUpdateCartSelectStatusListener(updateCartSelectStatusListener);
        myCartModle.setOnGoodsCountChangeListener(onGoodsCountChangeListener);
        myCartModle.setOnCartGoodsDelete(onCartGoodsDelete);

        loadProgressDialog = LoadProgressDialog.createDialog(getContext());
        loadProgressDialog.show();


        // The thresholds are requested before the list, but this order alone does not ensure their
        // reply is handled first; until it is, the thresholds stay "0".
        myCartModle.sendRequestForqueryPostage(USERID);
        myCartModle.sendRequestForGoodsList(USERID, "cart");

    }

    /**
     * Adds up every group's postage; an empty list gives 0, and a null postage makes
     * BigDecimal.add throw.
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
     * 设置监听事件
     */
    private void setListener() {
        // Only the all-select image and checkout text are wired here; the empty-cart links are
        // wired in showNoGoodsView.
        iv_allselected.setOnClickListener(this);
        tv_js.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_js:
                // The stored userId is read again at click time, so signing out after the cart
                // loaded sends the user to login instead.
                String userId = SPUtils.getString(getContext(), "userId");
                if (!TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), OrderSubmitActivity.class);
                    // Tells the order screen it was opened from the cart.
                    intent.putExtra("isFromCart", "1");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);

                }
                break;
            case R.id.iv_allselected:
                CommentUtil.showSingleToast(getContext(), "全选");
                // The box is flipped first, so the model receives the new allSelect value; for
                // example 0 becomes 1 and 1 is sent with type "qx".
                setCheckButtonStatus(allSelect == 0 ? 1 : 0);
                // The null view makes onGetCartMessage take its all-groups branch.
                myCartModle.patchUpdateCartSelectStatus("qx", USERID, allSelect, null, null, null);
                break;
            case R.id.tv_login:
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getActivity().startActivity(intent);

                break;
            case R.id.tv_gobuy:

                // Assumes the host is HomeActivity and switches its bottom radio group to the home
                // tab.
                FragmentActivity activity = getActivity();

                ((RadioGroup) ((HomeActivity) activity).findViewById(R.id.home_page_rg)).check(R.id.home_page_home);
                break;
        }
    }

    /**
     * Adds one reply entry to the page: "zy" entries go into their country's group view, created
     * once per country, and every other type goes into the single shared group. Each goods becomes
     * a row wired to the model for check and delete.
     */
    private void showCartList(final String countryName, final String type, BigDecimal postage, BigDecimal totalPrice, List<Cart> goodsArray, final String countryId, BigDecimal balancePrice) {
        //显示商品的列表
        totalPrice = totalPrice == null ? new BigDecimal("0") : totalPrice;
        Log.d("demo", "显示列表" + type);
        // The "zy" branch needs a non-null balancePrice for its labels and comparisons; totalPrice
        // alone is defaulted to 0 above.
        if ("zy".equals(type)) {
            if (!countryList.contains(countryName)) {
                Log.d("demo", "不包含");
                final CartItem zyCartView = new CartItem(getContext());

                // A group check sends type "zy" with this country's id and the group view, which
                // comes back as the view in onGetCartMessage.
                zyCartView.setOnSomeGoodsCheckedListener(new CartItem.OnSomeGoodsCheckedListener() {
                    @Override
                    public void OnCheck(View view, int checkedStatus) {
                        myCartModle.patchUpdateCartSelectStatus("zy", USERID, checkedStatus, type, countryId, zyCartView);
                    }
                });

                Log.d("DemoTest", totalPrice + "--------" + new BigDecimal(aZyAmount));
                // Both buttons are hidden above the aZyAmount threshold or at a zero total and
                // shown otherwise. Example with aZyAmount "200": 250 hides, 0 hides, 150 shows.
                if (totalPrice.compareTo(new BigDecimal(aZyAmount)) == 1) {
                    zyCartView.setPdButtonisShow(0);
                    zyCartView.setcdButtonisShow(0);
                } else if (totalPrice.compareTo(new BigDecimal("0")) == 0) {
                    zyCartView.setPdButtonisShow(0);
                    zyCartView.setcdButtonisShow(0);
                } else {
                    zyCartView.setPdButtonisShow(1);
                    zyCartView.setcdButtonisShow(1);
                }


                //zy 直邮的标题
                zyCartView.setGoodsType("zy");
                zyCartView.setViewType("zyCartView");
                zyCartView.setCountryName(countryName);

                // The initial tick is overwritten further down by the balance-price test.
                zyCartView.setCheckButtonStatus(1);
                zyCartView.setFreePost("满" + aZyAmount + "元包邮");
                // The country name as tag is the key that onUpdate, the edit listener and the row
                // loop below use to find this view.
                zyCartView.setTag(countryName);
                zyViewList.add(zyCartView);
                typeCount++;

                countryList.add(countryName);
                zyCartView.setGoodsfrom(countryName + "直邮");
                zyCartView.setaPoast("满" + aZyAmount + "元包邮");
                zyCartView.setPostprice("¥" + postage);
                zyCartView.setBgAllprice("¥" + balancePrice);

                // The group starts ticked only when its balance price is above 0.
                if (balancePrice.compareTo(new BigDecimal("0")) == 1) {
                    zyCartView.setCheckButtonStatus(1);

                } else {
                    zyCartView.setCheckButtonStatus(0);
                }

                ll_cart_main.addView(zyCartView);


                Log.d("MyCartModle--直邮", countryName + zyViewList.size() + ", " + type + goodsArray.size());
                // Toggles edit mode for this country's rows: rows entering edit mode get a count
                // cap of 99999, and rows leaving it have their count change sent to the model.
                zyCartView.setIsEditedLIstener(new CartItem.isEditedLIstener() {
                    private List<CartItemChildView> cartItemChildViews;

                    @Override
                    public void onEdit(View v) {


                        // The rows are looked up by comparing the tapped view's tag with the map
                        // keys.
                        for (String key : zyChildViewMaps.keySet()) {
                            if (((CartItem) v).getTag().equals(key)) {
                                cartItemChildViews = zyChildViewMaps.get(key);
                                break;
                            }
                        }


                        if (cartItemChildViews != null) {
                            for (CartItemChildView cartItemChildView : cartItemChildViews) {
                                cartItemChildView.setShowViewStatus();
                                if (cartItemChildView.isChange()) {
                                    cartItemChildView.setMaxCountContol(99999);


                                } else {
                                    setEditButtonView(cartItemChildView, zyCartView);
                                }
                            }
                        }
                    }
                });
            }


            // Rows are added only to the group whose tag equals this entry's country, so an
            // existing group reused for a repeated country also receives them.
            for (int i = 0; i < zyViewList.size(); i++) {
                final View view = zyViewList.get(i);
                final List<CartItemChildView> childlist = new ArrayList<>();
                if (view.getTag().equals(countryName)) {
                    for (final Cart cart : goodsArray) {
                        final Long goodsId = cart.getGoodsId();
                        final Long userId = cart.getUserId();

                        // Each row keeps its goods and user id for the check request and passes
                        // the group view to the delete request, which onCartGoodsDelete later gets
                        // back as rootView.
                        final CartItemChildView cartItemChildView = new CartItemChildView(getContext());

                        cartItemChildView.setOnCheckedStatusListener(new CartItemChildView.OnCheckedStatusListener() {
                            @Override
                            public void onCheck(View view, final int isChecked) {
                                Log.d("hehe", "xianhuo" + cart.getGoodsName() + isChecked + cart.getGoodsId());
                                myCartModle.updateCartSelectStatus("" + String.valueOf(userId), "" + String.valueOf(goodsId), isChecked, cartItemChildView);
                            }
                        });
                        cartItemChildView.setOnGoodsDeleteListener(new CartItemChildView.onGoodsDeleteListener() {
                            @Override
                            public void onBeDeleted(String goodsId, CartItemChildView cartItemChildView) {
                                myCartModle.deleteGoodsFromCartForApp(USERID, goodsId, HttpConstant.deleteGoodsFromCartForApp, view, cartItemChildView);
                            }
                        });

                        cartItemChildView.setGoodsName(cart.getGoodsName());
                        cartItemChildView.setGoodsIcon(cart.getGoodsImgUrl());
                        cartItemChildView.setGoodsPrice("¥" + cart.getGoodsPrice());
                        cartItemChildView.setGoodsCount("x" + cart.getGoodsNumber());


                        cartItemChildView.setGoodsId(goodsId + "");
                        cartItemChildView.setGoodsType("zy");
                        // The row's tag is the index of its group in zyViewList.
                        cartItemChildView.setTag(i);


                        Log.d("xxx", goodsId + "," + userId + cart.getIsselect() + "," + cart.getGoodsName());


                        // The initial tick comes from the goods' select flag, and any value other
                        // than 1 leaves the row unticked.
                        if (cart.getIsselect() == 1) {
                            cartItemChildView.setCheckButtonStatus(1);
                        } else {
                            cartItemChildView.setCheckButtonStatus(0);
                        }


                        ((CartItem) view).addNewView(cartItemChildView);

                        childlist.add(cartItemChildView);

                    }
                    // put replaces any earlier list for the same country, so the map keeps only
                    // the rows from this call.
                    zyChildViewMaps.put(countryName, childlist);
                }

            }
        } else {


            // The shared group is built only for the first non-"zy" entry; its labels come from
            // that entry alone until a later callback recomputes them.
            if (!isxhAdded) {
                Log.d("demo", "显示列表现货");

                xhCartView = new CartItem(getContext());
                xhCartView.setOnSomeGoodsCheckedListener(new CartItem.OnSomeGoodsCheckedListener() {
                    @Override
                    public void OnCheck(View view, int checkedStatus) {
                        myCartModle.patchUpdateCartSelectStatus("xh", USERID, checkedStatus, type, null, xhCartView);
                    }
                });
                // This tick is overwritten below by the balance-price test.
                xhCartView.setCheckButtonStatus(1);
                xhCartView.setFreePost("满" + aXhAmount + "元包邮");
                xhCartView.setGoodsfrom("保税现货");
                xhCartView.setaPoast("满" + aXhAmount + "元包邮");
                xhCartView.setViewType("xhCartView");
                xhCartView.setPostprice("¥" + postage);
                xhCartView.setBgAllprice("¥" + balancePrice);
                xhCartView.setCountryName(countryName);

                ll_cart_main.addView(xhCartView);

                isxhAdded = true;
                typeCount++;
                // The shared group uses the editListener field, which walks xhChildViewList.
                xhCartView.setIsEditedLIstener(editListener);
                // The shared group's pd button is always hidden; only its cd button follows the
                // threshold rule.
                xhCartView.setPdButtonisShow(0);
                Log.d("DemoTest", aXhAmount + "--1");
                // Same rule as the country groups but against aXhAmount. Example with aXhAmount
                // "88": 100 hides the button, 0 hides it, 60 shows it.
                if (totalPrice.compareTo(new BigDecimal(aXhAmount)) == 1) {
                    xhCartView.setcdButtonisShow(0);
                } else if (totalPrice.compareTo(new BigDecimal("0")) == 0) {
                    xhCartView.setcdButtonisShow(0);
                } else {
                    xhCartView.setcdButtonisShow(1);
                }

                if (balancePrice.compareTo(new BigDecimal("0")) == 1) {
                    xhCartView.setCheckButtonStatus(1);

                } else {
                    xhCartView.setCheckButtonStatus(0);
                }


            }


            // Every non-"zy" entry adds its goods to the same shared group and to xhChildViewList.
            for (final Cart cart : goodsArray) {
                final Long goodsId = cart.getGoodsId();
                final Long userId = cart.getUserId();

                final CartItemChildView cartItemChildView = new CartItemChildView(getContext());

                cartItemChildView.setOnCheckedStatusListener(new CartItemChildView.OnCheckedStatusListener() {
                    @Override
                    public void onCheck(View view, int isChecked) {
                        Log.d("hehe", "zy" + cart.getGoodsName() + isChecked);
                        myCartModle.updateCartSelectStatus("" + String.valueOf(userId), "" + String.valueOf(goodsId), isChecked, cartItemChildView);
                    }
                });

                cartItemChildView.setOnGoodsDeleteListener(new CartItemChildView.onGoodsDeleteListener() {
                    @Override
                    public void onBeDeleted(String goodsId, CartItemChildView cartItemChildView) {
                        Log.d("879", goodsId + "--" + USERID);
                        myCartModle.deleteGoodsFromCartForApp(USERID, goodsId, HttpConstant.deleteGoodsFromCartForApp, xhCartView, cartItemChildView);
                    }
                });
                if (cart.getIsselect() == 1) {
                    cartItemChildView.setCheckButtonStatus(1);
                } else {
                    cartItemChildView.setCheckButtonStatus(0);
                }


                cartItemChildView.setGoodsId(goodsId + "");
                cartItemChildView.setGoodsName(cart.getGoodsName());
                cartItemChildView.setGoodsIcon(cart.getGoodsImgUrl());
                cartItemChildView.setGoodsPrice("¥" + cart.getGoodsPrice());
                cartItemChildView.setGoodsCount("x" + cart.getGoodsNumber());
                cartItemChildView.setGoodsType("xh");
                // Here the row's tag is the goods price rather than an index.
                cartItemChildView.setTag(cart.getGoodsPrice());

                xhCartView.addNewView(cartItemChildView);


                xhChildViewList.add(cartItemChildView);
            }
        }

    }

    /**
     * Sends the quantity change made in edit mode. Example: a start count of 2 and a count of 5
     * give editCount 3 and an add request for "3"; a count of 1 gives -1 and a reduce request for
     * "1"; no change sends nothing.
     */
    private void setEditButtonView(CartItemChildView cartItemChildView, CartItem xhCartView) {

        int editCount = cartItemChildView.getGoodsCount() - cartItemChildView.getCountContolStart();
        String goodsId = cartItemChildView.getGoodsId();
        if (editCount > 0) {
            Log.d("MyCartFragment", "增加了" + editCount);
            myCartModle.addGoodsToCartForApp(USERID, goodsId, editCount + "", cartItemChildView, xhCartView, true, getContext());
        } else if (editCount < 0) {

            Log.d("MyCartFragment", "减少了" + editCount);

            myCartModle.reduceGoodsFromCartForApp(USERID, goodsId, Math.abs(editCount) + "", cartItemChildView, xhCartView);
        }
        // start plus editCount equals the row's current count, so the label is rewritten with the
        // edited value, such as "x5" in the example above.
        int countContolStart = cartItemChildView.getCountContolStart();
        cartItemChildView.setGoodsCount("x" + String.valueOf(countContolStart + editCount));
    }

    /**
     * Edit toggle for the shared group: rows entering edit mode are capped at 10, and rows leaving
     * it send their change through setEditButtonView.
     */
    CartItem.isEditedLIstener editListener = new CartItem.isEditedLIstener() {
        @Override
        public void onEdit(View v) {

            for (CartItemChildView view : xhChildViewList) {
                view.setShowViewStatus();
                if (view.isChange()) {


                    view.setMaxCountContol(10);

                    // Sets the start count to the value it already has.
                    view.setCountContolStart(view.getCountContolStart());


                } else {
                    //完成编辑状态后
                    setEditButtonView(view, xhCartView);


                }
            }
        }
    };

    /**
     * Swaps the all-select drawable and updates allSelect; any status other than 1 counts as
     * unticked.
     */
    public void setCheckButtonStatus(int checkedStatus) {
        if (checkedStatus == 1) {
            iv_allselected.setImageResource(R.drawable.checked);
            allSelect = 1;
        } else {
            iv_allselected.setImageResource(R.drawable.unchecked);
            allSelect = 0;
        }

    }
}
