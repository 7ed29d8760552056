/*
 * Builds an order confirmation screen. onCreate reads the checkout mode, goods id and count from
 * the launching intent and the stored user id. init then registers queryGoodsBalanceList and asks
 * MyGoodsBalanceModle for the goods to be paid for. That callback fills the address header, the
 * totals and the goods list with a remark footer, and it enables submission when a usable address
 * is known. The commit click reads the remark and calls MyOrderModle.orderCommit; its success
 * callback refreshes the cart, opens AilipayActivity with the order data, reduces the stored cart
 * count and closes this screen.
 */
package com.garravex.haiwaiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.adapter.BalanceAdapter;
import com.garravex.haiwaiu.mybean.Address;
import com.garravex.haiwaiu.mybean.AddressItem;
import com.garravex.haiwaiu.mybean.BalanceGoodsJson;
import com.garravex.haiwaiu.mybean.BalanceItem;
import com.garravex.haiwaiu.mybean.CommitOrder;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mymodle.MyCartModle;
import com.garravex.haiwaiu.mymodle.MyGoodsBalanceModle;
import com.garravex.haiwaiu.mymodle.MyOrderModle;
import com.garravex.haiwaiu.myui.LoadProgressDialog;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.SPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Order confirmation screen. It loads the goods either for a cart checkout or for a single-item
 * "buy now", shows the address and totals, submits the order and then opens AilipayActivity.
 */
public class OrderSubmitActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.lv_goodslist)
    ListView lv_goodslist;
    @Bind(R.id.tv_allgoodscount)
    TextView tv_allgoodscount;
    @Bind(R.id.tv_goodsprice)
    TextView tv_goodsprice;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.rl_address)
    RelativeLayout rl_address;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_userphone)
    TextView tv_userphone;
    @Bind(R.id.tv_useradress)
    TextView tv_useradress;
    @Bind(R.id.fl_back)
    FrameLayout fl_back;
    @Bind(R.id.tv_usercan)
    TextView tv_usercan;
    /**
     * Stays null until the goods callback inflates the footer. Until then the commit handler skips
     * reading it and sends the current remark, which is empty by default.
     */
    private EditText et_goodsComment;
    String TAG = "OrderSubmitActivity";

    /**
     * Rebuilt on each goods callback. The item click handler uses its size to tell goods rows from
     * the footer row.
     */
    private List<BalanceItem> balanceItems;
    private BalanceAdapter balanceAdapter;
    private MyGoodsBalanceModle myGoodsBalanceModle;

    /**
     * "1" selects cart checkout. Any other value, including null, is treated as a single-item
     * purchase, but only when goodsId and goodsNum are both present.
     */
    private String isFromCart;
    private String goodsNum;
    private String goodsId;
    private String USERID = "";
    /**
     * Set from the default address in the goods callback or from the item returned by the address
     * screen.
     */
    private Long addressId;
    /**
     * Sum of the per-seller counts in cart mode. The single-item path never assigns it, so there
     * it stays 0 and the stored cart count is not reduced after the order.
     */
    private int realCount;
    private LoadProgressDialog loadProgressDialog;
    private String remark = "";
    /**
     * Gates the commit button. It becomes true once a default address with province, city and
     * district names is shown, or once an address is picked on the address screen.
     */
    boolean isCanSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        isFromCart = intent.getStringExtra("isFromCart");
        goodsNum = intent.getStringExtra("goodsNum");
        goodsId = intent.getStringExtra("goodsId");


        //拿到userId
        String userId = SPUtils.getString(this, "userId");

        // When no user id is stored, nothing is loaded, no click listeners are set and the
        // progress dialog is never created.
        if (userId != null) {
            USERID = userId;
            init();
            loadProgressDialog = LoadProgressDialog.createDialog(this);
            loadProgressDialog.show();
        }
    }

    private void init() {

        //设置按钮监听
        setListener();

        //=============================请求订单所需要的数据
        MyGoodsBalanceModle myGoodsBalanceModle = MyGoodsBalanceModle.getMyGoodsBalanceModle();
        // The listener is registered before the query is sent so that the result is delivered to
        // this screen.
        myGoodsBalanceModle.setQueryGoodsBalanceList(queryGoodsBalanceList);


        // Cart mode passes "1" and no goods id or count. Buy-now mode passes "0" with the intent's
        // goodsId and goodsNum.
        if("1".equals(isFromCart)) {//从购物车跳转
            Log.d("demo", isFromCart);
            //根据ID查询可提交订单的商品
            myGoodsBalanceModle.queryGoodsBalanceList(USERID, "1", null, null);
        }else {
            if (goodsNum !=null && goodsId!=null) {//立即购买跳转
                Log.d("demo", isFromCart);
                //根据ID查询可提交订单的商品
                myGoodsBalanceModle.queryGoodsBalanceList(USERID, "0", goodsId, goodsNum);

            }
        }


    }

    private void setListener() {

        tv_commit.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        fl_back.setOnClickListener(this);
    }

    /**
     * 请求商品返回
     */
    MyGoodsBalanceModle.queryGoodsBalanceList queryGoodsBalanceList = new MyGoodsBalanceModle.queryGoodsBalanceList() {


        @Override
        public void getGoodsBalance(String isFromCart, Address defaultAddress, List<BalanceGoodsJson> balanceGoodsList, BigDecimal goodsPostage, BigDecimal goodsTotal,
                                    BigDecimal payAmount, Integer totalNum, BigDecimal availableBalance) {
            //设置头部显示信息
            if (defaultAddress != null) {
                OrderSubmitActivity.this.addressId = defaultAddress.getAddressId();

                //设置默认地址
                String provinceName = defaultAddress.getProvinceName();
                String cityName = defaultAddress.getCityName();
                String districtName = defaultAddress.getDistrictName();
                String address = defaultAddress.getAddress();
                String consignee = defaultAddress.getConsignee();
                String mobile = defaultAddress.getMobile();
                // An address missing any of province, city or district is shown as the add-address
                // prompt, and submission stays disabled. addressId has still been taken from it
                // above.
                if (provinceName != null && cityName !=null && districtName !=null) {
                    tv_username.setText(consignee);
                    tv_userphone.setText(mobile);
                    // The parts are joined with no separator. For example, "A", "B", "C" and "D"
                    // give "ABCD".
                    tv_useradress.setText(provinceName + cityName + districtName + address);
                    isCanSubmit = true;
                } else {
                    tv_useradress.setText("点击添加默认收获地址");
                    tv_username.setText("");
                    tv_userphone.setText("");
                    isCanSubmit = false;
                }
            } else {
                isCanSubmit = false;
                tv_useradress.setText("点击添加默认收获地址");
                tv_username.setText("");
                tv_userphone.setText("");
            }
            // The BigDecimal values are appended through their string form, so each amount prints
            // with its own scale, e.g. 12.50 prints as ¥12.50.
            tv_goodsprice.setText("¥" + payAmount + " (包含邮费:¥" + goodsPostage + ")");
            tv_usercan.setText("可用余额：¥"+availableBalance);




            //设置listView的数据

            balanceItems = new ArrayList<>();
            // Counts units, not rows. In cart mode each seller's cartGoodsNum is added, so sellers
            // with 2 and 3 items give 5, shown below as 共5件商品.
            int sumCount = 0;
            //封装balanceAdapter的数据
            if ("1".equals(isFromCart)) {//从购物车跳转
                for (BalanceGoodsJson balanceGoodsJson : balanceGoodsList) {//遍历每个商家
                    Map<Long, Integer> productMap = balanceGoodsJson.getProductMap();//商品id对应的购买数量


                    Integer cartGoodsNum = balanceGoodsJson.getCartGoodsNum();//单个商家购买的商品总数
                    sumCount+=cartGoodsNum;
                    List<Goods> goodsList = balanceGoodsJson.getGoodsList();//拿到单各商家所对应的商品列表

                    for (int i = 0; i < goodsList.size(); i++) {
                        Goods goods = goodsList.get(i);
                        Long goodsId = goods.getGoodsId();
                        String goodsName = goods.getGoodsName();
                        String goodsImg = goods.getGoodsImg();
                        BigDecimal shopPrice = goods.getShopPrice();
                        // Each row's quantity comes from the seller's productMap, keyed by goods
                        // id. If the map has no entry for that id, the item gets a null quantity.
                        Integer quantity = productMap.get(goodsId);

                        Log.d(TAG, goodsId + "..." + quantity);
                        BalanceItem balanceItem = new BalanceItem(goodsId, goodsName, goodsImg, shopPrice, quantity);
                        balanceItems.add(balanceItem);
                    }
                }
                realCount = sumCount;
            } else {//单品购买

                // Single-item mode reads only the first seller and its first goods. The seller's
                // cartGoodsNum serves as both the row quantity and the total count.
                BalanceGoodsJson balanceGoodsJson = balanceGoodsList.get(0);
                Integer cartGoodsNum = balanceGoodsJson.getCartGoodsNum();
                sumCount = cartGoodsNum;

                Goods goods = balanceGoodsJson.getGoodsList().get(0);
                Long goodsId = goods.getGoodsId();
                String goodsName = goods.getGoodsName();
                String goodsImg = goods.getGoodsImg();
                BigDecimal shopPrice = goods.getShopPrice();
                BalanceItem balanceItem = new BalanceItem(goodsId, goodsName, goodsImg, shopPrice, cartGoodsNum);
                balanceItems.add(balanceItem);
            }


            //初始化数据
            balanceAdapter = new BalanceAdapter(balanceItems, OrderSubmitActivity.this);
            // The footer holding the remark field is added before setAdapter is called, the order
            // that older ListView versions need for a footer to show.
            View view = LayoutInflater.from(OrderSubmitActivity.this).inflate(R.layout.balance_item_foot, null);
            lv_goodslist.addFooterView(view);
            et_goodsComment = (EditText) view.findViewById(R.id.et_goodsComment);

            //设置单品的点击事件
            lv_goodslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击底部留言栏时不跳转
                    if (position >= balanceItems.size()) {
                        return;
                    }
                    //跳转商品详情页面
                    BalanceItem balanceItem = balanceItems.get(position);
                    Long goodsId = balanceItem.getGoodsId();
                    Intent intent = new Intent(OrderSubmitActivity.this, GoodsDetailsActivity.class);
                    intent.putExtra("goodsId", String.valueOf(goodsId));
                    startActivity(intent);
                    // This screen finishes after opening the details page, so going back from that
                    // page does not return here.
                    finish();
                }
                }
            );

            lv_goodslist.setAdapter(balanceAdapter);

            tv_allgoodscount.setText("共" + sumCount + "件商品");
            // The dialog is dismissed only after the list, the footer and the count are in place.
            loadProgressDialog.dismiss();
        }

        @Override
        public void onFail(String message) {
            // On failure the dialog is closed and the message is shown. The list and totals are
            // left as they were.
            loadProgressDialog.dismiss();
            CommentUtil.showSingleToast(OrderSubmitActivity.this, message);
        }


    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_address:
                Intent intent = new Intent(OrderSubmitActivity.this, AddressActivity.class);
                intent.putExtra("userId",USERID);
                // The address screen is started for a result with request code 333.
                // onActivityResult accepts only that code when the result code is 444.
                startActivityForResult(intent,333);
                break;

            case R.id.tv_commit:
                //调用提交订单的接口
                Log.d("testdemo",""+isFromCart);
                if (isCanSubmit) {
                    CommentUtil.showSingleToast(this, "提交订单");
                    MyOrderModle myOrderModle = MyOrderModle.getMyOrderModle();
                    Log.d("userId",USERID+addressId);
                    // The create listener is registered before orderCommit is called so that the
                    // outcome reaches onOrderCreateListener.
                    myOrderModle.setOnOrderCreateListener(onOrderCreateListener);
                    if(et_goodsComment!=null){
                        remark = et_goodsComment.getText().toString().trim();

                        // The trimmed remark is limited to 140 characters. A remark of 141
                        // characters shows a toast and returns before any order call is made.
                        if(remark.length()>140){
                            CommentUtil.showSingleToast(OrderSubmitActivity.this, "字数不能超过140字");
                            return;
                        }
                    }

                    if("1".equals(isFromCart)) {//来自购物车
                        // The fifth argument mirrors the checkout mode. Cart mode sends no goods
                        // id or count, while buy-now sends the intent's values.
                        myOrderModle.orderCommit(USERID, addressId + "", remark, "0", "1", null, null);
                    }else {//直接购买
                        myOrderModle.orderCommit(USERID, addressId + "", remark, "0", "0", goodsId, goodsNum);
                    }
                } else {
                    CommentUtil.showSingleToast(this, "请设置收获地址");
                }

                break;
            case R.id.fl_back:
                finish();
                // The slide animation is set right after finish so that the closing transition
                // uses it instead of the default.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                break;
        }
    }

    MyOrderModle.OnOrderCreateListener onOrderCreateListener = new MyOrderModle.OnOrderCreateListener() {
        @Override
        public void onSuccsee(CommitOrder data) {
            CommentUtil.showSingleToast(OrderSubmitActivity.this,"订单创建成功");

            //更新购物车商品数量
            MyCartModle myCartModle = MyCartModle.getMyCartModle();
            // Asks MyCartModle for the user's cart goods list again once the order exists, passing
            // "home" as given.
            myCartModle.sendRequestForGoodsList(USERID,"home");

            //提交成功后跳转到支付页面，传递订单参数
            Long userId = data.getUserId();
            Long orderId = data.getOrderId();
            BigDecimal orderAmount = data.getOrderAmount();
            String packName = data.getPackName();
            Intent intent = new Intent(OrderSubmitActivity.this, AilipayActivity.class);
            // Each order value is passed as a string through String.valueOf, so a null value
            // arrives as the text "null".
            intent.putExtra("userId",String.valueOf(userId));
            intent.putExtra("orderId",String.valueOf(orderId));
            intent.putExtra("orderAmount",String.valueOf(orderAmount));
            intent.putExtra("packName",String.valueOf(packName));
            startActivity(intent);
            //扣除本地保存的购物车商品数量
            String cartGoodsNum = SPUtils.getString(OrderSubmitActivity.this, "cartGoodsNum");
            // The stored count is parsed and reduced by realCount. For example, a stored "7" with
            // realCount 5 becomes "2". A stored "3" gives -2, which is not written, so the old
            // value stays. Integer.valueOf throws if the stored text is not an integer.
            int leftCount = Integer.valueOf(cartGoodsNum) - realCount;
            if(leftCount>=0) {
                SPUtils.put(OrderSubmitActivity.this, "cartGoodsNum", "" + leftCount);
            }

            //跳转完成后finish当前页面
            finish();
        }

        @Override
        public void onFail(String message) {
            // Only a toast is shown. isCanSubmit is unchanged, so the order can be submitted
            // again.
            CommentUtil.showSingleToast(OrderSubmitActivity.this,message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intent data is read only when both codes match. The item's details address takes the
        // place of the default address's street part in the joined text.
        if(requestCode==333 && resultCode==444){
            AddressItem addressItem = (AddressItem) data.getSerializableExtra("address");
            Log.d("demo",addressItem+"返回");

            this.addressId = addressItem.getAddressId();
            tv_username.setText(addressItem.getConsignee());
            tv_userphone.setText(addressItem.getMobile());
            tv_useradress.setText(addressItem.getProvinceName()+addressItem.getCityName()+addressItem.getDistrictName()+addressItem.getDetailsAddress());
            // Picking an address enables submission even if the default address had been missing
            // parts.
            isCanSubmit = true;
        }
    }
}
