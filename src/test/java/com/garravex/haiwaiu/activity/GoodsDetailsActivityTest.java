/*
 * Drives the goods details screen through Robolectric against data from TestServer. It checks the
 * fields the screen fills, the failure toast, the tabs and two-page paging, the links onward,
 * collecting, the cart, buy-now, the spec popup and the history record written on leaving. Screens
 * are opened with open, or with loaded, which also waits until the stock text and the brand goods
 * row are filled, so assertions run on a populated page. Several tests tap an action once to get
 * the login prompt, then call TestServer.logIn and tap again on that same still-open screen to
 * take the logged-in path. Effects on the server are checked by querying TestServer directly
 * rather than by reading the screen.
 */
package com.garravex.haiwaiu.activity;

import static com.garravex.haiwaiu.Screens.nextStarted;
import static com.garravex.haiwaiu.Screens.text;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garravex.haiwaiu.Gestures;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.utils.SPUtils;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A goods' details screen against the server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    /**
     * The application context passed to TestServer.logIn and SPUtils, so each test's login and
     * settings reads and writes go through the same context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // Runs before every test, so TestServer has been set up before any screen is built or
        // queried.
        TestServer.get();
    }

    /**
     * Puts the id in the goodsId extra and runs setup, which takes the activity through create,
     * start and resume. The controller is returned so a test can drive the lifecycle later, as the
     * history test does.
     */
    private static ActivityController<GoodsDetailsActivity> open(String goodsId) {
        return Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("goodsId", goodsId)).setup();
    }

    private static GoodsDetailsActivity loaded(String goodsId) {
        GoodsDetailsActivity details = open(goodsId).get();
        // Waiting on both the stock line and the brand goods row means neither is still empty when
        // assertions begin. For goods 1004 the row ends with 5 children.
        waitFor(() -> details.tv_goodscount.getText().length() > 0 && details.ll_addViewTohsv.getChildCount() > 0);
        return details;
    }

    /**
     * Passes only if the latest alert dialog is showing with the login reminder title. After
     * dismissing it, no screen may have been started, which shows the tap was held back instead of
     * being carried out.
     */
    private static void assertAsksToLogIn(GoodsDetailsActivity details) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("登录提醒", shadowOf(ask).getTitle().toString());
        ask.dismiss();
        assertNull(nextStarted(details));
    }

    /**
     * Scans the user's collected goods on the server for goodsId. An empty data array gives false,
     * so waitFor can use this both for adding and for removing.
     */
    private static boolean collected(String userId, long goodsId) {
        for (JsonElement item : TestServer.call("/goods/queryCollectGoodsListByPageForApp", "userId", userId)
                .getAsJsonArray("data")) {
            if (item.getAsJsonObject().get("goodsId").getAsLong() == goodsId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDetailsShowTheGoodsItsPostageParametersBrandAndDescription() throws InterruptedException {
        GoodsDetailsActivity details = loaded("1004");
        assertEquals("花王 纸尿裤 M号 64片", details.tv_goodsmeaage.getText().toString());
        assertEquals("109.00", details.tv_price.getText().toString());
        assertEquals("139.00", details.tv_market_price.getText().toString());
        assertEquals("保税现货", details.tv_activity_m1.getText().toString());
        assertEquals("满99包邮", details.tv_activity_m2.getText().toString());
        assertEquals("库存：200", details.tv_goodscount.getText().toString());
        assertEquals("Kao 花王", details.tv_goodsbrand.getText().toString());
        assertEquals("纸尿裤", details.tv_goodssort.getText().toString());
        assertEquals("日本", details.tv_goodsproduct.getText().toString());
        assertEquals("Kao 花王", details.tv_brandname.getText().toString());
        // The row has five entries. The navigation test treats child 1 as a goods entry and child
        // 4 as the watch-more entry.
        assertEquals(5, details.ll_addViewTohsv.getChildCount());
        // The description reaches the WebView as HTML data, so the test reads the last
        // loadDataWithBaseURL payload instead of a URL.
        String html = shadowOf(details.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("日本原装 透气干爽"));
        // Goods 1004 has no spec selector; the spec test shows that goods 1026 does.
        assertEquals(View.GONE, details.rl_select.getVisibility());

        // With userRank set to 1 in the settings, a fresh load of the same goods shows 98.00
        // instead of 109.00, so the shown price depends on the rank.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userRank", 1);
        assertEquals("98.00", loaded("1004").tv_price.getText().toString());

        GoodsDetailsActivity unknown = open("999999").get();
        // An unknown id gives no filled field to wait for. The looper is therefore idled 25 times
        // with 20 ms sleeps, about half a second, so any reply can land before checking that the
        // title stayed empty.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("", unknown.tv_goodsmeaage.getText().toString());
    }

    @Test
    public void aLoadThatFailsClosesTheLoadingDialogAndSaysSo() {
        // While offline, the load must end in the parse-failure toast. Once offline returns, the
        // latest dialog, the loading one, must no longer be showing.
        TestServer.offline(() -> {
            open("1004");
            waitFor(() -> "亲，网络解析异常了，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tabsTopBrandRowBrandGoodsAndWatchMoreLeadOn() {
        GoodsDetailsActivity details = loaded("1004");
        // The right tab hides the WebView and shows the text view. The left tab brings the WebView
        // back and makes the text INVISIBLE rather than GONE.
        details.findViewById(R.id.rb_r).performClick();
        assertEquals(View.GONE, details.webView.getVisibility());
        assertEquals(View.VISIBLE, details.text.getVisibility());
        details.findViewById(R.id.rb_l).performClick();
        assertEquals(View.VISIBLE, details.webView.getVisibility());
        assertEquals(View.INVISIBLE, details.text.getVisibility());

        View pages = details.my_main_loadmore;
        // The container pages between two scroll views. The first is scrolled to its bottom so
        // that an upward drag from 80% to 10% of the height moves to the second page, leaving
        // scrollY equal to one full container height.
        android.widget.ScrollView first = (android.widget.ScrollView) details.my_main_loadmore.getChildAt(0);
        first.scrollTo(0, first.getChildAt(0).getHeight());
        Gestures.drag(pages, pages.getWidth() / 2f, pages.getHeight() * 0.8f, pages.getWidth() / 2f, pages.getHeight() * 0.1f);
        assertEquals(pages.getHeight(), pages.getScrollY());
        // The look-at-details control goes back to the first page, scrollY 0.
        details.iv_detailslook.performClick();
        assertEquals(0, pages.getScrollY());

        details.rl_brand.performClick();
        Intent brand = nextStarted(details);
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        // The brand id travels in the extra spelled brindId; it is 2 for goods 1004's brand.
        assertEquals("2", brand.getStringExtra("brindId"));
        details.ll_addViewTohsv.getChildAt(1).performClick();
        Intent other = nextStarted(details);
        assertEquals(GoodsDetailsActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("1023", other.getStringExtra("goodsId"));
        // A second details screen is fully loaded between two taps, and the first screen's row
        // must still open 1023 afterwards, so the two screens do not share or reset that row.
        loaded("1023"); // that goods' own page, then back on this one
        details.ll_addViewTohsv.getChildAt(1).performClick();
        assertEquals("1023", nextStarted(details).getStringExtra("goodsId"));
        // Child 4 is the watch-more entry. It leads to HomeActivity with intentflag details, which
        // HomeActivityTest shows selects page 1, the category page.
        details.ll_addViewTohsv.getChildAt(4).performClick();
        Intent more = nextStarted(details);
        assertEquals(HomeActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("details", more.getStringExtra("intentflag"));
    }

    @Test
    public void collectingAsksToLogInThenCollectsAndCollectingAgainRemoves() {
        GoodsDetailsActivity details = loaded("1004");
        // The first tap is made before any login, so only the prompt may appear.
        details.tv_collect.performClick();
        assertAsksToLogIn(details);

        String userId = TestServer.logIn(app);
        details.tv_collect.performClick();
        // The same button toggles: the first tap after login adds the goods and the second removes
        // it. Each state is polled on the server because the request finishes later.
        waitFor(() -> collected(userId, 1004));
        details.tv_collect.performClick();
        waitFor(() -> !collected(userId, 1004));
    }

    @Test
    public void addingToTheCartChecksStockAndLoginThenCountsOnTheServer() {
        // Goods 1003 is out of stock. Its toast appears while no one is logged in, so the stock
        // check comes before the login prompt.
        GoodsDetailsActivity soldOut = loaded("1003");
        soldOut.tv_addcart.performClick();
        assertEquals("该商品备货中", ShadowToast.getTextOfLatestToast());

        GoodsDetailsActivity details = loaded("1004");
        details.tv_addcart.performClick();
        assertAsksToLogIn(details);

        String userId = TestServer.logIn(app);
        details.tv_addcart.performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // One add gives a count of 1 in three places: the server's cart, the cartGoodsNum setting
        // string, and the badge, which is the sibling at index 1 beside the cart button.
        assertEquals(1, TestServer.cartNumber(userId, 1004));
        assertEquals("1", SPUtils.getString(app, "cartGoodsNum"));
        TextView badge = (TextView) ((android.view.ViewGroup) details.tv_cart.getParent()).getChildAt(1);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Equal tops for collect and buy show the bottom bar lays its buttons on a single row.
        assertEquals("the bar's buttons on one line", details.tv_collect.getTop(), details.tv_buy.getTop());

        // The cart button leads to HomeActivity with intentflag cart, which HomeActivityTest shows
        // opens page 2.
        details.tv_cart.performClick();
        Intent cart = nextStarted(details);
        assertEquals(HomeActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("cart", cart.getStringExtra("intentflag"));
    }

    @Test
    public void buyingNowChecksStockAndLoginThenSubmitsOneOfTheGoods() {
        // Buying an out-of-stock goods gets its own toast, different from the cart's one.
        GoodsDetailsActivity soldOut = loaded("1003");
        soldOut.tv_buy.performClick();
        assertEquals("该商品备货中，无法购买", ShadowToast.getTextOfLatestToast());

        GoodsDetailsActivity details = loaded("1004");
        details.tv_buy.performClick();
        assertAsksToLogIn(details);

        TestServer.logIn(app);
        details.tv_buy.performClick();
        // Buy-now goes straight to OrderSubmitActivity with the goods id, a count of 1 and
        // isFromCart 0, all passed as strings.
        Intent buy = nextStarted(details);
        assertEquals(OrderSubmitActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1004", buy.getStringExtra("goodsId"));
        assertEquals("1", buy.getStringExtra("goodsNum"));
        assertEquals("0", buy.getStringExtra("isFromCart"));
    }

    @Test
    public void theSpecWindowShowsTheVariantsAndSwitchesColour() {
        // 1026 is loaded first and 1004 on top of it. The first screen's selector must still be
        // visible afterwards, so loading other goods does not hide it.
        GoodsDetailsActivity details = loaded("1026");
        loaded("1004"); // another goods' page opened from this one, then back here
        assertEquals(View.VISIBLE, details.rl_select.getVisibility());
        details.rl_select.performClick();
        // The popup is found as the latest popup window recorded on the application's shadow.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View content = window.getContentView();
        TextView size1 = (TextView) content.findViewById(R.id.tv_selectsize1);
        TextView colour2 = (TextView) content.findViewById(R.id.tv_selectcolor2);
        // The variant labels fill in after the window opens, so the test waits for the second
        // colour before reading anything else.
        waitFor(() -> "粉色".equals(colour2.getText().toString()));
        assertEquals("480ml", size1.getText().toString());
        // The popup's price starts as the page's own price text.
        assertEquals(details.tv_price.getText().toString(), text(content, R.id.tv_useprice));
        // The first size starts selected and the second colour does not. Their backgrounds'
        // current drawables must also differ, so the selection can be seen.
        assertTrue(size1.isSelected());
        assertFalse(colour2.isSelected());
        assertNotEquals(size1.getBackground().getCurrent().getConstantState(), colour2.getBackground().getCurrent().getConstantState());

        // Choosing the second colour changes the price to that variant's ¥199.00, which arrives
        // after a wait.
        colour2.performClick();
        TextView price = (TextView) content.findViewById(R.id.tv_useprice);
        waitFor(() -> "¥199.00".equals(price.getText().toString()));
        assertTrue(colour2.isSelected());

        // From a starting count of 1, the taps take it to 2, then 3, then 2, the number the buy
        // toast reports.
        content.findViewById(R.id.tv_add).performClick();
        content.findViewById(R.id.tv_add).performClick();
        content.findViewById(R.id.tv_reduce).performClick();
        content.findViewById(R.id.tv_surebuy).performClick();
        assertEquals("点击了购买2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheScreenRecordsTheGoodsInTheHistory() {
        // Login comes first, so leaving the screen has a user to record the visit for.
        String userId = TestServer.logIn(app);
        ActivityController<GoodsDetailsActivity> details = open("1012");
        // The history entry is checked only after pause, stop and destroy, by scanning the user's
        // history on the server the way collected scans collections.
        details.pause().stop().destroy();
        waitFor(() -> {
            for (JsonElement item : TestServer.call("/goods/queryUserHistoryByPageForApp", "userId", userId)
                    .getAsJsonArray("data")) {
                if (item.getAsJsonObject().get("goodsId").getAsLong() == 1012) {
                    return true;
                }
            }
            return false;
        });
    }
}
