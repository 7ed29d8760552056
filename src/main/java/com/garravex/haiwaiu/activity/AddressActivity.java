/*
 * Manages a user's shipping addresses. It asks the shared MyAddressModle for the list and shows it
 * through an AddressAdapter, or shows an empty placeholder when there are none. Add, edit, delete
 * and set-default actions go to the model or to NewAddressActivity. Callbacks registered in init
 * carry server results back: getData rebuilds the item list and adapter, which the delete, default
 * and result handlers then reuse. Adds and edits return through onActivityResult, and pressing
 * back hands the current default address to the caller with result code 444.
 */
package com.garravex.haiwaiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.adapter.AddressAdapter;
import com.garravex.haiwaiu.mybean.Address;
import com.garravex.haiwaiu.mybean.AddressItem;
import com.garravex.haiwaiu.mymodle.MyAddressModle;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.HttpConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:地址管理界面
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.rl_addNew)
	RelativeLayout rl_addNew;// 新建一个地址布局
	@Bind(R.id.ll_addview)
	LinearLayout ll_addview;
	@Bind(R.id.lv_addresslist)
	ListView lv_addresslist; // 地址列表
	@Bind(R.id.fl_back)
	FrameLayout fl_back;// 返回按钮
	String USERID;// 用户id
	/**
	 * Display items built from the model's Address objects; recreated on each list delivery, then
	 * edited in place by the add, edit, delete and default handlers.
	 */
	private List<AddressItem> addresses;
	private AddressAdapter addressAdapter;
	private MyAddressModle myAddressModle;
	/**
	 * Request codes for NewAddressActivity; onActivityResult pairs ADD with result 111 and UPDATE
	 * with result 222.
	 */
	private static final int ADD = 0;
	private static final int UPDATE = 1;
	/**
	 * Last list delivered by the model, copied into items by showAddressList.
	 */
	List<Address> newdata = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adress);
		ButterKnife.bind(this);
		// This user id is sent with every query, delete and default request.
		USERID = getIntent().getStringExtra("userId");
		init();
	}

	private void init() {
		tv_title.setText("地址管理");
		fl_back.setOnClickListener(this);
		myAddressModle = MyAddressModle.getMyAddressModle();
		// The list callback is registered before the query is issued, so the answer has a
		// receiver.
		myAddressModle.setAdressListForApp(adressListForApp);
		myAddressModle.queryAdressListForApp(USERID);
		myAddressModle.setOnAddressDeleteListener(onAddressDeleteListener);
		myAddressModle.setChangeDefaulStatus(changeDefaulStatus);
	}

	/**
	 * After the server answers a default change, this shows its message and redraws the list,
	 * whose flags OnEditClick already changed locally. It relies on getData having created
	 * addressAdapter.
	 */
	MyAddressModle.changeDefaulStatus changeDefaulStatus = new MyAddressModle.changeDefaulStatus() {

		@Override
		public void onChange(String message) {
			CommentUtil.showSingleToast(AddressActivity.this, message);
			addressAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Delete results only toast the server message; the list was already trimmed, if at all, in
	 * OnDeleteClick.
	 */
	MyAddressModle.OnAddressDeleteListener onAddressDeleteListener = new MyAddressModle.OnAddressDeleteListener() {

		@Override
		public void onSuccess(int resultCode, String message) {
			Toast.makeText(AddressActivity.this, message, Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onFail(int resultCode, String message) {
			Toast.makeText(AddressActivity.this, message, Toast.LENGTH_SHORT)
					.show();
		}
	};

	/**
	 * Converts each Address into an AddressItem and appends it, then attaches the items, the click
	 * listener and the adapter to the list. String concatenation turns the region ids into text,
	 * so a null id becomes the string "null".
	 */
	private void showAddressList() {
		for (Address address : newdata) {
			Long addressId = address.getAddressId();
			String consignee = address.getConsignee();
			String detailsAddress = address.getAddress();
			String mobile = address.getMobile();

			String countryName = address.getCountryName();
			String provinceName = address.getProvinceName();
			String cityName = address.getCityName();
			String districtName = address.getDistrictName();
			Integer isDefaultSendAddress = address.getIsDefaultSendAddress();
			AddressItem addressItem = new AddressItem(addressId, mobile,
					consignee, detailsAddress, countryName, provinceName,
					cityName, districtName);
			addressItem.setCountry(""+address.getCountry());
			addressItem.setProvince(""+address.getProvince());
			addressItem.setCity(""+address.getCity());
			addressItem.setDistrict(""+address.getDistrict());
			addressItem.setIsDefaultSendAddress(isDefaultSendAddress);
			addresses.add(addressItem);
		}
		addressAdapter.setAddressItems(addresses);
		addressAdapter.setOnMyClickListener(onMyClickListener);
		lv_addresslist.setAdapter(addressAdapter);
	}

	MyAddressModle.queryAdressListForApp adressListForApp = new MyAddressModle.queryAdressListForApp() {

		@Override
		public void getData(List<Address> data) {
			newdata = data;
			// Each delivery starts from a fresh item list and adapter, so a repeated query does
			// not duplicate entries.
			addresses = new ArrayList<>();
			addressAdapter = new AddressAdapter(AddressActivity.this);
			// With no addresses, the list and add row are hidden and the address_null layout is
			// added to the centered container; its button leads into the same add flow through
			// onClick.
			if (data.size() == 0) {
				lv_addresslist.setVisibility(View.GONE);
				rl_addNew.setVisibility(View.GONE);
				View nullView = LayoutInflater.from(AddressActivity.this)
						.inflate(R.layout.address_null, null);
				ll_addview.setGravity(Gravity.CENTER);
				ll_addview.addView(nullView);
				TextView bt_address = (TextView) nullView
						.findViewById(R.id.bt_address);
				bt_address.setOnClickListener(AddressActivity.this);
			} else {
				rl_addNew.setVisibility(View.VISIBLE);
				lv_addresslist.setVisibility(View.VISIBLE);
				rl_addNew.setOnClickListener(AddressActivity.this);
				showAddressList();
			}
		}
	};
	@Override
	public void onClick(View v) {
		// One intent serves both add cases; the back case ignores it.
		Intent intent = new Intent(this, NewAddressActivity.class);
		switch (v.getId()) {
		// 如果没有地址---添加一个地址
		case R.id.bt_address:
			// The placeholder gives way to the list.
			ll_addview.removeView((View) v.getParent());
			rl_addNew.setVisibility(View.VISIBLE);
			lv_addresslist.setVisibility(View.VISIBLE);
			rl_addNew.setOnClickListener(AddressActivity.this);
			// newdata is empty on this path, so showAddressList attaches an empty adapter that the
			// ADD result can fill later.
			showAddressList();
			intent.putExtra("isAdded", true);
			startActivityForResult(intent, ADD);
			break;
		case R.id.rl_addNew:
			intent.putExtra("isAdded", true);
			startActivityForResult(intent, ADD);
			break;
		case R.id.fl_back:
			// 返回默认地址
			Intent resultIntent = new Intent();
			// getAddresses supplies the item flagged as default, or an empty AddressItem when none
			// is flagged.
			resultIntent.putExtra("address", getAddresses());
			setResult(444, resultIntent);
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

			// A new address is inserted at the top as non-default, and the list scrolls to it.
			if (requestCode == ADD && resultCode == 111) {
				Address address = (Address) data.getSerializableExtra("addMessage");
				Long addressId = address.getAddressId();
				String consignee = address.getConsignee();
				String detailsAddress = address.getAddress();
				String mobile = address.getMobile();

				String countryName = address.getCountryName();
				String provinceName = address.getProvinceName();
				String cityName = address.getCityName();
				String districtName = address.getDistrictName();

				AddressItem addressItem = new AddressItem(addressId, mobile,
						consignee, detailsAddress, countryName, provinceName,
						cityName, districtName);
				addressItem.setCountry(""+address.getCountry());
				addressItem.setProvince(""+address.getProvince());
				addressItem.setCity(""+address.getCity());
				addressItem.setDistrict(""+address.getDistrict());
				addressItem.setIsDefaultSendAddress(0);
				addresses.add(0, addressItem);
				addressAdapter.notifyDataSetChanged();
				lv_addresslist.setSelection(0);
			}else if(requestCode == UPDATE && resultCode ==  222){
				Address address = (Address) data.getSerializableExtra("addMessage");
				Long addressId = address.getAddressId();
				String consignee = address.getConsignee();
				String detailsAddress = address.getAddress();
				String mobile = address.getMobile();
				String countryName = address.getCountryName();
				String provinceName = address.getProvinceName();
				String cityName = address.getCityName();
				String districtName = address.getDistrictName();
				for (AddressItem addressItem : addresses) {
					if (addressItem.getAddressId().equals(addressId)) {
						addressItem.setCountry(""+address.getCountry());
						addressItem.setProvince(""+address.getProvince());
						addressItem.setCity(""+address.getCity());
						addressItem.setDistrict(""+address.getDistrict());
						addressItem.setConsignee(consignee);
						addressItem.setDetailsAddress(detailsAddress);
						addressItem.setMobile(mobile);

						addressItem.setCountryName(countryName);
						addressItem.setProvinceName(provinceName);
						addressItem.setCityName(cityName);
						addressItem.setDistrictName(districtName);
						addressItem.setIsDefaultSendAddress(address.getIsDefaultSendAddress());
						// 找到对应地址后退出循环
						break;
					}
				}
				addressAdapter.notifyDataSetChanged();
				lv_addresslist.setSelection(0);
			}

	}
	/**
	 * Returns the first item whose default flag is 1. Example: flags [0, 1, 1] give the second
	 * item, while an empty or unloaded list yields a new blank AddressItem.
	 */
	public AddressItem getAddresses() {
		if (addresses != null && addresses.size() > 0) {
			for (AddressItem addressItem : addresses) {
				if (addressItem.getIsDefaultSendAddress() == 1)
					return addressItem;
			}
		}

		return new AddressItem();
	}

	AddressAdapter.OnMyClickListener onMyClickListener = new AddressAdapter.OnMyClickListener() {
		@Override
		public void OnDeleteClick(List<AddressItem> addressItems,
								  AddressItem addressItem) {
			Integer isDefaultSendAddress = addressItem
					.getIsDefaultSendAddress();
			Long addressId = addressItem.getAddressId();
			// Only a non-default item is removed from the list right away; a default item stays
			// visible, yet the delete request goes to the server in both cases.
			if (isDefaultSendAddress == 0) {
				addressItems.remove(addressItem);
				addressAdapter.notifyDataSetChanged();
			}
			myAddressModle.deletePlace(HttpConstant.deleteAddressForApp,
					USERID, addressId + "");
		}

		@Override
		public void OnEditClick(List<AddressItem> addressItems,
				AddressItem addressItem, boolean isEdit, boolean isSelected) {
			// Editing opens NewAddressActivity with the item and isAdded false; its reply arrives
			// as UPDATE with result 222.
			if (isEdit) {
				CommentUtil.showSingleToast(AddressActivity.this, "OnEditClick");
				Intent intent = new Intent(AddressActivity.this,
						NewAddressActivity.class );
				intent.putExtra("isEdit", addressItem);
				intent.putExtra("isAdded", false);
				startActivityForResult(intent, UPDATE);
			} else {
				Log.d("demo", "切换状态");
				Long addressId = addressItem.getAddressId();
				String consignee = addressItem.getConsignee();
				String mobile = addressItem.getMobile();
				String detailsAddress = addressItem.getDetailsAddress();
				String province = addressItem.getProvince();
				String city = addressItem.getCity();
				String district = addressItem.getDistrict();
				Log.d("demo", province + city + district + "-----------");

				// Clearing every flag before setting the chosen one leaves exactly one default
				// locally; the redraw waits for changeDefaulStatus.onChange.
				for (AddressItem addItem : addressItems) {
					addItem.setIsDefaultSendAddress(0);
				}
				addressItem.setIsDefaultSendAddress(1);
				myAddressModle.setDefaultAddress(
						HttpConstant.updateDefaultAddressForApp, USERID,
						addressId + "");
			}
		}
	};

}
