/*
 * Robolectric tests of the personal tab inside HomeActivity: openTheTab builds the activity,
 * clicks the tab button and picks MyPersonalFragment out of the fragment manager, and menu() lists
 * the tab's entry views in a fixed order. Each test clicks header or menu views and reads, through
 * Screens.nextStarted, the intent the click started, if any. Logged out, every menu entry must
 * show an alert dialog and start nothing. Logged in, entry i of menu() must open screens[i], so
 * the two arrays must stay aligned.
 */
package com.garravex.haiwaiu.myfragment;

import static com.garravex.haiwaiu.Screens.nextStarted;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.activity.AboutUsActivity;
import com.garravex.haiwaiu.activity.AddressActivity;
import com.garravex.haiwaiu.activity.GoodsCollectActivity;
import com.garravex.haiwaiu.activity.GoodsHistoryActivity;
import com.garravex.haiwaiu.activity.HomeActivity;
import com.garravex.haiwaiu.activity.LoginActivity;
import com.garravex.haiwaiu.activity.ProfileActivity;
import com.garravex.haiwaiu.activity.RegisteActivity;
import com.garravex.haiwaiu.activity.TotalOrderActivity;
import com.garravex.haiwaiu.activity.UserFeedbackActivity;
import com.garravex.haiwaiu.activity.WaitForPayActivity;
import com.garravex.haiwaiu.activity.WaitForRecieveActivity;
import com.garravex.haiwaiu.activity.WaitForSendActivity;
import com.garravex.haiwaiu.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The personal tab: its header and menu, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalFragmentTest {

    /**
     * The application context under which TestServer.logIn and SPUtils store the user's values.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private MyPersonalFragment tab;

    @Before
    public void startServer() {
        // Calls TestServer.get() before every test, ahead of any activity being built.
        TestServer.get();
    }

    /**
     * The header reflects login state when the tab is built, so any login or saved photo must be
     * set up before this runs. If several MyPersonalFragment instances exist the last one wins; if
     * none does, tab stays null and the caller fails on first use.
     */
    private void openTheTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_page_personal).performClick();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyPersonalFragment) {
                tab = (MyPersonalFragment) fragment;
            }
        }
    }

    /**
     * Fourteen entries; the logged-in test's screens array depends on this exact order, index for
     * index.
     */
    private View[] menu() {
        return new View[] {tab.pasonal_setting, tab.wait_for_pay, tab.wait_for_send, tab.wait_for_recive,
                tab.all_of_reders, tab.collection_goods, tab.collection_brand, tab.my_purse, tab.location_setting,
                tab.watch_history, tab.new_frinds, tab.give_call, tab.user_feedback, tab.about_us};
    }

    @Test
    public void loggedOutTheHeaderLinksToLoginAndRegisterAndTheMenuAsksToLogIn() {
        openTheTab();
        // Logged out, the combined login/register header is shown.
        assertEquals(View.VISIBLE, tab.personal_center_login_and_registe.getVisibility());
        tab.personal_center_login.performClick();
        // Each nextStarted call takes the next started intent, so each click is checked against
        // its own intent.
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tab.personal_center_registe.performClick();
        assertEquals(RegisteActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // Every entry must raise a dialog and start no screen; dismissing it makes the next
        // entry's dialog the latest one.
        for (View entry : menu()) {
            entry.performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(ask.isShowing());
            assertNull(nextStarted(home));
            ask.dismiss();
        }
        tab.about_us.performClick();
        // Confirming the dialog's positive button is what leads to LoginActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void loggedInTheHeaderShowsTheUserAndTheMenuOpensItsScreens() {
        // Logs in and stores a photo URL before the tab is opened, so the header is built logged
        // in.
        TestServer.logIn(app);
        SPUtils.put(app, "photoUrl", "http://img.shop.example/images/head1.png");
        openTheTab();
        // The photo arrives asynchronously, so the test polls until the image view has a drawable.
        waitFor(() -> tab.personal_center_photo.getDrawable() != null);
        assertEquals(View.VISIBLE, tab.personal_center_nickname.getVisibility());
        // The nickname shown must equal whatever logIn stored under "nickName".
        assertEquals(SPUtils.getString(app, "nickName"), tab.personal_center_nickname.getText().toString());

        // Null marks entries that open no activity: my_purse, new_frinds and give_call (indexes 7,
        // 10, 11). Both collection entries open GoodsCollectActivity.
        Class<?>[] screens = {ProfileActivity.class, WaitForPayActivity.class, WaitForSendActivity.class,
                WaitForRecieveActivity.class, TotalOrderActivity.class, GoodsCollectActivity.class,
                GoodsCollectActivity.class, null, AddressActivity.class, GoodsHistoryActivity.class, null, null,
                UserFeedbackActivity.class, AboutUsActivity.class};
        View[] entries = menu();
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Intent opened = nextStarted(home);
            if (screens[i] == null) {
                // give_call is the only null entry that starts anything: a dial intent carrying a
                // tel: URI. The other null entries must start nothing.
                if (entries[i] == tab.give_call) {
                    assertEquals(Intent.ACTION_DIAL, opened.getAction());
                    assertEquals("tel:4000000000", opened.getData().toString());
                } else {
                    assertNull(opened);
                }
            } else {
                assertNotNull(opened);
                assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            }
        }
    }
}
