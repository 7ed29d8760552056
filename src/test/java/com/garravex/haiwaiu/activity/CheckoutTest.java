/*
 * Drives the order summary screen, its address picker and the pay screen against the shared
 * server. A new user is logged in before each test by TestServer.logIn. Cart lines, addresses and
 * the default address are set up by calling the server directly. Each summary is built from an
 * intent and read only once its goods count is filled. Results are checked both on screen and
 * through the server's order and cart lists, and the address picker's result is handed to the
 * summary by hand with receiveResult.
 */
package com.garravex.haiwaiu.activity;

import static com.garravex.haiwaiu.Screens.text;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The order summary, the order it creates on the server, and the pay screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * The application context the screens read the stored login from, which these tests also write
     * through SPUtils.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private String userId;

    @Before
    public void logIn() {
        // Runs before each test, so every test has a fresh user whose order list starts empty, as
        // the tests assert.
        userId = TestServer.logIn(app);
    }

    private void addToCart(String goodsId, int number) {
        // Changes only the server's cart; each test sets the app's stored cart count separately
        // through SPUtils.
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", goodsId, "goodsNum", String.valueOf(number));
    }

    private static OrderSubmitActivity summary(Intent intent) {
        OrderSubmitActivity summary = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        // The goods count label is filled once the summary's data has arrived, so an empty label
        // means it is still loading.
        waitFor(() -> summary.tv_allgoodscount.getText().length() > 0);
        return summary;
    }

    private JsonArray orders() {
        return TestServer.call("/order/queryOrderListWithPackage", "userId", userId).getAsJsonArray("data");
    }

    /** The address screen the summary's address row opens, loaded with the user's two addresses. */
    private static AddressActivity addressScreen(OrderSubmitActivity summary) {
        summary.rl_address.performClick();
        Intent pick = shadowOf(summary).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        // Waits for both addresses, and both callers add exactly two before opening the picker.
        waitFor(() -> addresses.lv_addresslist.getAdapter() != null && addresses.lv_addresslist.getAdapter().getCount() == 2);
        return addresses;
    }

    /** Goes back from the address screen to the summary with what it hands back. */
    private static void back(AddressActivity addresses, OrderSubmitActivity summary) {
        addresses.findViewById(R.id.fl_back).performClick();
        // Going back sets this result code with the chosen address, and receiveResult hands it to
        // the summary as a returning activity would.
        assertEquals(444, shadowOf(addresses).getResultCode());
        shadowOf(summary).receiveResult(addresses.getIntent(), 444, shadowOf(addresses).getResultIntent());
    }

    @Test
    public void theSummaryShowsTheGoodsAndAmountAndTakesAnAddressOnceChecked() {
        OrderSubmitActivity without = summary(new Intent().putExtra("isFromCart", "0").putExtra("goodsId", "1004")
                .putExtra("goodsNum", "1"));
        // With no address, the commit is refused on the click before any request, so the toast is
        // present at once.
        assertEquals("点击添加默认收获地址", without.tv_useradress.getText().toString());
        without.tv_commit.performClick();
        assertEquals("请设置收获地址", ShadowToast.getTextOfLatestToast());

        TestServer.addAddress(userId, "张三", "体育西路1号");
        String other = TestServer.addAddress(userId, "李四", "天河路2号");
        addToCart("1006", 2);
        addToCart("1001", 1);
        // The stored cart count is 2 + 1 = 3, matching the server's cart.
        SPUtils.put(app, "cartGoodsNum", "3");
        OrderSubmitActivity summary = summary(new Intent().putExtra("isFromCart", "1"));
        // a new address is not the default until checked: none shows, and the screen shows it unchecked
        assertEquals("点击添加默认收获地址", summary.tv_useradress.getText().toString());
        assertEquals("共3件商品", summary.tv_allgoodscount.getText().toString());
        assertEquals("¥367.00 (包含邮费:¥10.00)", summary.tv_goodsprice.getText().toString());
        // The adapter counts one row beyond the goods, so minus one gives the two cart lines.
        assertEquals(2, summary.lv_goodslist.getAdapter().getCount() - 1);
        AddressActivity unchecked = addressScreen(summary);
        ImageView check = (ImageView) unchecked.lv_addresslist.getAdapter().getView(0, null, unchecked.lv_addresslist)
                .findViewById(R.id.iv_check);
        // getCreatedFromResId tells which drawable the check image was made from, here the
        // unchecked one.
        assertEquals(R.drawable.unchecked, shadowOf(check.getDrawable()).getCreatedFromResId());
        // handed back unchecked, it is refused as the order's address
        back(unchecked, summary);
        summary.tv_commit.performClick();
        // This refusal comes back after the click, so it is waited for, and the server must still
        // hold no order.
        waitFor(() -> "请设置收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, orders().size());

        AddressActivity addresses = addressScreen(summary);
        // Checking the second address marks it as the one handed back to the summary.
        addresses.lv_addresslist.getAdapter().getView(1, null, addresses.lv_addresslist).findViewById(R.id.iv_check).performClick();
        back(addresses, summary);
        assertEquals("李四", summary.tv_username.getText().toString());
        assertEquals("广东省广州市天河区天河路2号", summary.tv_useradress.getText().toString());

        summary.tv_commit.performClick();
        waitFor(() -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("李四", order.get("consignee").getAsString());
        // The second address in the server's list is the one that was checked, whose id addAddress
        // returned.
        assertEquals(other, TestServer.call("/address/queryAdressListForApp", "userId", userId)
                .getAsJsonArray("data").get(1).getAsJsonObject().get("addressId").getAsString());
    }

    @Test
    public void submittingFromTheCartCreatesTheOrderEmptiesTheCartAndOpensThePayScreen() {
        // Made the default on the server, so the summary shows it without using the picker.
        TestServer.call("/user/updateDefaultAddressForApp", "userId", userId, "addressId", TestServer.addAddress(userId, "张三", "体育西路1号"));
        addToCart("1006", 2);
        addToCart("1001", 1);
        addToCart("1004", 1);
        // Goods 1004 stays in the cart but unselected, so it is left out of the order and must
        // still be in the cart afterwards.
        TestServer.call("/cart/updateCartSelectStatus", "userId", userId, "goodsId", "1004", "isSelect", "0");
        // The stored count, 2 + 1 + 1 = 4, includes the unselected goods; after the order it must
        // drop to 1.
        SPUtils.put(app, "cartGoodsNum", "4");
        OrderSubmitActivity summary = summary(new Intent().putExtra("isFromCart", "1"));
        assertEquals("广东省广州市天河区体育西路1号", summary.tv_useradress.getText().toString());

        EditText remark = (EditText) summary.findViewById(R.id.et_goodsComment);
        // 141 copies of one character is one over the 140 limit; the length check runs on the
        // click, before any request.
        remark.setText(new String(new char[141]).replace('\0', '字'));
        summary.tv_commit.performClick();
        assertEquals("字数不能超过140字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size());

        remark.setText("请尽快发货");
        summary.tv_commit.performClick();
        waitFor(summary::isFinishing);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals("367.00", order.get("orderAmount").getAsString());
        // The ordered lines leave the cart, while the unselected one stays.
        assertEquals(0, TestServer.cartNumber(userId, 1006));
        assertEquals(0, TestServer.cartNumber(userId, 1001));
        assertEquals(1, TestServer.cartNumber(userId, 1004));
        assertEquals("1", SPUtils.getString(app, "cartGoodsNum"));

        Intent pay = shadowOf(summary).getNextStartedActivity();
        assertEquals(AilipayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the server's own order id and package name.
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("orderId"));
        assertEquals(order.get("packName").getAsString(), pay.getStringExtra("packName"));
        AilipayActivity payScreen = Robolectric.buildActivity(AilipayActivity.class, pay).setup().get();
        assertEquals("367.00", payScreen.pay_price.getText().toString());
        payScreen.ailipay_choose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the pay method leaves the pay screen open.
        assertTrue(!payScreen.isFinishing());
    }

    @Test
    public void aSummaryOrOrderThatFailsSaysSoAndStopsLoading() {
        SPUtils.put(app, "userId", "0"); // a login the server no longer knows
        Robolectric.buildActivity(OrderSubmitActivity.class, new Intent().putExtra("isFromCart", "1")).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the loading dialog must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SPUtils.put(app, "userId", userId);
        TestServer.call("/user/updateDefaultAddressForApp", "userId", userId, "addressId", TestServer.addAddress(userId, "张三", "体育西路1号"));
        OrderSubmitActivity summary = summary(new Intent().putExtra("isFromCart", "0").putExtra("goodsId", "1004")
                .putExtra("goodsNum", "1"));
        // The commit fails at the network, and the summary stays open for another try.
        TestServer.offline(() -> {
            summary.tv_commit.performClick();
            waitFor(() -> "亲，网络解析异常了，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(summary.isFinishing());
    }

    @Test
    public void buyingAFlashSaleGoodsNowChargesItsSalePriceRefusesOneSoldOutAndLeavesTheCartAlone() {
        TestServer.call("/user/updateDefaultAddressForApp", "userId", userId, "addressId", TestServer.addAddress(userId, "张三", "体育西路1号"));
        addToCart("1004", 1);
        SPUtils.put(app, "cartGoodsNum", "1");
        FlashSaleActivity sale = Robolectric.buildActivity(FlashSaleActivity.class).setup().get();
        waitFor(() -> sale.lv_today.getAdapter() != null);
        // today's first goods is sold out: the server refuses its order with its message
        sale.lv_today.getAdapter().getView(0, null, sale.lv_today).findViewById(R.id.tv_buy).performClick();
        // The buy button starts the summary, which is then built from that started intent.
        OrderSubmitActivity soldOut = summary(shadowOf(sale).getNextStartedActivity());
        soldOut.tv_commit.performClick();
        // The server's refusal message names the sold-out goods.
        waitFor(() -> "爱他美 2段 较大婴儿配方奶粉 800g 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, orders().size());

        View third = sale.lv_today.getAdapter().getView(2, null, sale.lv_today);
        assertEquals("¥55.00", text(third, R.id.tv_price));
        third.findViewById(R.id.tv_buy).performClick();
        OrderSubmitActivity summary = summary(shadowOf(sale).getNextStartedActivity());
        assertEquals("共1件商品", summary.tv_allgoodscount.getText().toString());
        // The sale price of 55 plus 8 postage gives 63.
        assertEquals("¥63.00 (包含邮费:¥8.00)", summary.tv_goodsprice.getText().toString());
        assertEquals("¥55.00", text(summary.lv_goodslist.getAdapter().getView(0, null, summary.lv_goodslist),
                R.id.tv_goodsPrice));
        summary.tv_commit.performClick();
        waitFor(summary::isFinishing);
        assertEquals("63.00", orders().get(0).getAsJsonObject().get("orderAmount").getAsString());
        // Buying now leaves the earlier cart line and the stored cart count as they were.
        assertEquals(1, TestServer.cartNumber(userId, 1004));
        assertEquals("1", SPUtils.getString(app, "cartGoodsNum"));
    }
}
