/*
 * Holds a single shared object that sends the address-management POST requests: list, region
 * lookup, delete, add or edit, and set default. Every request carries client and appVersion. Each
 * result goes to a listener field set through its own setter. Because there is one instance, a
 * later setter replaces the earlier listener, and a response reaches whichever listener is set
 * when it arrives. A resultCode of -1 marks failure. Network errors reach a listener only for add
 * or edit.
 */
package com.garravex.haiwaiu.mymodle;

import android.util.Log;

import com.garravex.haiwaiu.mybean.Address;
import com.garravex.haiwaiu.mybean.AddressDefault;
import com.garravex.haiwaiu.mybean.AddressDelete;
import com.garravex.haiwaiu.mybean.AddressList;
import com.garravex.haiwaiu.mybean.Region;
import com.garravex.haiwaiu.mybean.RegionList;
import com.garravex.haiwaiu.mybean.RegionSingle;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址管理的相关请求
 */
public class MyAddressModle {
    /**
     * Log tag used by the list and region callbacks.
     */
    String tag = "MyAddressModle";
    /**
     * Each listener stays null until its setter runs; every callback checks for null, so a request
     * made with no listener completes without notifying anyone.
     */
    private OnAddressDeleteListener onAddressDeleteListener;
    private queryPlace queryPlace;
    private queryAdressListForApp adressListForApp;
    private addOrEditNewPeople addOrEditNewPeople;
    private changeDefaulStatus changeDefaulStatus;
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static MyAddressModle myAddressModle = new MyAddressModle();

    private MyAddressModle() {
    }

    public static MyAddressModle getMyAddressModle() {
        return myAddressModle;
    }

    /**
     * Posts the userId and passes the returned address list to the list listener. A -1 code and
     * network errors give no callback, so the caller gets no signal of failure.
     */
    public void queryAdressListForApp(final String userId) {


        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);

        OkHttpClientManager.doPostHttpAsyn(HttpConstant.queryAdressListForApp, new OkHttpClientManager.ResultCallback<AddressList>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddressList response) {
                int resultCode = response.resultCode;
                if (resultCode != -1) {
                    List<Address> data = response.data;
                    Log.d(tag, "显示列表" + userId + data);

                    if (adressListForApp != null) {
                        adressListForApp.getData(data);
                    }
                }

            }
        }, map);

    }

    /**
     * flag  country省市区列表根据国家id请求 ；  city根据省id请求 ；  one根据cityID请求
     */
    public void queryPlace(final String flag, String url, String id) {


        // flag picks the parameter name for id: "country" sends countryId, "city" sends provinceId
        // and "one" sends cityId. Any other flag sends no id, and a null flag throws at the first
        // equals.
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        if (flag.equals("country")) {
            map.put("countryId", id);
        } else if (flag.equals("city")) {
            map.put("provinceId", id);
        } else if (flag.equals("one")) {
            map.put("cityId", id);
        }

        OkHttpClientManager.doPostHttpAsyn(url, new OkHttpClientManager.ResultCallback<RegionList>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RegionList response) {
                int resultCode = response.resultCode;
                if (resultCode != -1) {

                    List<Region> data = response.data;

                    Log.d(tag, "" + data);

                    if (queryPlace != null) {
                        // flag is handed back unchanged so one listener can tell which level the
                        // region list belongs to.
                        queryPlace.getData(flag, data);
                    }
                }
            }
        }, map);

    }


    /**
     * Receives the lookup flag and the region list for that level.
     */
    public interface queryPlace {
        void getData(String flag, List<Region> data);
    }

    public void deletePlace(String url, String userId, String addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);
        map.put("addressId", addressId);
        // resultCode 0 calls onSuccess; every other code, -1 included, calls onFail. A network
        // error produces neither.
        OkHttpClientManager.doPostHttpAsyn(url, new OkHttpClientManager.ResultCallback<AddressDelete>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddressDelete response) {

                if (onAddressDeleteListener != null) {
                    if (response.getResultCode() == 0) {
                        onAddressDeleteListener.onSuccess(response.getResultCode(), response.getMessage());
                    } else {
                        onAddressDeleteListener.onFail(response.getResultCode(), response.getMessage());
                    }
                }
            }
        }, map);
    }


    /**
     * 设置删除回调
     */
    public void setOnAddressDeleteListener(OnAddressDeleteListener onAddressDeleteListener) {
        // Replaces any delete listener set earlier on the shared instance.
        this.onAddressDeleteListener = onAddressDeleteListener;
    }

    /**
     * 设置查询回调
     */
    public void setQueryPlace(MyAddressModle.queryPlace queryPlace) {
        this.queryPlace = queryPlace;
    }

    /**
     * 设置地址list回调
     */
    public void setAdressListForApp(queryAdressListForApp adressListForApp) {
        this.adressListForApp = adressListForApp;
    }


    /**
     * 增加或者编辑地址
     *
     * @param url       接口地址
     * @param isAdded   true表示新增 ； false 表示是编辑
     * @param userId    用户id
     * @param consignee 收货人
     * @param countryId 国家id
     * @param phone     手机号码
     * @param addressId   isAdded = false时必须要传 ，地址id
     */
    public void addOrEditNewPeople(String url, final boolean isAdded, final String userId, final String consignee, final String countryId, String provinceId, String cityId, String districtId, String address, String phone, final String addressId, final int isSelect) {

        // isAdded true creates an address; false edits the one named by addressId.
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");

        // Only an edit sends addressId and the default flag; for example, isSelect 1 is sent as
        // "1". A new address never sends isDefaultSendAddress.
        if (!isAdded) {
            map.put("addressId", addressId);//修改时必须
            map.put("isDefaultSendAddress", isSelect+"");
        }
        map.put("userId", userId);
        map.put("consignee", consignee);
        map.put("countryId", countryId);//  国家id
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("districtId", districtId);
        map.put("address", address);
        map.put("phone", phone);//手机号

        OkHttpClientManager.doPostHttpAsyn(url, new OkHttpClientManager.ResultCallback<RegionSingle>() {
            @Override
            public void onError(Request request, Exception e) {
                if (addOrEditNewPeople != null) {
                    // A network error uses code -1, the same code as a server-side failure, so
                    // listeners cannot tell the two apart by code.
                    addOrEditNewPeople.OnError("亲，网络解析异常了，请稍后重试", -1);
                }
            }

            @Override
            public void onResponse(RegionSingle response) {

                Address data = response.data;
                int resultCode = response.resultCode;
                Log.d("demo", "resultCode" + resultCode + "," + isAdded + data);

                    // In either mode, -1 goes to OnError with the server message; any other code
                    // goes to OnAdd when adding or OnEdit when editing, with the returned Address.
                    if (addOrEditNewPeople != null && isAdded) {
                        Log.d("demo", "demo +1" + data + response.message + resultCode);

                       if (resultCode == -1) {
                        addOrEditNewPeople.OnError(response.message, resultCode);
                        } else {
                           addOrEditNewPeople.OnAdd(isAdded, data);
                           }
                    }

                    if (addOrEditNewPeople != null && !isAdded) {
                        if (resultCode == -1) {
                            addOrEditNewPeople.OnError(response.message, resultCode);
                        } else {
                            Log.d("demo", "OnEdit");
                           addOrEditNewPeople.OnEdit(isAdded, data);
                        }

                    }

            }
        }, map);

    }


    public void setAddOrEditNewPeople(MyAddressModle.addOrEditNewPeople addOrEditNewPeople) {
        this.addOrEditNewPeople = addOrEditNewPeople;
    }

    /**
     * 设置默认状态改变回调
     */

    public void setChangeDefaulStatus(MyAddressModle.changeDefaulStatus changeDefaulStatus) {
        this.changeDefaulStatus = changeDefaulStatus;
    }


    /**
     * 请求设置默认地址接口
     */
    public void setDefaultAddress(String url, String userId, String addressId) {
        // Posts userId and addressId; any code other than -1 passes the server message to the
        // default-change listener, while -1 and network errors give no callback.
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);
        map.put("addressId", addressId);

        OkHttpClientManager.doPostHttpAsyn(url, new OkHttpClientManager.ResultCallback<AddressDefault>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddressDefault response) {

                int resultCode = response.getResultCode();
                if (resultCode != -1) {
                    if (changeDefaulStatus != null) {
                        changeDefaulStatus.onChange(response.getMessage());
                    }
                }
            }
        }, map);
    }


    /**
     * 删除地址回调
     */
    public interface OnAddressDeleteListener {
        /**
         * Called for every resultCode other than 0.
         */
        void onFail(int resultCode, String message);

        void onSuccess(int resultCode, String message);
    }

    public interface queryAdressListForApp {
        /**
         * Receives the user's address list for any resultCode other than -1.
         */
        void getData(List<Address> data);
    }

    public interface addOrEditNewPeople {
        /**
         * OnAdd and OnEdit carry the isAdded value that chose them, true and false respectively.
         */
        void OnAdd(boolean isAdded, Address data);
        void OnEdit(boolean isAdded, Address data);
        void OnError(String message, int code);
    }

    /**
     * 默认状态改变
     */

    public interface changeDefaulStatus {
        /**
         * Receives the server message after the default address is changed.
         */
        void onChange(String message);
    }

}
