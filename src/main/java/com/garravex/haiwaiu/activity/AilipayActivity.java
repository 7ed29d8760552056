/*
 * Payment screen that shows an order amount and builds an order string when the pay row is tapped.
 * init reads the order number, amount, goods name and package name from the launching intent, then
 * wires the back header and the pay row. pay checks that the partner and seller constants are set
 * before building the order text through getOrderInfo.
 */
package com.garravex.haiwaiu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;

public class AilipayActivity extends AppCompatActivity {
	// 商户PID
	public static final String PARTNER = "YOUR_PARTNER_ID";
	// 商户收款账号
	public static final String SELLER = "seller@shop.example";
	@Bind(R.id.activity_pay_header)
	BackAndTitleHeader BackAndTitleHeader;
	@Bind(R.id.pay_price)
	TextView pay_price;
	@Bind(R.id.ailipay_choose)
	RelativeLayout ailipay_choose;
	/**
	 * Intent extras read in init; orderSn and orderAmount feed the order string, and packName
	 * becomes its body.
	 */
	private String orderSn;
	private String orderAmount;
	private String goodsName;
	private Context mContext;
	private String packName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ailipay);
		ButterKnife.bind(this);
		mContext = getApplicationContext();
		init();
	}

	private void init() {
		orderSn = getIntent().getStringExtra("orderId");// 订单号
		orderAmount = getIntent()
				.getStringExtra("orderAmount");// 订单金额
		goodsName = getIntent().getStringExtra("goodsName");// 商品名称
		packName = getIntent().getStringExtra("packName");
		initBack();
		initPay();
	}

	private void initPay() {
		pay_price.setText(orderAmount);
		ailipay_choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});

	}

	private void pay() {
		// If either merchant constant is empty, a warning dialog appears whose confirm button
		// closes the screen, and no order string is built.
		if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(SELLER)) {
			new AlertDialog.Builder(this).setTitle("警告")
					.setMessage("需要配置PARTNER | SELLER")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface, int i) {
							finish();
						}
					}).show();
			return;
		}

		String info = getOrderInfo("示例商城", packName, orderAmount);

	}

	/**
	 * create the order info. 创建订单信息
	 */
	private String getOrderInfo(String subject, String packName, String orderAmount) {
		// Builds key="value" pairs joined by &, quoting every value; subject, body and total fee
		// come from the arguments and the trade number from orderSn. Example: orderSn A1 and
		// amount 9.90 give out_trade_no="A1" and total_fee="9.90".
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
		orderInfo += "&out_trade_no=" + "\"" + orderSn + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + packName + "\"";
		orderInfo += "&total_fee=" + "\"" + orderAmount + "\"";
		orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm"
				+ "\"";

		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		orderInfo += "&payment_type=\"1\"";

		orderInfo += "&_input_charset=\"utf-8\"";

		// 未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付完成后跳转的页面
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	private void initBack() {
		// The header's back control closes the screen with a slide transition.
		BackAndTitleHeader.setTitle("正在支付");
		BackAndTitleHeader.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});
	}

}
