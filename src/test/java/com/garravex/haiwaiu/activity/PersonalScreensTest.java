/*
 * Robolectric tests of the personal-tab screens, run for a user logged in afresh before each test.
 * Data is first placed on the test server directly through TestServer.call and the small helpers
 * here. Each screen is then built with the user's id from the saved preferences, and the test
 * waits for its asynchronous loads to fill the views. After clicks, the tests check both the
 * screen and the server's lists, so a change made by a screen is proved to have reached the
 * server. The helpers pickRegions and regionList drive the region popup of NewAddressActivity one
 * level at a time.
 */
package com.garravex.haiwaiu.activity;

import static com.garravex.haiwaiu.Screens.text;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.mybean.AddressItem;
import com.garravex.haiwaiu.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import shopserver.OrderStates;

/** The screens of the personal tab against the user's own data on the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    /**
     * Context shared by the login and the preference reads and writes below.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private String userId;

    @Before
    public void logIn() {
        // Each test gets the id of the user logged in here. intentWithUser later reads the same id
        // back from the preferences.
        userId = TestServer.logIn(app);
    }

    /**
     * Creates an order on the server for one goods item outside the cart ("isFromCart" "0") and
     * returns the order id from the answer's data.
     */
    private String order(String addressId, String goodsId, int number) {
        return TestServer.call("/order/createNewOrder", "userId", userId, "isFromCart", "0", "addressId", addressId,
                "goodsId", goodsId, "goodsNum", String.valueOf(number)).getAsJsonObject("data").get("orderId").getAsString();
    }

    private static Intent intentWithUser() {
        // Reads "userId" through SPUtils, which works only after logIn has run in @Before.
        return new Intent().putExtra("userId", SPUtils.getString(RuntimeEnvironment.getApplication(), "userId"));
    }

    @Test
    public void ordersAreListedByStateCancelledPaidAndDetailed() {
        // Three orders start unpaid. Two are then moved on with OrderStates, so that the send list
        // and the receive list each hold one and the pay list keeps the first.
        String address = TestServer.addAddress(userId, "张三", "体育西路1号");
        String unpaid = order(address, "1004", 1);
        String toSend = order(address, "1009", 2);
        String toReceive = order(address, "1012", 1);
        OrderStates.set(TestServer.get(), userId, toSend, 1, 2);
        OrderStates.set(TestServer.get(), userId, toReceive, 2, 2);

        TotalOrderActivity all = Robolectric.buildActivity(TotalOrderActivity.class, intentWithUser()).setup().get();
        // The all-orders list is newest first: child 0 is the last order created (toReceive), and
        // child 2 is the unpaid one.
        waitFor(() -> all.total_order__list_container.getChildCount() == 3);
        View first = all.total_order__list_container.getChildAt(2);
        assertEquals("等待支付", text(first, R.id.order_statues));
        // One item of goods 1004 gives a total of 109.00, with the freight shown as 0.00.
        assertEquals("共1件商品 合计 :¥109.00(含运费¥0.00)", text(first, R.id.totle_price));
        assertEquals("等待收货", text(all.total_order__list_container.getChildAt(0), R.id.order_statues));

        WaitForSendActivity send = Robolectric.buildActivity(WaitForSendActivity.class, intentWithUser()).setup().get();
        waitFor(() -> send.send_list_container.getChildCount() == 1);
        assertEquals("等待发货", text(send.send_list_container.getChildAt(0), R.id.order_statues));
        WaitForRecieveActivity receive = Robolectric.buildActivity(WaitForRecieveActivity.class, intentWithUser()).setup().get();
        waitFor(() -> receive.recieve_list_container.getChildCount() == 1);
        assertEquals("等待收货", text(receive.recieve_list_container.getChildAt(0), R.id.order_statues));
        receive.recieve_list_container.getChildAt(0).findViewById(R.id.order_detail).performClick();
        // The detail screen is built from the intent the receive list started, so the test sees
        // exactly the extras the list passes.
        OrderDetailActivity received = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(receive).getNextStartedActivity()).setup().get();
        assertEquals("订单状态: 待收货", received.order_status.getText().toString());

        WaitForPayActivity pay = Robolectric.buildActivity(WaitForPayActivity.class, intentWithUser()).setup().get();
        waitFor(() -> pay.list_container.getChildCount() == 1);
        pay.list_container.getChildAt(0).findViewById(R.id.pay_now).performClick();
        Intent payScreen = shadowOf(pay).getNextStartedActivity();
        // Pay-now opens AilipayActivity with the order id and the amount formatted to two
        // decimals, the same 109.00 that the row shows.
        assertEquals(AilipayActivity.class.getName(), payScreen.getComponent().getClassName());
        assertEquals(unpaid, payScreen.getStringExtra("orderId"));
        assertEquals("109.00", payScreen.getStringExtra("orderAmount"));
        pay.list_container.getChildAt(0).findViewById(R.id.delete_order).performClick();
        // The row leaves only after the server answers. Of the three orders, two remain on the
        // server afterwards.
        waitFor(() -> pay.list_container.getChildCount() == 0);
        assertEquals(2, TestServer.call("/order/queryOrderListWithPackage", "userId", userId).getAsJsonArray("data").size());

        // The send list built earlier is reused; its one row is still the toSend order.
        send.send_list_container.getChildAt(0).findViewById(R.id.order_detail).performClick();
        Intent detailIntent = shadowOf(send).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        assertEquals("张三", detail.personal_name.getText().toString());
        assertEquals("13912345678", detail.personal_phone.getText().toString());
        // The address line joins the province, city and district names with the street given to
        // addAddress.
        assertEquals("广东省广州市天河区体育西路1号", detail.personal_address.getText().toString());
        // Only the end is compared, because the shown id carries text in front of the order id.
        assertTrue(detail.order_id.getText().toString().endsWith(toSend));
        assertEquals("订单状态: 待发货", detail.order_status.getText().toString());
        assertEquals(1, detail.order_item_container.getChildCount());
        assertEquals("悦诗风吟 绿茶 面膜 10片", text(detail.order_item_container.getChildAt(0), R.id.order_detail_name));
        detail.order_item_container.getChildAt(0).findViewById(R.id.order_detail_img).performClick();
        assertEquals("1009", shadowOf(detail).getNextStartedActivity().getStringExtra("goodsId"));
        detail.contact_us.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Contact-us dials the service number; it does not call it.
        assertEquals("tel:4000000000", dial.getData().toString());

        // an order deleted from all orders: the list loads again once the server has cancelled it
        order(address, "1004", 1);
        TotalOrderActivity again = Robolectric.buildActivity(TotalOrderActivity.class, intentWithUser()).setup().get();
        waitFor(() -> again.total_order__list_container.getChildCount() == 3);
        again.total_order__list_container.getChildAt(0).findViewById(R.id.delete_order).performClick();
        // Right after the click the row count is unchanged, so a row removed from the screen at
        // once would fail this line.
        assertEquals(3, again.total_order__list_container.getChildCount());
        waitFor(() -> again.total_order__list_container.getChildCount() == 2);
    }

    /**
     * Scans the data array of a list call for an item whose idName field equals id. An empty list
     * gives false.
     */
    private static boolean serverHas(String path, String userId, String idName, long id) {
        for (JsonElement item : TestServer.call(path, "userId", userId).getAsJsonArray("data")) {
            if (item.getAsJsonObject().get(idName).getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void favouritesListCollectedGoodsAndFollowedBrandsAndLetThemGo() {
        // Two goods are collected and one brand is followed, all directly on the server, before
        // the screen loads.
        TestServer.call("/goods/addCollectGoodsForApp", "userId", userId, "goodsId", "1004");
        TestServer.call("/goods/addCollectGoodsForApp", "userId", userId, "goodsId", "1009");
        TestServer.call("/brand/addCollectBrandForApp", "userId", userId, "brandId", "4");
        GoodsCollectActivity screen = Robolectric.buildActivity(GoodsCollectActivity.class,
                intentWithUser().putExtra("flag", "goods")).setup().get();
        ListView goods = screen.lv_collectlist;
        // The adapter is set only once the list arrives, so the test waits for the adapter and for
        // both rows.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        // Position 0 holds goods 1009, the last one collected, so the list is newest first.
        View latest = goods.getAdapter().getView(0, null, goods);
        assertEquals("悦诗风吟 绿茶 面膜 10片", text(latest, R.id.tv_goodsname));
        shadowOf(goods).performItemClick(0);
        assertEquals("1009", shadowOf(screen).getNextStartedActivity().getStringExtra("goodsId"));
        latest.findViewById(R.id.tv_addcart).performClick();
        // Add-to-cart on a row goes to the server: the cart then holds one of goods 1009.
        waitFor(() -> TestServer.cartNumber(userId, 1009) == 1);

        latest.findViewById(R.id.fl_setting).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The settings button of a row opens a popup; the test reaches it through the
        // application's latest popup window.
        menu.getContentView().findViewById(R.id.tv_lookbrand).performClick();
        Intent brand = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        // The brand id travels under the key "brindId", spelled so by the screen and by
        // BrandDetailActivity.
        assertEquals("4", brand.getStringExtra("brindId"));
        latest.findViewById(R.id.fl_setting).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_cancelcollect).performClick();
        waitFor(() -> !serverHas("/goods/queryCollectGoodsListByPageForApp", userId, "goodsId", 1009));
        // The adapter shrinks to one row only after the server has dropped the goods.
        assertEquals(1, goods.getAdapter().getCount());

        // The right tab shows the followed brands in their own list, which becomes visible and
        // loads on its own.
        screen.findViewById(R.id.rb_right).performClick();
        ListView brands = screen.lv_brandList;
        waitFor(() -> brands.getVisibility() == View.VISIBLE && brands.getAdapter() != null
                && brands.getAdapter().getCount() == 1);
        View innisfree = brands.getAdapter().getView(0, null, brands);
        assertEquals("Innisfree 悦诗风吟", text(innisfree, R.id.tv_brandsname));
        shadowOf(brands).performItemClick(0);
        assertEquals("4", shadowOf(screen).getNextStartedActivity().getStringExtra("brindId"));
        innisfree.findViewById(R.id.fl_setting).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_cancelcollect).performClick();
        waitFor(() -> !serverHas("/brand/queryCollectBrandListByPageForApp", userId, "brandId", 4));
    }

    private static ListView regionList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup exists or the last one is closed, so callers polling for the region
        // list keep waiting.
        return popup == null || !popup.isShowing() ? null : (ListView) popup.getContentView().findViewById(R.id.lv_selectplace);
    }

    /** Picks province, city and district in NewAddressActivity's popup, each from the server's answer. */
    private static void pickRegions(NewAddressActivity screen, int... positions) {
        // Each pass waits until the first region shown differs from the one recorded before the
        // last click, which means the next level's answer has arrived. For example, with 0, 0, 0
        // the first wait accepts any non-empty province list, then waits for a city list, then for
        // a district list. This assumes two levels in a row never begin with the same name.
        screen.ll_selectPlace.performClick();
        String shown = null;
        for (int position : positions) {
            String before = shown;
            waitFor(() -> regionList() != null && regionList().getAdapter() != null && regionList().getAdapter().getCount() > 0
                    && !((com.garravex.haiwaiu.mybean.Region) regionList().getAdapter().getItem(0)).getRegionName().equals(before));
            shown = ((com.garravex.haiwaiu.mybean.Region) regionList().getAdapter().getItem(0)).getRegionName();
            shadowOf(regionList()).performItemClick(position);
        }
    }

    /**
     * The user's addresses in the server's order, used to check saves without the screens.
     */
    private JsonArray addresses() {
        return TestServer.call("/address/queryAdressListForApp", "userId", userId).getAsJsonArray("data");
    }

    @Test
    public void addressesAreAddedEditedDeletedAndTheDefaultGoesBack() {
        AddressActivity none = Robolectric.buildActivity(AddressActivity.class, intentWithUser()).setup().get();
        // With no addresses the screen must still lay out this view, and the test waits for it.
        waitFor(() -> none.findViewById(R.id.bt_address) != null);

        // "isAdded" true opens the screen for a new address rather than an edit.
        NewAddressActivity add = Robolectric.buildActivity(NewAddressActivity.class,
                intentWithUser().putExtra("isAdded", true)).setup().get();
        add.et_username.setText("一个名字长过十二个字的收货人姓名");
        add.et_userphone.setText("13912345678");
        add.et_inputplace.setText("体育西路1号");
        add.tv_save.performClick();
        // A sixteen-character name is refused with a toast before the phone is looked at.
        assertEquals("输入名字过长", ShadowToast.getTextOfLatestToast());
        add.et_username.setText("张三");
        add.et_userphone.setText("1391234");
        add.tv_save.performClick();
        // A seven-digit phone is refused.
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        add.et_userphone.setText("13912345678");
        pickRegions(add, 0, 0, 0);
        // The picks 0, 0, 0 give 广东省, 广州市, 天河区, shown as one string.
        assertEquals("广东省广州市天河区", add.tv_showplacemessage.getText().toString());
        pickRegions(add, 1); // picked again, a province alone, the window closed: the full pick shown stands
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        add.tv_save.performClick();
        waitFor(add::isFinishing);
        // A saved new address closes the screen with result code 111.
        assertEquals(111, shadowOf(add).getResultCode());
        JsonObject first = addresses().get(0).getAsJsonObject();
        assertEquals("天河区", first.get("districtName").getAsString());

        TestServer.addAddress(userId, "李四", "体育西路1号");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intentWithUser()).setup().get();
        // The second address is added on the server, so the list screen loads two rows.
        waitFor(() -> list.lv_addresslist.getAdapter() != null && list.lv_addresslist.getAdapter().getCount() == 2);
        list.lv_addresslist.getAdapter().getView(1, null, list.lv_addresslist).findViewById(R.id.tv_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, editIntent).setup().get();
        // Province 1, city 0, district 1 give 海淀区. The province picked alone next is dropped when
        // the window closes, so 海淀区 is what is saved.
        pickRegions(edit, 1, 0, 1);
        pickRegions(edit, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        edit.tv_save.performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("海淀区", addresses().get(1).getAsJsonObject().get("districtName").getAsString());

        // the default address is kept: the server refuses with its message
        list.lv_addresslist.getAdapter().getView(0, null, list.lv_addresslist).findViewById(R.id.iv_check).performClick();
        // Checking the row's mark makes it the default on the server, and the test waits for the
        // server to show it.
        waitFor(() -> addresses().get(0).getAsJsonObject().get("isDefaultSendAddress").getAsInt() == 1);
        list.lv_addresslist.getAdapter().getView(0, null, list.lv_addresslist).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "默认地址不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, addresses().size());

        list.lv_addresslist.getAdapter().getView(1, null, list.lv_addresslist).findViewById(R.id.iv_check).performClick();
        waitFor(() -> addresses().get(1).getAsJsonObject().get("isDefaultSendAddress").getAsInt() == 1);
        list.findViewById(R.id.fl_back).performClick();
        // Back returns result code 444 with the default address, which is now 李四's, as the
        // "address" extra.
        assertEquals(444, shadowOf(list).getResultCode());
        AddressItem chosen = (AddressItem) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals("李四", chosen.getConsignee());
        // a save the server refuses is reported: the address edited here is deleted meanwhile
        list.lv_addresslist.getAdapter().getView(0, null, list.lv_addresslist).findViewById(R.id.tv_edit).performClick();
        Intent editDeleted = shadowOf(list).getNextStartedActivity();
        // The row is deleted on the server after its edit intent was taken, so the editor opened
        // next edits an address that no longer exists.
        list.lv_addresslist.getAdapter().getView(0, null, list.lv_addresslist).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> addresses().size() == 1);
        NewAddressActivity gone = Robolectric.buildActivity(NewAddressActivity.class, editDeleted).setup().get();
        pickRegions(gone, 0); // a province alone, the window closed before the city: the address keeps its own
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        gone.tv_save.performClick();
        assertTrue(!"修改成功".equals(ShadowToast.getTextOfLatestToast())); // not before the server has answered
        waitFor(() -> "没有这个地址".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the editor open.
        assertTrue(!gone.isFinishing());
        // the city list the province pick asked for is in before another address screen takes the model's answers
        waitFor(() -> com.garravex.haiwaiu.utils.OkHttpManager.getInstance().getDispatcher().getRunningCallCount() == 0);
        // Idling delivers the answer that was already posted to the main looper, so it does not
        // reach the screen built next.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // and so is one that doesn't reach the server
        NewAddressActivity unsent = Robolectric.buildActivity(NewAddressActivity.class, editIntent).setup().get();
        TestServer.offline(() -> {
            unsent.tv_save.performClick();
            waitFor(() -> "亲，网络解析异常了，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertTrue(!unsent.isFinishing());
    }

    @Test
    public void historyListsBrowsedGoodsNewestFirst() {
        // Goods 1012 is browsed first and 1004 last, so 1004 must head the list.
        TestServer.call("/goods/browserGoodsForApp", "userId", userId, "goodsId", "1012");
        TestServer.call("/goods/browserGoodsForApp", "userId", userId, "goodsId", "1004");
        GoodsHistoryActivity history = Robolectric.buildActivity(GoodsHistoryActivity.class).setup().get();
        waitFor(() -> history.lv_history.getAdapter() != null && history.lv_history.getAdapter().getCount() == 2);
        assertEquals("花王 纸尿裤 M号 64片", text(history.lv_history.getAdapter().getView(0, null, history.lv_history), R.id.tv_name));
        shadowOf(history.lv_history).performItemClick(1);
        // A click on row 1 opens the older goods, 1012.
        assertEquals("1012", shadowOf(history).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void theProfileChangesNameSexBirthdayAndPhotoOnTheServer() throws Exception {
        // The sex shown is read from the preferences at start, so setting it first fixes what the
        // screen shows.
        SPUtils.put(app, "user_sex", "保密");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(SPUtils.getString(app, "nickName"), profile.tv_name.getText().toString());
        assertEquals("保密", profile.tv_sex.getText().toString());

        profile.rl_name.performClick();
        Intent nameIntent = shadowOf(profile).getNextStartedActivity();
        ChangePersonActivity name = Robolectric.buildActivity(ChangePersonActivity.class, nameIntent).setup().get();
        name.et_name.setText("一个超过十个字的很长很长昵称");
        name.tv_sure.performClick();
        // A name longer than ten characters is refused and the editor stays open.
        assertTrue(!name.isFinishing());
        name.et_name.setText("小明");
        name.tv_sure.performClick();
        assertTrue(name.isFinishing());
        // receiveResult hands the editor's result to the profile as the framework would when the
        // editor closes.
        shadowOf(profile).receiveResult(nameIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("小明", profile.tv_name.getText().toString());

        profile.rl_sex.performClick();
        Intent sexIntent = shadowOf(profile).getNextStartedActivity();
        ChangePersonActivity sex = Robolectric.buildActivity(ChangePersonActivity.class, sexIntent).setup().get();
        // The third radio button is 女; the server later stores it as sex 2.
        sex.rg.getChildAt(2).performClick();
        sex.tv_sure.performClick();
        shadowOf(profile).receiveResult(sexIntent, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", profile.tv_sex.getText().toString());

        profile.rl_birth.performClick();
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.alert_positive).performClick();
        // Confirming the date dialog writes the date as yyyy-MM-dd.
        assertTrue(profile.tv_birth.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));

        profile.rl_changepassword.performClick();
        assertEquals(GetBackPassWordActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        File picture = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG written to the cache serves as the picked photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.rl_change.performClick();
        PopupWindow photoMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        photoMenu.getContentView().findViewById(R.id.tv_lookphoto).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result carries a file URI, which the screen uploads. Success shows as a
        // photoUrl under /uploads/ in the preferences.
        shadowOf(profile).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> {
            String photo = SPUtils.getString(app, "photoUrl");
            return photo != null && photo.contains("/uploads/");
        });
        // a documents provider's picture has no file path: it is sent all the same
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        // The content URI is given the same picture's bytes, so the upload reads them through the
        // content resolver.
        shadowOf(app.getContentResolver()).registerInputStream(document, new FileInputStream(picture));
        shadowOf(profile).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(document));
        waitFor(() -> SPUtils.getString(app, "photoUrl").endsWith("-user_photo"));

        // a save the network drops at the system back key keeps the screen and the changes and
        // tells so; the header's back then saves them
        TestServer.offline(() -> {
            profile.onBackPressed();
            waitFor(() -> "保存失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertTrue(!profile.isFinishing());
        // The header's back button saves the changes, and the screen then finishes.
        profile.fl_back.performClick();
        waitFor(profile::isFinishing);
        // Logging in again reads back what the server stored, showing that every change reached
        // it.
        JsonObject user = TestServer.call("/user/loginForApp", "userName", TestServer.phoneOf(userId), "password", "secret1")
                .getAsJsonObject("data");
        assertEquals("小明", user.get("nickName").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals(profile.tv_birth.getText().toString(), user.get("birthday").getAsString());
        assertTrue(user.get("headpic").getAsString().contains("/uploads/"));
        // The saved name and sex are also kept in the preferences.
        assertEquals("小明", SPUtils.getString(app, "nickName"));
        assertEquals("女", SPUtils.getString(app, "user_sex"));
    }

    @Test
    public void feedbackCountsAndConfirmsAndAboutUsShowsItsPage() {
        UserFeedbackActivity feedback = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        feedback.feedback_words.setText("包装很好");
        // The counter shows the typed length over the 300 limit: four characters give 4/300.
        assertEquals("4/300", feedback.words_count.getText().toString());
        feedback.feedback_phone_num.setText("13912345678");
        feedback.commit_btn.performClick();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about page is a web view, checked only by the end of the URL it loaded.
        assertTrue(shadowOf(about.about_us_wv).getLastLoadedUrl().endsWith("/about"));
    }
}
