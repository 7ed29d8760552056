/*
 * Robolectric tests of HomeActivity's home tab. setUp builds the activity through a controller
 * that it keeps, and findTheTab waits until every server-filled section the tests index into is
 * ready. Tests tap the tab's views and read the next started intent, or query TestServer directly
 * to see what a tap changed on the server. The controller is kept so a test can recreate the
 * screen and call findTheTab again, since the activity and the fragment are then new objects. Some
 * tests write the countdown fields directly, or advance the main looper's clock, to drive timed
 * behaviour.
 */
package com.garravex.haiwaiu.myfragment;

import static com.garravex.haiwaiu.Screens.nextStarted;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravex.haiwaiu.Gestures;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.activity.FlashSaleActivity;
import com.garravex.haiwaiu.activity.GlobalBoutiqueDetailActivity;
import com.garravex.haiwaiu.activity.GoodsDetailsActivity;
import com.garravex.haiwaiu.activity.HomeActivity;
import com.garravex.haiwaiu.activity.HotTopActivity;
import com.garravex.haiwaiu.activity.NewGoodsTodayActicity;
import com.garravex.haiwaiu.activity.RecommendGiftActivity;
import com.garravex.haiwaiu.activity.SearchForActivity;
import com.garravex.haiwaiu.activity.BrandStoryDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The home tab as HomeActivity shows it, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyHomeFragmentTest {

    /**
     * Kept beyond setUp so that recreate() can be called; home and tab must be read again after
     * it.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private MyHomeFragment tab;

    @Before
    public void openTheHomeTab() {
        TestServer.get();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        findTheTab();
    }

    /** The home tab of the controller's screen, once its sections have loaded. */
    private void findTheTab() {
        home = controller.get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyHomeFragment) {
                tab = (MyHomeFragment) fragment;
            }
        }
        // The wait also covers theBeauty gaining a click listener, so the recommend tiles are
        // wired up before a test taps them.
        waitFor(() -> tab.ly_dots.getChildCount() > 0 && tab.hotTopGoodsContainer.getChildCount() > 0
                && tab.globalContainer.getChildCount() > 0 && tab.bottomGoodsContainer.getChildCount() > 0
                && tab.brandStoryGvp.getAdapter() != null && tab.theBeauty.hasOnClickListeners());
    }

    private void assertOpened(Class<?> screen) {
        // Consumes the next started intent and checks only which screen it names.
        assertEquals(screen.getName(), nextStarted(home).getComponent().getClassName());
    }

    /**
     * Like assertOpened, but it also checks the search words and returns the intent so assertFinds
     * can run the same search.
     */
    private Intent assertSearchFor(String words) {
        Intent search = nextStarted(home);
        assertEquals(SearchForActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(words, search.getStringExtra("seachWords"));
        return search;
    }

    /**
     * Reads a booth's goods straight from the server for this user, so a test can see per-user
     * flags such as isCollected. It scans the list in order and throws an AssertionError if the
     * goods are not there.
     */
    private static JsonObject goodsOfBooth(int boothId, String userId, long goodsId) {
        for (JsonElement goods : TestServer.call("/booth/queryBoothGoodsList", "boothId", String.valueOf(boothId),
                "userId", userId).getAsJsonArray("data")) {
            if (goods.getAsJsonObject().get("goodsId").getAsLong() == goodsId) {
                return goods.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + goodsId);
    }

    /** The carousel page that shows the picture at position. */
    private View carouselPage(int position) {
        // Jumps to the page without smooth scrolling, then idles the main looper so the pager lays
        // out and scrolls. The pager also keeps neighbouring pages as children, so the shown page
        // is found as the child whose left edge equals the scroll offset, not by its index.
        tab.viewpager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < tab.viewpager.getChildCount(); i++) {
            View page = tab.viewpager.getChildAt(i);
            if (page.getLeft() == tab.viewpager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page at " + position);
    }

    @Test
    public void theCarouselTurnsWithItsDotsAndOpensTheSearchOfEachBooth() {
        // Four booth pictures, with one dot each.
        assertEquals(4, tab.viewpager.getAdapter().getCount());
        assertEquals(4, tab.ly_dots.getChildCount());
        int before = tab.viewpager.getCurrentItem();
        // Four seconds of looper time must turn exactly one page; the modulo covers the wrap, for
        // example from page 3 back to page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals((before + 1) % 4, tab.viewpager.getCurrentItem());

        // The search words for each carousel position, in adapter order.
        String[] keyValues = {"奶粉", "面膜", "防晒", "鱼油"};
        for (int position = 0; position < 4; position++) {
            carouselPage(position).performClick();
            assertSearchFor(keyValues[position]);
        }
    }

    @Test
    public void theRecommendTilesOpenTheFlashSaleAndTheirSearches() {
        // The flash-sale tile opens its screen directly. The other two tiles start searches, and
        // assertFinds then runs each search on a fresh search screen.
        tab.limitCountBuy.performClick();
        assertOpened(FlashSaleActivity.class);
        tab.theBeauty.performClick();
        assertFinds(assertSearchFor("美妆"), 11);
        tab.singleRecommend.performClick();
        assertFinds(assertSearchFor("香水"), 2);
    }

    /** The search screen the intent opens shows that many goods: 美妆 finds those of its sub-categories. */
    private static void assertFinds(Intent search, int goods) {
        // Builds SearchForActivity from the very intent the tile started, so the result depends on
        // the extras the tile supplied; the grid must reach exactly that many items.
        ViewGroup grid = (ViewGroup) Robolectric.buildActivity(SearchForActivity.class, search).setup().get()
                .findViewById(R.id.activity_search_gl);
        waitFor(() -> grid.getChildCount() == goods);
    }

    @Test
    public void theCountdownRollsOverAndEndsAtZero() {
        // The countdown reads these fields on each tick, so setting them here restarts it from
        // 1:00:01.
        tab.hrous = 1;
        tab.minute = 0;
        tab.second = 1;
        // the three labels turn at the same tick: 01:00:00, then 00:59:59
        waitFor(() -> "00".equals(tab.home_fragment_time_hours.getText().toString()));
        assertEquals("59", tab.home_fragment_time_minu.getText().toString());
        assertEquals("59", tab.home_fragment_time_seconds.getText().toString());

        // From 0:00:01 the next tick reaches zero: the timer shows its toast and leaves the
        // seconds label at 00.
        tab.hrous = 0;
        tab.minute = 0;
        tab.second = 1;
        waitFor(() -> "计时结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("00", tab.home_fragment_time_seconds.getText().toString());
    }

    @Test
    public void theHotListShowsFiveGoodsOfBoothFiveAndOpensThem() {
        ViewGroup hot = tab.hotTopGoodsContainer;
        // Five goods, plus a sixth child that links to the full list.
        assertEquals(6, hot.getChildCount());
        assertEquals("花王 纸尿裤 M号 64片", ((TextView) hot.getChildAt(0).findViewById(R.id.good_top_item_tv)).getText().toString());
        for (int i = 0; i < 5; i++) {
            hot.getChildAt(i).performClick();
            Intent details = nextStarted(home);
            assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
            // The goods ids in display order, passed as strings.
            assertEquals(new String[] {"1004", "1009", "1012", "1020", "1002"}[i], details.getStringExtra("goodsId"));
        }
        hot.getChildAt(5).performClick();
        assertOpened(HotTopActivity.class);
        // The section's header link opens the same list.
        tab.hotTop.performClick();
        assertOpened(HotTopActivity.class);
    }

    @Test
    public void aBrandStoryPictureOpensItsArticle() {
        // There are four story pages.
        assertEquals(4, tab.brandStoryGvp.getAdapter().getCount());
        assertTheFirstStoryOpensItsArticle();
        // the same once the system has made the screen and its stories again, as after a rotation
        controller.recreate();
        findTheTab();
        assertTheFirstStoryOpensItsArticle();
    }

    private void assertTheFirstStoryOpensItsArticle() {
        tab.brandStoryGvp.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Asks the adapter for the fragment at position 0, the page just made current; its view
        // holds the picture to tap.
        Fragment story = (Fragment) tab.brandStoryGvp.getAdapter().instantiateItem(tab.brandStoryGvp, 0);
        story.getView().findViewById(R.id.iv_photo).performClick();
        Intent article = nextStarted(home);
        assertEquals(BrandStoryDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article id arrives as the string "1".
        assertEquals("1", article.getStringExtra("articleId"));
    }

    @Test
    public void globalBoothsAlternateTheirStylesAndOpenGoodsAndTheirHall() {
        ViewGroup global = tab.globalContainer;
        assertEquals(4, global.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Even-numbered booths use the grid layout and odd-numbered ones the horizontal row,
            // so exactly one of the two views exists in each booth.
            View gridStyle = global.getChildAt(i).findViewById(R.id.fragment_homen_global_gl);
            View rowStyle = global.getChildAt(i).findViewById(R.id.globle_style_two_hsv_container);
            assertEquals(i % 2 == 0, gridStyle != null);
            assertEquals(i % 2 == 1, rowStyle != null);
        }
        // The first goods in booth 0's grid and in booth 1's row open their details with ids 1004
        // and 1009.
        ViewGroup firstGrid = (ViewGroup) global.getChildAt(0).findViewById(R.id.fragment_homen_global_gl);
        firstGrid.getChildAt(0).findViewById(R.id.fragment_home_global_item_goods).performClick();
        assertEquals("1004", nextStarted(home).getStringExtra("goodsId"));
        ViewGroup secondRow = (ViewGroup) global.getChildAt(1).findViewById(R.id.globle_style_two_hsv_container);
        secondRow.getChildAt(0).performClick();
        assertEquals("1009", nextStarted(home).getStringExtra("goodsId"));

        // A booth's picture and its more link both open the boutique hall, with the booth's index
        // as an int extra. The default of -1 tells a missing extra apart from index 0.
        global.getChildAt(1).findViewById(R.id.fragment_home_global_iv).performClick();
        Intent hall = nextStarted(home);
        assertEquals(GlobalBoutiqueDetailActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals(1, hall.getIntExtra("Index", -1));
        global.getChildAt(2).findViewById(R.id.fragment_home_global_more).performClick();
        assertEquals(2, nextStarted(home).getIntExtra("Index", -1));
    }

    @Test
    public void bottomGoodsLoadPageByPageAndGoToFavouritesAndCart() {
        ViewGroup bottom = tab.bottomGoodsContainer;
        // The first page holds five goods.
        assertEquals(5, bottom.getChildCount());
        for (int pages = 2; pages <= 4; pages++) {
            Gestures.pullUp(tab.mPullToRefreshLayout);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            // Each pull-up plus 2 s of looper time loads the next page of five until the 16 goods
            // run out: 10, then 15, then min(16, 20) = 16.
            int expected = Math.min(16, pages * 5);
            waitFor(() -> bottom.getChildCount() == expected);
        }
        Set<String> names = new HashSet<String>();
        for (int i = 0; i < bottom.getChildCount(); i++) {
            names.add(((TextView) bottom.getChildAt(i).findViewById(R.id.bottom_goods_tv_title)).getText().toString());
        }
        // Sixteen distinct titles show that no page was loaded twice.
        assertEquals(16, names.size());

        View first = bottom.getChildAt(0);
        // Logged out, the collect button only shows a toast. After logIn, the same tap marks goods
        // 1001 as collected for that user on the server, and a second tap unmarks it.
        first.findViewById(R.id.bottom_goods_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        String userId = TestServer.logIn(RuntimeEnvironment.getApplication());
        first.findViewById(R.id.bottom_goods_collect).performClick();
        waitFor(() -> goodsOfBooth(6, userId, 1001).get("isCollected").getAsInt() == 1);
        first.findViewById(R.id.bottom_goods_collect).performClick();
        waitFor(() -> goodsOfBooth(6, userId, 1001).get("isCollected").getAsInt() == 0);

        // The cart button puts one piece of goods 1001 into that user's server cart.
        first.findViewById(R.id.bottom_goods_into_cart).performClick();
        waitFor(() -> TestServer.cartNumber(userId, 1001) == 1);

        // after another tab the page comes back whole: the countdown where it was, the brand stories, pages from 2
        tab.hrous = 1;
        // Sets the countdown to 01:39 just before leaving the tab; the labels are checked as soon
        // as the tab is back, with no wait in between.
        tab.minute = 39;
        // Passes through two other tabs and then returns to home.
        home.findViewById(R.id.home_page_category).performClick();
        home.findViewById(R.id.home_page_cart).performClick();
        home.findViewById(R.id.home_page_home).performClick();
        assertEquals("01:39", tab.home_fragment_time_hours.getText() + ":" + tab.home_fragment_time_minu.getText());
        waitFor(() -> tab.bottomGoodsContainer.getChildCount() == 5 && tab.brandStoryGvp.getAdapter() != null);
        // All four story pages are children of the pager again.
        assertEquals(4, tab.brandStoryGvp.getChildCount());
        Gestures.pullUp(tab.mPullToRefreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // A single pull-up now gives ten goods, so paging restarted at page 2 rather than
        // continuing from where it had reached.
        waitFor(() -> tab.bottomGoodsContainer.getChildCount() != 5);
        assertEquals(10, tab.bottomGoodsContainer.getChildCount());
    }

    @Test
    public void theTopLinksOpenTheirScreensAndTheGiftPageWantsALogin() {
        // Each top link opens its screen directly.
        tab.limitBuy.performClick();
        assertOpened(FlashSaleActivity.class);
        tab.newGoods.performClick();
        assertOpened(NewGoodsTodayActicity.class);
        tab.topGoods.performClick();
        assertOpened(HotTopActivity.class);

        tab.recomendGift.performClick();
        assertEquals("亲,请先登录!", ShadowToast.getTextOfLatestToast());
        // Logged out, the gift link only shows a toast and starts no screen.
        assertFalse(shadowOf(home).getNextStartedActivity() != null);
        String userId = TestServer.logIn(RuntimeEnvironment.getApplication());
        tab.recomendGift.performClick();
        Intent gift = nextStarted(home);
        assertEquals(RecommendGiftActivity.class.getName(), gift.getComponent().getClassName());
        // The gift page is built from the returned intent, and its WebView's last loaded URL must
        // end with the share path for the logged-in user id.
        RecommendGiftActivity page = Robolectric.buildActivity(RecommendGiftActivity.class, gift).setup().get();
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.activity_recommend_wv)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/share/index/userid/" + userId));
    }
}
