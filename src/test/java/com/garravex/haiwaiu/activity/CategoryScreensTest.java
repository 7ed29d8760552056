/*
 * Exercises the category, brand list, brand page and search screens against the shared server.
 * Views are found by their text with withText, and waitFor polls the main looper until loaded
 * content appears. The brand page test compares the grid with lists fetched straight from the
 * server through serverOrder, so the expected order comes from the server. It also uses
 * TestServer.offline to check that a failed page load can be retried. The search test checks
 * paging and the sort buttons, and that search words are kept across new SearchForActivity
 * instances until cleared.
 */
package com.garravex.haiwaiu.activity;

import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravex.haiwaiu.Gestures;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.myui.CategoryGoodsLeftItemView;
import com.garravex.haiwaiu.myui.MyGridAdapter;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Categories, the brand list, a brand's page and the search, against the server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    @Before
    public void startServer() {
        // Run before each test, so the proxy and trust store properties are set before the first
        // screen's request.
        TestServer.get();
    }

    /** The first view under root showing text. */
    private static TextView withText(View root, String text) {
        // Searches depth-first with children in index order, so among several matches the first in
        // that order wins. It returns null when nothing shows the text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertOpened(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void categoryGoodsShowsTheSubCategoriesOfTheChosenCategory() {
        CategoryGoodsActivity screen = Robolectric.buildActivity(CategoryGoodsActivity.class).setup().get();
        ViewGroup left = screen.activity_category_goods_left_container;
        ViewGroup right = screen.activity_category_goods_right_container;
        // Waits for all three together: four top categories on the left, one sub-category group on
        // the right, and the first category's label among them.
        waitFor(() -> left.getChildCount() == 4 && right.getChildCount() == 1 && withText(right, "纸尿裤") != null);
        // the labels' size is the dimension's pixels, on a screen of any density
        float labelSize = screen.getResources().getDimension(R.dimen.x12);
        // The tolerance allows for the float pixel value that getDimension gives under the xhdpi
        // qualifier.
        assertEquals(labelSize, withText(right, "纸尿裤").getTextSize(), 0.01f);

        // Choosing the second category moves the marker: only its coin is visible, and the other
        // three are INVISIBLE rather than GONE.
        left.getChildAt(1).performClick();
        for (int i = 0; i < 4; i++) {
            View coin = left.getChildAt(i).findViewById(R.id.category_goods_left_coin);
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, coin.getVisibility());
        }
        // Also waiting for the old label to disappear proves that the right side was replaced and
        // not appended to.
        waitFor(() -> withText(right, "防晒") != null && withText(right, "纸尿裤") == null);
        assertEquals(labelSize, withText(right, "防晒").getTextSize(), 0.01f);
        // A sub-category label opens the search, with its text as the search words.
        withText(right, "防晒").performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertOpened(search, SearchForActivity.class);
        assertEquals("防晒", search.getStringExtra("seachWords"));
    }

    @Test
    public void theBrandListIsSortedGroupedAndIndexedByLetter() {
        BrandNameListActivity screen = Robolectric.buildActivity(BrandNameListActivity.class).setup().get();
        // Waiting also for the click listener makes sure the item click further down has a
        // listener to run.
        waitFor(() -> screen.brandList.getAdapter() != null && screen.brandList.getOnItemClickListener() != null);
        // The entries are sorted by name, so the two A brands come first and the C group starts at
        // position 2.
        assertEquals(12, screen.brandList.getAdapter().getCount());
        assertEquals("Anessa 安耐晒", screen.brandList.getAdapter().getItem(0));
        assertEquals("Aptamil 爱他美", screen.brandList.getAdapter().getItem(1));
        View second = screen.brandList.getAdapter().getView(1, null, screen.brandList);
        // The group header shows only on the first entry of each letter; position 1 shares A with
        // position 0, so its header is gone.
        assertEquals(View.GONE, second.findViewById(R.id.brandlis_iten_group).getVisibility());
        TextView calbeeGroup = (TextView) screen.brandList.getAdapter().getView(2, null, screen.brandList)
                .findViewById(R.id.brandlis_iten_group);
        assertEquals(View.VISIBLE, calbeeGroup.getVisibility());
        assertEquals("C", calbeeGroup.getText().toString());

        // K is the eleventh of the bar's 26 letters
        float y = screen.brand_qib.getHeight() * (10.5f / 26);
        long now = SystemClock.uptimeMillis();
        // The bar splits its height into 26 equal slots, and K's slot, zero-based 10, runs from
        // 10/26 to 11/26 of the height. 10.5/26 is its middle, so on a bar 520 px high the touch
        // lands at y 210.
        screen.brand_qib.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The letter overlay updates during the touch itself, while the list's jump to the letter
        // needs one idle of the main looper.
        assertEquals(View.VISIBLE, screen.tv_show_letter.getVisibility());
        assertEquals("K", screen.tv_show_letter.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Position 5 is the first brand under K, so the list has scrolled to that letter's group.
        assertEquals(5, screen.brandList.getFirstVisiblePosition());

        // The clicked entry opens its brand page, with the brand's id carried as a string extra.
        shadowOf(screen.brandList).performItemClick(5);
        Intent brand = shadowOf(screen).getNextStartedActivity();
        assertOpened(brand, BrandDetailActivity.class);
        assertEquals("2", brand.getStringExtra("brindId"));
    }

    private static List<Long> shown(BrandDetailActivity screen) {
        List<Long> ids = new ArrayList<Long>();
        // Reads the goods straight from the grid's adapter, in display order.
        for (Goods goods : ((MyGridAdapter) screen.mv.getAdapter()).getmGoods()) {
            ids.add(goods.getGoodsId());
        }
        return ids;
    }

    /** The brand's goods in that order, all of them on one page. */
    private static List<Long> serverOrder(String sort, String direction) {
        List<Long> ids = new ArrayList<Long>();
        // A page size of 40 returns the brand's whole list at once, so its first 20 ids match the
        // screen's first page.
        for (JsonElement goods : TestServer.call("/goods/queryGoodsListByBrandAndPageForApp", "brandId", "2",
                "pageNo", "1", "pageSize", "40", sort, direction).getAsJsonArray("data")) {
            ids.add(goods.getAsJsonObject().get("goodsId").getAsLong());
        }
        return ids;
    }

    /** Scrolls the brand's page to its end and lifts the finger there, which loads the next page. */
    private static void loadMore(BrandDetailActivity screen) {
        // Scrolling to the content height minus the viewport height puts the bottom edge at the
        // end; for example, content 3000 high in an 800 viewport scrolls to 2200. The ACTION_UP
        // there is what starts the next page.
        screen.sv.scrollTo(0, screen.ll.getHeight() - screen.sv.getHeight());
        long now = SystemClock.uptimeMillis();
        screen.sv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static int followed(String userId) {
        return TestServer.call("/brand/queryCollectBrandListByPageForApp", "userId", userId).getAsJsonArray("data").size();
    }

    @Test
    public void aBrandPageShowsTheBrandItsGoodsPageByPageSortedAndFollowsIt() {
        BrandDetailActivity screen = Robolectric.buildActivity(BrandDetailActivity.class,
                new Intent().putExtra("brindId", "2")).setup().get();
        // Waits for both the adapter and the brand name, since the goods and the brand details
        // arrive separately.
        waitFor(() -> screen.mv.getAdapter() != null && "Kao 花王".equals(screen.brand_detail_brand_name.getText().toString()));
        assertEquals("日本家庭护理品牌，纸尿裤与个护。", screen.brand_detail_content.getText().toString());
        // The first page holds 20 goods.
        assertEquals(20, screen.mv.getAdapter().getCount());
        // a page that could not be fetched hides the footer and is asked for again
        TestServer.offline(() -> {
            loadMore(screen);
            // The wait stays inside offline, so the proxy is not restored before the request has
            // failed.
            waitFor(() -> screen.footer.getVisibility() == View.GONE);
        });
        loadMore(screen);
        // After the retry the second page adds 4, and the set size below shows that none of the 24
        // repeats another.
        waitFor(() -> screen.mv.getAdapter().getCount() == 24);
        assertEquals(24, new HashSet<Long>(shown(screen)).size());

        View[] buttons = {screen.brand_choose_sale, screen.brand_choose_price, screen.brand_choose_hot};
        String[] sorts = {"saleSort", "priceSort", "clickSort"};
        // The loop expects each click on the same button to flip the direction, ascending first,
        // then descending.
        for (int i = 0; i < 3; i++) {
            for (String direction : new String[] {"asc", "desc"}) {
                buttons[i].performClick();
                List<Long> expected = serverOrder(sorts[i], direction);
                // A new sort shows only the first page again, so the grid is compared with the
                // server list's first 20.
                waitFor(() -> shown(screen).equals(expected.subList(0, 20)));
            }
        }
        // the next page comes in the chosen order
        loadMore(screen);
        // The last click left the hot sort descending, and one more page brings the grid up to the
        // full sorted list.
        waitFor(() -> shown(screen).equals(serverOrder("clickSort", "desc")));
        screen.brand_choose_moren.performClick();
        // Back in the default order, the first goods is 1004, which is also the goods whose
        // details open below.
        waitFor(() -> shown(screen).get(0) == 1004L);

        // With no stored login, following first asks for confirmation, and confirming opens the
        // login screen.
        screen.brand_detail_focous_btn.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(shadowOf(screen).getNextStartedActivity(), LoginActivity.class);
        String userId = TestServer.logIn(RuntimeEnvironment.getApplication());
        // logIn stored the user as the login screen would. Delivering the login result then lets
        // the screen complete the follow, after which its label changes.
        shadowOf(screen).receiveResult(new Intent(screen, LoginActivity.class), 540, new Intent());
        waitFor(() -> "已关注".equals(screen.brand_detail_focous_tv.getText().toString()));
        // Checked on the server as well, so the label and the stored follow agree; the next click
        // unfollows.
        assertEquals(1, followed(userId));
        screen.brand_detail_focous_btn.performClick();
        waitFor(() -> "未关注".equals(screen.brand_detail_focous_tv.getText().toString()));
        assertEquals(0, followed(userId));

        // The first goods' image opens its details, with the id passed as a string.
        screen.mv.getAdapter().getView(0, null, screen.mv).findViewById(R.id.grid_item_iv).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertOpened(details, GoodsDetailsActivity.class);
        assertEquals("1004", details.getStringExtra("goodsId"));

        // an order that comes back after the page was left is let go
        screen.brand_choose_price.performClick();
        screen.back_butten.performClick();
        // Clicking a sort and leaving at once lets the sort's answer arrive after the page is
        // gone. Waiting for no running calls and then idling delivers that answer to the finished
        // screen.
        waitFor(() -> OkHttpManager.getInstance().getDispatcher().getRunningCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(ViewGroup grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Reads each grid cell's name label, in child order.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.search_item_tv)).getText().toString());
        }
        return names;
    }

    private static SearchForActivity searchScreen() {
        return Robolectric.buildActivity(SearchForActivity.class).setup().get();
    }

    @Test
    public void searchPagesSortsRemembersAndOpensGoods() {
        SearchForActivity first = searchScreen();
        first.edit_text.setText("花王");
        first.search_bt.performClick();
        ViewGroup grid = first.activity_search_gl;
        // The first search page fills 16 cells.
        waitFor(() -> grid.getChildCount() == 16);
        for (int pull = 0; pull < 2; pull++) {
            // Each pull asks for the next page. The first pull brings the grid to 24, and the
            // second finds page 3 empty, so the count stays at 24.
            Gestures.pullUp(first.activity_search_ptrl);
            // Advances the main looper's clock by a second, so that delayed work posted by the
            // pull gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> grid.getChildCount() == 24);
        }
        assertEquals(24, new HashSet<String>(names(grid)).size());
        // page 3 came back empty: goods were found all the same
        waitFor(() -> OkHttpManager.getInstance().getDispatcher().getRunningCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, first.search_no_result.getVisibility());

        first.findViewById(R.id.price_order).performClick();
        // A new order restarts at page one, hence 16 cells, and the expected first name marks that
        // the order changed.
        waitFor(() -> grid.getChildCount() == 16 && names(grid).get(0).equals("花王 纸尿裤 NB号 90片"));
        first.findViewById(R.id.hot_order).performClick();
        // The hot order's first goods is read from the server, so the test does not hard-code
        // click counts.
        String hottest = TestServer.call("/goods/queryGoodsListByKeywordAndPageForApp", "keyword", "花王", "clickSort", "desc")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("goodsName").getAsString();
        waitFor(() -> grid.getChildCount() == 16 && names(grid).get(0).equals(hottest));
        first.findViewById(R.id.count_order).performClick();
        waitFor(() -> grid.getChildCount() == 16 && names(grid).get(0).equals("花王 纸尿裤 M号 64片"));
        // A pull after a re-sort loads the second page in that same order, again giving 24
        // distinct names.
        Gestures.pullUp(first.activity_search_ptrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> grid.getChildCount() == 24);
        assertEquals(24, new HashSet<String>(names(grid)).size());

        first.edit_text.setText("没有这种东西");
        first.search_bt.performClick();
        // A word that matches no goods shows the no-result view and empties the grid.
        waitFor(() -> first.search_no_result.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getChildCount());

        SearchForActivity second = searchScreen();
        // A new screen reads back the stored words: the two searched so far.
        assertEquals(2, second.search_fl.getChildCount());
        second.edit_text.setText("鱼油");
        second.search_bt.performClick();
        waitFor(() -> second.activity_search_gl.getChildCount() == 3);
        SearchForActivity third = searchScreen();
        Set<String> tags = new HashSet<String>();
        for (int i = 0; i < third.search_fl.getChildCount(); i++) {
            tags.add(((TextView) third.search_fl.getChildAt(i)).getText().toString());
        }
        assertEquals(new HashSet<String>(java.util.Arrays.asList("花王", "没有这种东西", "鱼油")), tags);
        // Child 2 is the newest word, so the tags keep the order in which the words were searched.
        third.search_fl.getChildAt(2).performClick();
        waitFor(() -> third.activity_search_gl.getChildCount() == 3);
        assertEquals("鱼油", third.edit_text.getText().toString());
        third.serach_clear.performClick();
        assertEquals(0, third.search_fl.getChildCount());
        // Clearing also removes the stored words, since a fresh screen shows none.
        assertEquals(0, searchScreen().search_fl.getChildCount());

        SearchForActivity given = Robolectric.buildActivity(SearchForActivity.class,
                new Intent().putExtra("seachWords", "奶粉")).setup().get();
        // A screen started with search words searches for them without a click.
        waitFor(() -> given.activity_search_gl.getChildCount() == 3);
        given.activity_search_gl.getChildAt(0).findViewById(R.id.search_item_tv_goods).performClick();
        Intent details = shadowOf(given).getNextStartedActivity();
        assertOpened(details, GoodsDetailsActivity.class);
        assertEquals("1001", details.getStringExtra("goodsId"));
        // Opening a goods also finishes the search screen.
        assertTrue(given.isFinishing());
    }
}
