/*
 * Robolectric tests that open HomeActivity, switch to the category tab with its bottom button, and
 * wait until the tab's server-filled panels are built. Each test then taps words, labels, brand
 * cells or links and checks which screen the next started intent names, along with its extras. The
 * wait in setUp must finish first, because every test reads children of goodsContainer and
 * brandSvSontainer by index.
 */
package com.garravex.haiwaiu.myfragment;

import static com.garravex.haiwaiu.Screens.nextStarted;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.activity.BrandDetailActivity;
import com.garravex.haiwaiu.activity.BrandNameListActivity;
import com.garravex.haiwaiu.activity.CategoryGoodsActivity;
import com.garravex.haiwaiu.activity.HomeActivity;
import com.garravex.haiwaiu.activity.SearchForActivity;
import com.garravex.haiwaiu.myui.FlowLayout;
import com.garravex.haiwaiu.utils.CategoryNames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The category tab: its goods panel of words and its brand panel, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyCategoryFragmentTest {

    /**
     * Both are set in setUp and shared by every test; nextStarted reads the started intents from
     * home.
     */
    private HomeActivity home;
    private MyCategoryFragment tab;

    @Before
    public void openTheCategoryTab() {
        // Called before the activity is built, so the server is ready for the requests the tab
        // makes while it loads.
        TestServer.get();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_page_category).performClick();
        // If more than one fragment matches, the last one is kept.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyCategoryFragment) {
                tab = (MyCategoryFragment) fragment;
            }
        }
        // four categories and the row of fixed labels; a brand block per category
        waitFor(() -> tab.goodsContainer.getChildCount() == 5 && tab.brandSvSontainer.getChildCount() == 4);
    }

    /**
     * Takes the next started intent, so each tap must be followed by exactly one such check, in
     * the same order as the taps.
     */
    private void assertSearchFor(String words) {
        Intent search = nextStarted(home);
        assertEquals(SearchForActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(words, search.getStringExtra("seachWords"));
    }

    @Test
    public void theGoodsPanelShowsEachCategoryWithItsWordsAndSearchesThem() {
        // Rows 0 to 3 of goodsContainer follow this order, and each row's FlowLayout holds one
        // view per word; for example, the beauty row has as many views as CategoryNames.Beauty has
        // entries.
        String[][] words = {CategoryNames.MotherBaby, CategoryNames.Beauty, CategoryNames.Health, CategoryNames.HomeLife};
        String[] titles = {"母婴", "美妆", "保健食品", "家居个护"};
        for (int i = 0; i < 4; i++) {
            View item = tab.goodsContainer.getChildAt(i);
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.top_img_tv)).getText().toString());
            FlowLayout names = (FlowLayout) item.findViewById(R.id.category_name_list_container);
            assertEquals(words[i].length, names.getChildCount());
        }
        // Child 11 is the twelfth word of the beauty row, and it must search for exactly that
        // word.
        FlowLayout beauty = (FlowLayout) tab.goodsContainer.getChildAt(1).findViewById(R.id.category_name_list_container);
        beauty.getChildAt(11).performClick();
        assertSearchFor("面膜");
        // Child 4 is the row of fixed labels, and each label searches for its own displayed text.
        View labels = tab.goodsContainer.getChildAt(4);
        labels.findViewById(R.id.category_goods_naifen).performClick();
        assertSearchFor(((TextView) labels.findViewById(R.id.category_goods_naifen)).getText().toString());

        // The header's second button shows the brand panel and hides the goods panel with
        // INVISIBLE rather than GONE; the first button switches back.
        tab.headerRg.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, tab.brandContainer.getVisibility());
        assertEquals(View.INVISIBLE, tab.goodsContainer.getVisibility());
        tab.headerRg.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, tab.goodsContainer.getVisibility());
        assertEquals(View.INVISIBLE, tab.brandContainer.getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theWordsKeepTheirSizeOnADenseScreen() {
        // At xhdpi, getDimension already returns pixels, so the word's text size must equal it to
        // within 0.01 px. Applying the value as sp a second time would double it at this density.
        FlowLayout names = (FlowLayout) tab.goodsContainer.getChildAt(0).findViewById(R.id.category_name_list_container);
        assertEquals(home.getResources().getDimension(R.dimen.x10), ((TextView) names.getChildAt(0)).getTextSize(), 0.01f);
    }

    @Test
    public void theBrandPanelShowsEachCategorysBrandsAndItsMoreLinks() {
        View motherBaby = tab.brandSvSontainer.getChildAt(0);
        // The brand cell at row 1, place 2 of the mother-and-baby block opens BrandDetailActivity
        // with the brand id as the string "2".
        motherBaby.findViewById(R.id.category_brand_row_1_2).performClick();
        Intent brand = nextStarted(home);
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("2", brand.getStringExtra("brindId"));
        // Mother & baby has four brands: the fifth place stays empty
        assertEquals(false, motherBaby.findViewById(R.id.category_brand_row_2_1).hasOnClickListeners());

        // The two more links open the full brand list and the category goods screen.
        tab.brandMore.performClick();
        assertEquals(BrandNameListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tab.goodsMore.performClick();
        assertEquals(CategoryGoodsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
