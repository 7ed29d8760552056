/*
 * Lets the user add a new address or edit an existing one, chosen by the boolean extra "isAdded",
 * which defaults to add. A tap on the place row asks MyAddressModle for the first region level,
 * and its queryPlace callback opens a popup list. Each pick there asks for the next level and
 * refills the same list, until three ids are collected in regionIds. Save checks the inputs and
 * sends them through addOrEditNewPeople, whose callback returns the saved Address with result 111
 * for add or 222 for edit and closes the screen. Both callbacks are handed to the model in init,
 * so they are in place before any click can start a request.
 */
package com.garravex.haiwaiu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.adapter.RegionAdapter;
import com.garravex.haiwaiu.mybean.Address;
import com.garravex.haiwaiu.mybean.AddressItem;
import com.garravex.haiwaiu.mybean.Region;
import com.garravex.haiwaiu.mymodle.MyAddressModle;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;

import java.util.List;

public class NewAddressActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.tv_save)
    TextView tv_save;
	@Bind(R.id.et_username)
    EditText et_username;
	@Bind(R.id.et_userphone)
    EditText et_userphone;
	@Bind(R.id.et_inputplace)
    EditText et_inputplace;
	@Bind(R.id.ll_selectPlace)
    LinearLayout ll_selectPlace;
	@Bind(R.id.tv_showplacemessage)
    TextView tv_showplacemessage;
    private PopupWindow popupWindow;
    private ListView lv_selectplace;
    private RegionAdapter regionAdapter;
    /**
     * Region list last delivered by queryPlace. Item clicks read it by position, so it must be the
     * list the popup is showing.
     */
    List<Region> data;
    /**
     * Picked ids joined by ':' while the popup is open; it is reset each time the popup is built.
     */
    private StringBuffer placeId;
    /**
     * Level the next item click applies to: "country", then "city", then "one".
     */
    String regionLevel;
    /**
     * Ids of the last completed pick, sent as province, city and district in that order. It stays
     * null until a third-level item is clicked.
     */
    private String[] regionIds;

    private MyAddressModle myAddressModle;
    private String USERID="";

    private Intent intent;
    private boolean isAdded;
    private String province;
    private String city;
    private String district;
    private Long addressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_addperson);
        ButterKnife.bind(this);

        myAddressModle = MyAddressModle.getMyAddressModle();

        intent= getIntent();
        isAdded= intent.getBooleanExtra("isAdded", true);
        String userId=	SPUtils.getString(this, "userId");
        Log.d("demo", "userid"+USERID);
        if(userId!=null){
        	USERID=userId;
        }
        // Edit mode needs an "isEdit" AddressItem extra. Its province, city and district ids are
        // kept here and sent on save unless a new pick in the popup replaces them.
        if(!isAdded){
        	AddressItem addressItem = (AddressItem) intent.getSerializableExtra("isEdit");

        	addressId= addressItem.getAddressId();
        	province = addressItem.getProvince();
        	city = addressItem.getCity();
        	district = addressItem.getDistrict();

        	 et_username.setText(addressItem.getConsignee());
             et_userphone.setText(addressItem.getMobile());
             tv_showplacemessage.setText(addressItem.getCountryName()+addressItem.getProvinceName()+addressItem.getCityName()+addressItem.getDistrictName());
             et_inputplace.setText(addressItem.getDetailsAddress());

        }
        init();
    }

    /**
     * 获取到屏幕的大小
     */
    private int height;
    
    private void init() {
        WindowManager  wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        setListener();
        regionAdapter = new RegionAdapter(this);
        myAddressModle.setQueryPlace(queryPlace);
        myAddressModle.setAddOrEditNewPeople(addOrEditNewPeople);
    }

	
    private void setListener() {
        tv_save.setOnClickListener(this);
        ll_selectPlace.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	
        int id = v.getId();
        switch (id) {
            
            case R.id.ll_selectPlace:
               CommentUtil.showSingleToast(this, "ll_selectPlace");
                // This only starts the request. The popup appears when queryPlace answers with the
                // "country" flag, so every tap builds a new popup and starts the pick over.
                myAddressModle.queryPlace("country",HttpConstant.queryProvinceListForApp , "1");
                break;
            case R.id.tv_save:
			getPeopleMessageSend();

			break;
            default:
                break;
        }

    }

    /**
     * Builds and shows the three-step region picker. Each click asks for the next level and
     * advances regionLevel, and the result refills this same list through queryPlace. placeName
     * is local and placeId is reset, so reopening starts the picking over.
     */
    private void showAddressSelect(String level) {
    	regionLevel = level;
        final StringBuffer placeName = new StringBuffer("");
        placeId= new StringBuffer("");
        View popupView = getLayoutInflater().inflate(R.layout.address_poupwindow, null);
        lv_selectplace = (ListView) popupView.findViewById(R.id.lv_selectplace);
        lv_selectplace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Region region = data.get(position);
                Long regionId = region.getRegionId();
                String regionName = region.getRegionName();
               	Log.d("demo",regionId+"<"+regionName+regionLevel);
                if("country".equals(regionLevel)){
                	// The request goes out first, and its answer refills this list through
                	// getData. regionLevel moves to "city" so the next click is read at that
                	// level.
                	myAddressModle.queryPlace("city",HttpConstant.queryCityListForApp,""+regionId);
                	placeName.append(regionName);
                	placeId.append(regionId+":");
                	regionLevel="city";
                }else if("city".equals(regionLevel)){
                	myAddressModle.queryPlace("one",HttpConstant.queryDistrictListForApp,""+regionId);
                	placeName.append(regionName);
                	placeId.append(regionId+":");
                	regionLevel = "one";
                }else if("one".equals(regionLevel)){
                	placeName.append(regionName);
                	// The last id is appended without ':'. For picks 5, 12 and 30, placeId becomes
                	// "5:12:30" and split gives exactly three entries.
                	placeId.append(regionId);
                	regionIds = placeId.toString().split(":");
                	// regionIds is set in the same step that fills the label, which the add branch
                	// of getPeopleMessageSend relies on.
                	tv_showplacemessage.setText(placeName);
                	popupWindow.dismiss();
                }
                }
            });
            regionAdapter.setRegions(data);
            lv_selectplace.setAdapter(regionAdapter);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, height/2);

            // A focusable popup with a background drawable and outside touch closes on a tap
            // outside it. A pick left half-finished that way leaves regionIds as it was.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            popupWindow.showAsDropDown(ll_selectPlace);
    }
    /**
     * 添加或修改地址的网络请求结果
     */
    MyAddressModle.addOrEditNewPeople addOrEditNewPeople = new MyAddressModle.addOrEditNewPeople() {

		
		@Override
		public void OnError(String message, int resultCode) {
			CommentUtil.showSingleToast(NewAddressActivity.this, message);

		}

		@Override
		public void OnEdit(boolean isAdded, Address data) {
			CommentUtil.showSingleToast(NewAddressActivity.this, "修改成功");
			// Result 222 marks an edit and 111 an add. putExtra adds the saved Address to the
			// intent that started this screen and returns that same intent as the result.
			NewAddressActivity.this.setResult(222, intent.putExtra("addMessage", data));
			NewAddressActivity.this.finish();
		}

		@Override
		public void OnAdd(boolean isAdded, Address data) {
			CommentUtil.showSingleToast(NewAddressActivity.this, "添加成功");
			NewAddressActivity.this.setResult(111, intent.putExtra("addMessage", data));
			NewAddressActivity.this.finish();
			
		}
	};
	/**
     * 获取到地址接口
     */
    MyAddressModle.queryPlace queryPlace = new MyAddressModle.queryPlace() {

		@Override
		public void getData(String flag,List<Region> regions) {
            // data is replaced before the branch, so the positions clicked next match the list
            // about to be shown.
            data = regions;
		// "country" builds a new popup. "city" and "one" reuse the open popup, refilling its
		// adapter and scrolling back to the top.
		if("country".equals(flag)){
			 showAddressSelect(flag);
			 
		}else if("city".equals(flag)){
			regionAdapter.setRegions(data);
            regionAdapter.notifyDataSetChanged();
            lv_selectplace.setSelection(0);
		}else if("one".equals(flag)){
			regionAdapter.setRegions(data);
            regionAdapter.notifyDataSetChanged();
            lv_selectplace.setSelection(0);
		}
		}
	};
	
	/**
     * 获取到添加人的信息发送给后台数据
     */
	
	public void getPeopleMessageSend() {
		String name = et_username.getText().toString().trim();
		String phone = et_userphone.getText().toString().trim();
		String address = et_inputplace.getText().toString().trim();
		// regionIds holds the last pick that reached all three levels in the popup, as the text shows.
		if(regionIds!=null){
			 province = regionIds[0];
			 city = regionIds[1];
			 district = regionIds[2];
		}
		// Checks run in order and only the first failing one shows a message, with nothing sent. A
		// name of up to 12 characters passes. A phone must be exactly 11 characters, so
		// "1380013800" stops at the next check.
		if(name.length()>12){
			CommentUtil.showSingleToast(this, "输入名字过长");
		}else if(phone.length()!=11){
			CommentUtil.showSingleToast(this, "请填写正确的手机号");
		}else if(address.length()==0){
			CommentUtil.showSingleToast(this, "请填写地址");
		}else  if(TextUtils.isEmpty(tv_showplacemessage.getText().toString().trim())){
			CommentUtil.showSingleToast(this, "请选择地址信息");
		}else if(isAdded){
			 // Add mode reads regionIds directly; they are set together with the label at the last
			 // pick. No address id is passed.
			 myAddressModle.addOrEditNewPeople(HttpConstant.insertOrUpdateAddressForApp, true,
					USERID, name, "1", regionIds[0], regionIds[1], regionIds[2], address, phone, null, 0);
		}else{
			Log.d("demo", name+ province +city+ district+address+phone+addressId);
			// Edit mode sends province, city and district, which hold the stored ids unless
			// regionIds overwrote them above, plus the id of the address being edited.
			myAddressModle.addOrEditNewPeople(HttpConstant.insertOrUpdateAddressForApp, false, 
					USERID, name, "1",province,city,district,address,phone,addressId+"" ,0);
			Log.d("demo", name+ province +city+ district+address+phone+addressId+","+USERID);
		}
	}
}
