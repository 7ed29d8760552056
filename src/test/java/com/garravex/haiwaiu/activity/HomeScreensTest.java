/*
 * Opens each screen reachable from the home tab in Robolectric, using data from TestServer, and
 * checks what it lists, where taps lead and what changes on the server. Lists fill later, so each
 * test waits on a child count or an adapter before asserting. nextStarted and assertOpened then
 * inspect the intent a tap started. Buying and adding to the cart are tried before and after
 * TestServer.logIn: first to see the not-logged-in toast, then the logged-in result, either an
 * OrderSubmitActivity intent or a cart count on the server.
 */
package com.garravex.haiwaiu.activity;

import static com.garravex.haiwaiu.Screens.nextStarted;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garravex.haiwaiu.Gestures;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The screens the home tab opens: brand story, global hall, flash sale, hot list, new goods. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void startServer() {
        // Runs before every test, so TestServer is set up before any screen loads.
        TestServer.get();
    }

    /** The screen opened last, by the activity itself or through the application context. */
    private static void assertOpened(Intent intent, Class<?> screen, String goodsId) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("goodsId"));
    }

    @Test
    public void aBrandStoryShowsItsArticleAndGoodsAndBuysOnlyForALoggedInUser() {
        Intent open = new Intent().putExtra("articleId", "1").putExtra("brandStoryImg", "http://img.shop.example/images/article1.png");
        BrandStoryDetailActivity story = Robolectric.buildActivity(BrandStoryDetailActivity.class, open).setup().get();
        // Article 1 lists three goods under its text, and the first is goods 1001.
        waitFor(() -> story.brand_story_bottom_goods.getChildCount() == 3);
        String html = shadowOf(story.brand_story_wv).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("新手妈妈的奶粉指南"));
        View first = story.brand_story_bottom_goods.getChildAt(0);
        assertEquals("爱他美 Pre段 婴儿配方奶粉 800g", ((TextView) first.findViewById(R.id.good_text)).getText().toString());

        // Before login, the buy button only shows a toast and starts no screen.
        first.findViewById(R.id.brand_story_item_buy).performClick();
        assertEquals("请先登录后再购买!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(story).getNextStartedActivity());
        TestServer.logIn(RuntimeEnvironment.getApplication());
        first.findViewById(R.id.brand_story_item_buy).performClick();
        // After login, the same button goes to order submit with a count of 1, not from the cart.
        Intent buy = nextStarted(story);
        assertOpened(buy, OrderSubmitActivity.class, "1001");
        assertEquals("1", buy.getStringExtra("goodsNum"));
        assertEquals("0", buy.getStringExtra("isFromCart"));

        // The goods image opens the details screen rather than buying.
        first.findViewById(R.id.brand_story_item_goods_img).performClick();
        assertOpened(nextStarted(story), GoodsDetailsActivity.class, "1001");
    }

    @Test
    public void theGlobalHallShowsItsBoothAndPutsGoodsIntoTheCart() {
        // Index 1 chooses the booth whose first of four goods is 1009.
        GlobalBoutiqueDetailActivity hall = Robolectric.buildActivity(GlobalBoutiqueDetailActivity.class,
                new Intent().putExtra("Index", 1)).setup().get();
        waitFor(() -> hall.activity_globle_boutique_gl.getChildCount() == 4);
        View first = hall.activity_globle_boutique_gl.getChildAt(0);
        assertEquals("悦诗风吟 绿茶 面膜 10片", ((TextView) first.findViewById(R.id.fragment_home_global_item_tv)).getText().toString());
        first.findViewById(R.id.fragment_home_global_item_goods).performClick();
        assertOpened(nextStarted(hall), GoodsDetailsActivity.class, "1009");

        String userId = TestServer.logIn(RuntimeEnvironment.getApplication());
        // This button adds to the cart instead of opening order submit, so the check is the
        // server's cart count for the user.
        first.findViewById(R.id.fragment_home_global_item_buy).performClick();
        waitFor(() -> TestServer.cartNumber(userId, 1009) == 1);
    }

    @Test
    public void theFlashSaleCountsDownTodayAndShowsTomorrowBesideIt() {
        ActivityController<FlashSaleActivity> controller = Robolectric.buildActivity(FlashSaleActivity.class).setup();
        FlashSaleActivity sale = controller.get();
        waitFor(() -> sale.lv_today.getAdapter() != null);
        // Today's list holds 6 goods. The countdown text must change after one second of looper
        // time, which shows it is driven by the main looper.
        assertEquals(6, sale.lv_today.getAdapter().getCount());
        assertEquals(View.VISIBLE, sale.rl_time.getVisibility());
        String time = sale.tv_time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(time, sale.tv_time.getText().toString());

        // Tomorrow's 4 goods load only once the right tab is chosen, so the test waits again for
        // that list's adapter.
        sale.findViewById(R.id.rb_right).performClick();
        waitFor(() -> sale.lv_tomorrow.getAdapter() != null);
        assertEquals(4, sale.lv_tomorrow.getAdapter().getCount());
        assertEquals(View.VISIBLE, sale.lv_tomorrow.getVisibility());

        sale.findViewById(R.id.rb_left).performClick();
        // A row click on position 1 opens details for 1006. The buy button inside row 2, taken
        // from the adapter's getView, goes straight to order submit for 1009.
        shadowOf(sale.lv_today).performItemClick(1);
        assertOpened(nextStarted(sale), GoodsDetailsActivity.class, "1006");
        ListView today = sale.lv_today;
        today.getAdapter().getView(2, null, today).findViewById(R.id.tv_buy).performClick();
        assertOpened(nextStarted(sale), OrderSubmitActivity.class, "1009");

        // the countdown stops with the screen
        controller.pause().stop().destroy();
        // Text read after destroy must be unchanged after two more seconds of looper time.
        String left = sale.tv_time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, sale.tv_time.getText().toString());
    }

    @Test
    public void theFlashSaleLetsGoOfItsLoadingDialogAndSaysSoWhenTheServerCannotBeReached() {
        TestServer.offline(() -> {
            Robolectric.buildActivity(FlashSaleActivity.class).setup();
            // While offline, the loading dialog must close. The looper is then idled once more
            // before the toast text is read.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("亲，网络解析异常了，请稍后重试", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void theHotListShowsThreeRankedCardsAndPagesItsGrid() {
        HotTopActivity hot = Robolectric.buildActivity(HotTopActivity.class).setup().get();
        // Three ranked cards and a first grid page of 6 items.
        waitFor(() -> hot.hotTopItemContainer.getChildCount() == 3 && hot.hotTopGl.getChildCount() == 6);
        assertNotNull(hot.hotTopBaner.getDrawable());
        // A pull-up asks for the next page. Three seconds of looper time lets the refresh layout
        // finish before the grid is expected to reach 12.
        Gestures.pullUp(hot.mPullToRefreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> hot.hotTopGl.getChildCount() == 12);

        View card = hot.hotTopItemContainer.getChildAt(0);
        card.findViewById(R.id.hot_top_goods_img).performClick();
        assertOpened(nextStarted(hot), GoodsDetailsActivity.class, "1004");
        // Before login the card's buy button only shows a toast; after login it adds 1004 to the
        // user's cart.
        card.findViewById(R.id.hot_top_buy).performClick();
        assertEquals("请先登录再购买！", ShadowToast.getTextOfLatestToast());
        String userId = TestServer.logIn(RuntimeEnvironment.getApplication());
        card.findViewById(R.id.hot_top_buy).performClick();
        waitFor(() -> TestServer.cartNumber(userId, 1004) == 1);
    }

    @Test
    public void newGoodsComeSixAPageAndEachLoadMoreAddsTheNextPage() {
        NewGoodsTodayActicity newest = Robolectric.buildActivity(NewGoodsTodayActicity.class).setup().get();
        ViewGroup grid = newest.new_goods_gl;
        waitFor(() -> grid.getChildCount() == 6);
        // Pages 2 and 3 are each fetched by a pull-up. expected is copied into a local because the
        // lambda needs an effectively final value: 12, then 18.
        for (int pages = 2; pages <= 3; pages++) {
            Gestures.pullUp(newest.mPullToRefreshLayout);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            int expected = pages * 6;
            waitFor(() -> grid.getChildCount() == expected);
        }
        // 18 distinct names across 18 children shows each page brought new goods rather than
        // repeating the first page.
        Set<String> names = new HashSet<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.fragment_home_global_item_tv)).getText().toString());
        }
        assertEquals(18, names.size());
    }
}
