/*
 * Starts BalanceActivity, LimitBuyActivity and MyCartFragment directly and checks what they show
 * against TestServer state. userWithACart logs a user in, makes a default address and puts goods
 * 1006 ×2 and 1001 ×1 in the cart. Screens load asynchronously, so each test polls with waitFor
 * before asserting.
 */
package com.garravex.haiwaiu.myfragment;

import static com.garravex.haiwaiu.Screens.text;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.activity.BalanceActivity;
import com.garravex.haiwaiu.activity.LimitBuyActivity;
import com.garravex.haiwaiu.myui.CartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Screens that nothing in the app opens but that are registered and work when started. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The address is created and set as default before goods are added; the returned userId lets
     * callers add more lines.
     */
    private String userWithACart() {
        String userId = TestServer.logIn(app);
        TestServer.call("/user/updateDefaultAddressForApp", "userId", userId, "addressId",
                TestServer.addAddress(userId, "张三", "体育西路1号"));
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1006", "goodsNum", "2");
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1001", "goodsNum", "1");
        return userId;
    }

    @Test
    public void theOlderCheckoutSummaryShowsTheCartsSelectedGoods() {
        userWithACart();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        View screen = balance.getWindow().getDecorView();
        // The goods price is filled last by the asynchronous load, so a non-empty price marks the
        // screen as ready.
        waitFor(() -> text(screen, R.id.tv_goodsprice).length() > 0);
        assertEquals("张三", text(screen, R.id.tv_username));
        assertEquals("广东省广州市天河区体育西路1号", text(screen, R.id.tv_useradress));
        assertEquals("¥367.00", text(screen, R.id.tv_goodsprice));
        ListView goods = (ListView) screen.findViewById(R.id.lv_goodslist);
        // Footer views are subtracted because the adapter count includes them, leaving the two
        // cart lines.
        assertEquals(2, goods.getAdapter().getCount() - goods.getFooterViewsCount());
    }

    @Test
    public void theOlderCheckoutSummaryTakesTheDefaultAddressSetOnTheAddressScreen() {
        String userId = TestServer.logIn(app);
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1006", "goodsNum", "2");
        // The controller is kept so the activity's lifecycle can be cycled later in the test.
        ActivityController<BalanceActivity> controller = Robolectric.buildActivity(BalanceActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_goodsprice).length() > 0);
        screen.findViewById(R.id.rl_address).performClick();
        // The address row must start a screen carrying the user's id.
        assertEquals(userId, shadowOf(controller.get()).getNextStartedActivity().getStringExtra("userId"));
        TestServer.call("/user/updateDefaultAddressForApp", "userId", userId, "addressId",
                TestServer.addAddress(userId, "张三", "体育西路1号"));
        // Pausing, stopping and restarting the activity stands for coming back from the address
        // screen, after which it must show the address set meanwhile on the server.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "张三".equals(text(screen, R.id.tv_username)));
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("提交订单", ShadowToast.getTextOfLatestToast());
        // After commit the goods list has exactly one footer.
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_goodslist)).getFooterViewsCount());
    }

    @Test
    public void theLimitBuyScreenShowsItsTitleAndNotice() {
        LimitBuyActivity limitBuy = Robolectric.buildActivity(LimitBuyActivity.class).setup().get();
        // Depends on the layout's child order: the root's first child is a group whose first view
        // is the title, and its second child is the notice.
        ViewGroup screen = (ViewGroup) ((ViewGroup) limitBuy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("限时抢购", ((TextView) ((ViewGroup) screen.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("敬请期待", ((TextView) screen.getChildAt(1)).getText().toString());
    }

    @Test
    public void theOlderCartShowsTheUsersGroupsAndTotal() {
        // Hosted before any login, so the cart shows its empty-cart prompt.
        MyCartFragment loggedOut = new MyCartFragment();
        View empty = MyUShowFragmentTest.host(loggedOut).getWindow().getDecorView();
        assertEquals("去逛逛", text(empty, R.id.tv_gobuy));

        String userId = userWithACart();
        // A third line in a further group gives the three groups the wait expects.
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1004", "goodsNum", "1");
        MyCartFragment cart = new MyCartFragment();
        MyUShowFragmentTest.host(cart);
        ViewGroup groups = (ViewGroup) cart.getView().findViewById(R.id.ll_cart_main);
        waitFor(() -> groups.getChildCount() == 3);
        assertEquals("¥466.00", text(cart.getView(), R.id.tv_allPrice));

        // a bonded row unticked, then a Japanese one: the Japanese group shows its own new sum
        CartItem japan = (CartItem) groups.getChildAt(0);
        ((CartItem) groups.getChildAt(2)).getChildViews().get(0).findViewById(R.id.iv_goodschecked).performClick();
        waitFor(() -> "¥357.00".equals(text(cart.getView(), R.id.tv_allPrice)));
        // Unticking the Japanese row lowers the total by ¥158.00 to ¥199.00, and the group's own
        // sum drops to ¥0.00.
        japan.getChildViews().get(0).findViewById(R.id.iv_goodschecked).performClick();
        waitFor(() -> "¥199.00".equals(text(cart.getView(), R.id.tv_allPrice)));
        assertEquals("¥0.00", text(japan, R.id.tv_bgallprice));
    }
}
