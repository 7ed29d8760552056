/*
 * Robolectric tests of the cart tab against carts kept on TestServer. logInWithACart logs a user
 * in and fills their server cart; openTheCartTab then builds HomeActivity, switches to the cart
 * tab and keeps its root view; loaded waits for the three groups. Tests find groups and rows by
 * goods id, and tap checkboxes, edit and delete controls or the checkout button. They then compare
 * the shown prices with values derived from the goods' prices, and read the server cart to confirm
 * what changed. logInWithACart must run before openTheCartTab, because the tab loads the cart when
 * it opens.
 */
package com.garravex.haiwaiu.myfragment;

import static com.garravex.haiwaiu.Screens.text;
import static com.garravex.haiwaiu.Screens.nextStarted;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.activity.HomeActivity;
import com.garravex.haiwaiu.activity.LoginActivity;
import com.garravex.haiwaiu.activity.OrderSubmitActivity;
import com.garravex.haiwaiu.activity.SearchForActivity;
import com.garravex.haiwaiu.myui.CartItem;
import com.garravex.haiwaiu.myui.CartItemChildView;
import com.garravex.haiwaiu.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cart tab against each user's cart on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyNewCartFragmentTest {

    /**
     * The application context used to log in and to read the stored cart count.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    /**
     * The cart fragment's root view rather than the fragment itself; every view lookup starts from
     * it.
     */
    private View tab;
    /**
     * Set by logInWithACart and used for server queries; it stays null in tests that do not call
     * it.
     */
    private String userId;

    @Before
    public void startServer() {
        TestServer.get();
    }

    /** A logged-in user with Kao nappies (bonded), Aptamil (German mail) and two Unicharm nappies (Japanese mail). */
    private void logInWithACart() {
        userId = TestServer.logIn(app);
        // One piece of 1004, one of 1001 and two of 1006 make four pieces across three groups.
        // This is where the stored count of 4 and loaded's count of three groups come from.
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1004", "goodsNum", "1");
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1001", "goodsNum", "1");
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1006", "goodsNum", "2");
    }

    /**
     * Kept so tests can pause and resume the screen to make it reload.
     */
    private org.robolectric.android.controller.ActivityController<HomeActivity> controller;

    private void openTheCartTab() {
        // Each call builds a new HomeActivity, so the tab reflects the login state and the server
        // cart as they are at that moment.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.home_page_cart).performClick();
        // Idles the main looper so the tab switch has taken effect before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyNewCartFragment) {
                // If more than one fragment matches, the last one is kept.
                tab = fragment.getView();
            }
        }
    }

    private ViewGroup groups() {
        // The container that holds one view per group, or the no-goods view when the cart is empty
        // or the user is logged out.
        return (ViewGroup) tab.findViewById(R.id.ll_cart_main);
    }

    /** The group whose rows include the goods. */
    private CartItem group(String goodsId) {
        // Skips children that are not CartItem, such as the no-goods view. Returns null when no
        // group holds the goods, which is what the deletion test waits for.
        for (int i = 0; i < groups().getChildCount(); i++) {
            if (groups().getChildAt(i) instanceof CartItem) {
                CartItem group = (CartItem) groups().getChildAt(i);
                for (View row : group.getChildViews()) {
                    if (goodsId.equals(((CartItemChildView) row).getGoodsId())) {
                        return group;
                    }
                }
            }
        }
        return null;
    }

    private CartItemChildView row(String goodsId) {
        // Expects the goods to be present, because group must find them first.
        for (View row : group(goodsId).getChildViews()) {
            if (goodsId.equals(((CartItemChildView) row).getGoodsId())) {
                return (CartItemChildView) row;
            }
        }
        throw new AssertionError("no row " + goodsId);
    }

    private void loaded() {
        // Three children means the bonded, German and Japanese groups have all been built.
        waitFor(() -> groups().getChildCount() == 3);
    }

    private JsonObject serverCart() {
        // The user's cart as the server holds it, read afresh on each call.
        return TestServer.call("/cart/queryCartListForApp", "userId", userId).getAsJsonObject("data");
    }

    /**
     * Returns isselect for the goods' line, which the tests read as 1 for selected and 0 for not,
     * or -1 when no group lists the goods.
     */
    private int selectedOnServer(String goodsId) {
        for (JsonElement type : serverCart().getAsJsonArray("shoppingCartTypeList")) {
            for (JsonElement line : type.getAsJsonObject().getAsJsonArray("goodsArray")) {
                if (line.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                    return line.getAsJsonObject().get("isselect").getAsInt();
                }
            }
        }
        return -1;
    }

    @Test
    public void loggedOutTheCartAsksToLogInAndAnEmptyCartToShop() {
        // Logged out, child 0 is the no-goods view, with both a login link and a shop link. The
        // shop link switches the home radio group back to the home page.
        openTheCartTab();
        View noGoods = groups().getChildAt(0);
        assertEquals("去逛逛", text(noGoods, R.id.tv_gobuy));
        noGoods.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        noGoods.findViewById(R.id.tv_gobuy).performClick();
        assertEquals(R.id.home_page_home, ((android.widget.RadioGroup) home.findViewById(R.id.home_page_rg))
                .getCheckedRadioButtonId());

        // Logged in with an empty cart, a new screen shows a single child whose shop link reads
        // differently.
        TestServer.logIn(app);
        openTheCartTab();
        waitFor(() -> groups().getChildCount() == 1 && "开始购物吧".equals(text(groups().getChildAt(0), R.id.tv_gobuy)));
    }

    @Test
    public void theCartShowsItsGroupsRowsSumsPostageAndTotal() {
        logInWithACart();
        openTheCartTab();
        loaded();
        // The free-postage amounts come with the postage template, which may answer after the
        // cart: a return to the screen shows them.
        controller.pause().resume();
        loaded();
        // The bonded group 1004 totals ¥109, which reaches its 99 free-postage amount, so its
        // postage is ¥0.
        assertEquals("¥109.00", text(group("1004"), R.id.tv_bgallprice));
        assertEquals("¥0.00", text(group("1004"), R.id.tv_yfprice));
        assertEquals("满99元包邮", text(group("1004"), R.id.tv_postmessage));
        // The Japanese group totals 2 × ¥79 = ¥158, which stays below its free-postage amount, so
        // it pays ¥10.
        assertEquals("¥158.00", text(group("1006"), R.id.tv_bgallprice));
        assertEquals("¥10.00", text(group("1006"), R.id.tv_yfprice));
        assertEquals("日本直邮", text(group("1006"), R.id.tv_poststyle));
        // "make up an order" shows while a group is short of its free-postage amount
        assertEquals(View.VISIBLE, group("1006").findViewById(R.id.rl_cd).getVisibility());
        assertEquals(View.INVISIBLE, group("1004").findViewById(R.id.rl_cd).getVisibility());
        CartItemChildView row = row("1006");
        assertEquals("尤妮佳 纸尿裤 S号 82片", text(row, R.id.tv_goodsName));
        assertEquals("¥79.00", text(row, R.id.tv_goodsPrice)); // on today's flash sale: its sale price
        assertEquals("x2", text(row, R.id.tv_goodsCount));
        // 466 = 109 + 158 + 199, where 199 is the total left once 1004 and 1006 are unselected in
        // the selection test; the cart's ¥10 postage matches the Japanese group's.
        assertEquals("¥466.00", text(tab, R.id.tv_allPrice));
        assertEquals("¥10.00", text(tab, R.id.postPrice));
        // The stored count counts pieces, not lines: 1 + 1 + 2 = 4.
        assertEquals("4", SPUtils.getString(app, "cartGoodsNum"));
    }

    @Test
    public void selectingARowAGroupOrAllChangesTheServerAndTheTotals() {
        logInWithACart();
        openTheCartTab();
        loaded();
        // Unticking 1004's row drops its ¥109, giving 466 − 109 = 357; the row is also unselected
        // on the server and in its group's own checkbox.
        row("1004").findViewById(R.id.iv_goodschecked).performClick();
        waitFor(() -> "¥357.00".equals(text(tab, R.id.tv_allPrice)));
        assertEquals(0, selectedOnServer("1004"));
        assertEquals(0, (int) group("1004").getCheckButtonStatus());

        // Unticking the Japanese group removes its ¥158, giving 357 − 158 = 199.
        group("1006").findViewById(R.id.iv_check).performClick();
        waitFor(() -> "¥199.00".equals(text(tab, R.id.tv_allPrice)));
        assertEquals(0, selectedOnServer("1006"));

        // With some goods unticked, the all button selects every line again, both on the server
        // and in each row.
        tab.findViewById(R.id.iv_allselected).performClick();
        waitFor(() -> "¥466.00".equals(text(tab, R.id.tv_allPrice)));
        assertEquals(1, selectedOnServer("1004"));
        assertEquals(1, selectedOnServer("1006"));
        assertEquals(1, (int) row("1004").getCheckButtonStatus());
    }

    @Test
    public void editingChangesCountsAndDeletesRowsGroupsAndAtLastTheCart() {
        logInWithACart();
        openTheCartTab();
        loaded();
        CartItem japan = group("1006");
        // The first tap on the group's edit button shows the count controls; the second tap, after
        // tv_add, finishes editing and sends the new count.
        japan.findViewById(R.id.tv_editorfinish).performClick();
        CartItemChildView row = row("1006");
        assertEquals(View.VISIBLE, row.findViewById(R.id.myui_goodscount).getVisibility());
        row.findViewById(R.id.tv_add).performClick();
        japan.findViewById(R.id.tv_editorfinish).performClick();
        // One more piece at ¥79 gives 466 + 79 = 545 for the cart and 3 × 79 = 237 for the group.
        waitFor(() -> "¥545.00".equals(text(tab, R.id.tv_allPrice)));
        assertEquals(3, TestServer.cartNumber(userId, 1006));
        waitFor(() -> "¥237.00".equals(text(japan, R.id.tv_bgallprice)));
        assertEquals("x3", text(row, R.id.tv_goodsCount));

        // Two reductions from 3 leave 1 piece, giving 545 − 2 × 79 = 387.
        japan.findViewById(R.id.tv_editorfinish).performClick();
        row.findViewById(R.id.tv_reduce).performClick();
        row.findViewById(R.id.tv_reduce).performClick();
        japan.findViewById(R.id.tv_editorfinish).performClick();
        waitFor(() -> "¥387.00".equals(text(tab, R.id.tv_allPrice)));
        assertEquals(1, TestServer.cartNumber(userId, 1006));

        // Deletes each group's only row in turn; after each deletion the group must vanish and the
        // server must hold none of those goods.
        for (String goodsId : new String[] {"1006", "1001", "1004"}) {
            CartItem group = group(goodsId);
            group.findViewById(R.id.tv_editorfinish).performClick();
            row(goodsId).findViewById(R.id.tv_delete).performClick();
            waitFor(() -> group(goodsId) == null && TestServer.cartNumber(userId, Long.parseLong(goodsId)) == 0);
        }
        assertEquals("¥0.00", text(tab, R.id.tv_allPrice));
        // The emptied cart shows the logged-in no-goods view, and checkout with nothing selected
        // only shows a toast.
        waitFor(() -> groups().getChildCount() == 1 && "开始购物吧".equals(text(groups().getChildAt(0), R.id.tv_gobuy)));
        tab.findViewById(R.id.tv_js).performClick();
        assertEquals("请选中商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingARowShowsWhatItsGroupAndTheCartAreLeftWith() {
        logInWithACart();
        // loaded still waits for three groups, so 1007 joins one of the existing groups. Deleting
        // it must bring every total back to its value without 1007.
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1007", "goodsNum", "1");
        openTheCartTab();
        loaded();
        group("1007").findViewById(R.id.tv_editorfinish).performClick();
        row("1007").findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "¥466.00".equals(text(tab, R.id.tv_allPrice)));
        assertEquals("¥158.00", text(group("1006"), R.id.tv_bgallprice));
        assertEquals("¥10.00", text(group("1006"), R.id.tv_yfprice));
        assertEquals("¥10.00", text(tab, R.id.postPrice));
    }

    @Test
    public void makeUpAnOrderSearchesAndCombinedShippingSwitchesOnTheServer() {
        logInWithACart();
        openTheCartTab();
        loaded();
        // The make-up-order link searches for the group's post style.
        group("1006").findViewById(R.id.rl_cd).performClick();
        Intent search = nextStarted(home);
        assertEquals(SearchForActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("日本直邮", search.getStringExtra("seachWords"));
        // it lists the group's goods: Japanese direct mail, 16 to a page, Unicharm's nappies first
        ViewGroup grid = (ViewGroup) Robolectric.buildActivity(SearchForActivity.class, search).setup().get()
                .findViewById(R.id.activity_search_gl);
        // The first page of search results holds 16 goods.
        waitFor(() -> grid.getChildCount() == 16);
        assertEquals("尤妮佳 纸尿裤 S号 82片", text(grid.getChildAt(0), R.id.search_item_tv));

        // Combined shipping on the Japanese group, which has countryId 1 on the server, must set
        // isPd to 1 and its postage to 5. The lambda returns false until it finds the group with
        // those values.
        group("1006").findViewById(R.id.rl_pd).performClick();
        waitFor(() -> {
            for (JsonElement type : serverCart().getAsJsonArray("shoppingCartTypeList")) {
                JsonObject group = type.getAsJsonObject();
                if ("1".equals(group.get("countryId").getAsString())) {
                    return group.get("isPd").getAsInt() == 1 && group.get("postage").getAsInt() == 5;
                }
            }
            return false;
        });
    }

    @Test
    public void checkoutWantsFinishedEditingAndSelectedGoods() {
        logInWithACart();
        openTheCartTab();
        loaded();
        // While a group is in edit mode, checkout is refused with a toast.
        group("1004").findViewById(R.id.tv_editorfinish).performClick();
        tab.findViewById(R.id.tv_js).performClick();
        assertEquals("请点击完成后结算", ShadowToast.getTextOfLatestToast());

        // "all" starts unticked: the first tap selects all, the second none; it rebuilds the groups, none edited
        row("1004").findViewById(R.id.iv_goodschecked).performClick();
        // 357 = 466 − 109 confirms the row was unticked before the all button is tried.
        waitFor(() -> "¥357.00".equals(text(tab, R.id.tv_allPrice)));
        tab.findViewById(R.id.iv_allselected).performClick();
        waitFor(() -> "¥466.00".equals(text(tab, R.id.tv_allPrice)));
        tab.findViewById(R.id.iv_allselected).performClick();
        waitFor(() -> "¥0.00".equals(text(tab, R.id.tv_allPrice)));
        // With nothing selected, checkout only shows a warning.
        tab.findViewById(R.id.tv_js).performClick();
        assertEquals("请选中商品", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.iv_allselected).performClick();
        waitFor(() -> "¥466.00".equals(text(tab, R.id.tv_allPrice)));
        // With everything selected and no group being edited, checkout opens the order screen,
        // marked as coming from the cart.
        tab.findViewById(R.id.tv_js).performClick();
        Intent checkout = nextStarted(home);
        assertEquals(OrderSubmitActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("1", checkout.getStringExtra("isFromCart"));
    }

    @Test
    public void theHomeBadgeShowsTheServersCountOnEachReturn() {
        logInWithACart();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The badge is the second child of the cart button's parent.
        View cartButton = home.findViewById(R.id.bt);
        TextView badge = (TextView) ((ViewGroup) cartButton.getParent()).getChildAt(1);
        // The badge must show the server's count of 4 from logInWithACart and must be visible.
        waitFor(() -> "4".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1009", "goodsNum", "1");
        // One more piece is added directly on the server. Pausing and resuming makes the screen
        // fetch the count again, and the new count is also stored.
        controller.pause().resume();
        waitFor(() -> "5".equals(badge.getText().toString()));
        assertEquals("5", SPUtils.getString(app, "cartGoodsNum"));
    }
}
