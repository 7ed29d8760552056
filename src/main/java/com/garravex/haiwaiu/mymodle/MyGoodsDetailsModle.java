/*
 * Loads one product's details from the server and writes them into views the caller hands over,
 * then serves follow-up requests for the specification popup and for adding or removing a
 * favourite. One shared instance keeps those views, the brand id, the description HTML and the
 * listeners in fields. sendRequestforBasic must therefore run before getBrandId, getWebViewUrl or
 * sendRequestForDetailsWindow read what it stores; the popup request reads tv_price, for example.
 * On a successful response, showDataOnView posts every view update through
 * CommentUtil.runOnUIThread and fills the brand strip, postage, parameters and description from
 * there. Popup and favourite results go back to the caller through the listener interfaces.
 */
package com.garravex.haiwaiu.mymodle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.GoodsDetailsActivity;
import com.garravex.haiwaiu.activity.HomeActivity;
import com.garravex.haiwaiu.mybean.AttributeValue;
import com.garravex.haiwaiu.mybean.AttributeValueList;
import com.garravex.haiwaiu.mybean.AttributeValueList2;
import com.garravex.haiwaiu.mybean.Brand;
import com.garravex.haiwaiu.mybean.ContentJson;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mybean.GoodsDetail;
import com.garravex.haiwaiu.mybean.GoodsDetailsList;
import com.garravex.haiwaiu.mybean.Postage;
import com.garravex.haiwaiu.mybean.Specification;
import com.garravex.haiwaiu.mybean.WebRespModel;
import com.garravex.haiwaiu.myui.LoadProgressDialog;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个类是 商品详情页 controller控制层
 * 
 * **/
public class MyGoodsDetailsModle {
	
	/**
	 * Reassigned to each inflated row's price view inside setHorizontalGoods, so after that loop
	 * it points at the last row's price view.
	 */
	private TextView goodsPrice;
	TextView tv_goodsmeaage;
	TextView tv_goodscount;
	ImageView iv_goodsImage;
	TextView tv_price;
	TextView tv_market_price;
	TextView tv_activity_m1;
	TextView tv_activity_m2;
	LinearLayout ll_addViewTohsv;
	TextView tv_explain2;
	/**
	 * Goods of the first similar brand, set in showDataOnView just before setHorizontalGoods
	 * iterates it; null until the first response with a non-empty brand list.
	 */
	private List<Goods> brandList;
	TextView tv_goodsname;
	TextView tv_goodsbrand;
	TextView tv_goodssort;
	TextView tv_goodsproduct;
	/**
	 * Description HTML from the latest response, handed to the web view listener and returned by
	 * getWebViewUrl.
	 */
	private String goodsDesc;
	private OnShowWebViewListener listener;
	ImageView iv_brand;
	TextView tv_brandname;
	private Context context;
	RelativeLayout rl_select;
	Dialog loadProgressDialog;
	TextView tv_collect;
	private onWindowOpenListener onWindowOpenListener;
	private onWindowUpdateListener onWindowUpdateListener;
	/**
	 * Taken from goodsInfo in the details response; null until one succeeds.
	 */
	private Long brandId;
	private onCollectListener onCollectListener;
	
	public void setContext(Context context){
		this.context=context;
	}
	
	/**
	 * A private constructor plus an eager static instance mean every caller shares the same
	 * fields, so the views from the latest sendRequestforBasic call replace earlier ones.
	 */
	private MyGoodsDetailsModle(){};
	
	private static MyGoodsDetailsModle myGoodsDetailsModle=new MyGoodsDetailsModle();
	
	/**
	 * 生成共有的实例，提供方法访问这个私有实例
	 * @return
	 */
	public static MyGoodsDetailsModle getMyGoodsDetailsModle() {
		return myGoodsDetailsModle;
	}
	
	/**
	 * 向服务器发送一个网络请求，获取商品详情，参数写在请求体里面
	 */
	public void sendRequestforBasic(final Context context,String goodsId, final String userId,ImageView iv_goodsImage, 
			TextView tv_price, TextView tv_market_price, TextView tv_activity_m1, TextView tv_activity_m2,
			TextView tv_goodsmeaage, TextView tv_goodscount, LinearLayout ll_addViewTohsv, 
			TextView tv_explain2,TextView tv_goodsname,TextView tv_goodsbrand,TextView tv_goodssort,
			TextView tv_goodsproduct,ImageView iv_brand,TextView tv_brandname,RelativeLayout rl_select,
			TextView tv_collect,LoadProgressDialog loadProgressDialog){
		// The views are kept in fields because the asynchronous callback and the later popup
		// request use them after this method has returned.
		this.iv_goodsImage=iv_goodsImage;
		this.tv_price=tv_price;
		this.tv_market_price=tv_market_price;
		this.tv_activity_m1=tv_activity_m1;
		this.tv_activity_m2=tv_activity_m2;
		this.tv_goodsmeaage=tv_goodsmeaage;
		this.tv_goodscount=tv_goodscount;
		this.ll_addViewTohsv=ll_addViewTohsv;
		this.tv_explain2=tv_explain2;
		this.tv_goodsname=tv_goodsname;
		this.tv_goodsbrand=tv_goodsbrand;
		this.tv_goodssort=tv_goodssort;
		this.tv_goodsproduct=tv_goodsproduct;
		this.iv_brand=iv_brand;
		this.tv_brandname=tv_brandname;
		this.rl_select=rl_select;
		this.tv_collect=tv_collect;
		this.loadProgressDialog=loadProgressDialog;
		// Request body: fixed client and appVersion values plus goodsId and userId.
		Map<String, String> map =new HashMap<String, String>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		map.put("goodsId", goodsId);
		map.put("userId", userId);
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.detailsURL,new OkHttpClientManager.ResultCallback<GoodsDetailsList> () {
			//返回的数据 解析后进行显示
			@Override
			public void onError(Request request, Exception e) {
				// On a network or parse error the loading dialog is closed and a toast is shown;
				// no view is changed.
				loadProgressDialog.dismiss();
				CommentUtil.showSafeToast(context, "亲，网络解析异常了，请稍后重试");
			}

			@Override
			public void onResponse(GoodsDetailsList response) {
				// Any resultCode other than -1 counts as success. With -1 nothing is updated and
				// the dialog is left as it is.
				if(response.resultCode!=-1){
					GoodsDetail data = response.data;
					Integer isSerial = data.isSerial;
					//1.拿到了goodsInfo
					Goods goodsInfo = data.goodsInfo;
					// Stored here so getBrandId can return it once the response has arrived.
					brandId = goodsInfo.getBrandId();
					//2.拿到了品牌的List
					List<Brand> similarBrandList = data.similarBrandList;
					//3.拿到了邮费对象
					Postage postage = data.postage;
					//4.拿到了商品属性集合
					Specification specification = goodsInfo.getSpecification();
					showDataOnView(context,goodsInfo, similarBrandList, postage,specification,isSerial);
				}
			}
				
		}, map);
					
		
	}

	public Long getBrandId() {
		return brandId;
	}

	/**
	 * Runs all of its work inside CommentUtil.runOnUIThread because it touches views. isSerial 0
	 * hides the specification selector and any other value shows it.
	 */
	private void showDataOnView(final Context context,final Goods goodsInfo,final List<Brand> similarBrandList,
			final Postage postage,final Specification specification,final Integer isSerial) {
		CommentUtil.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				/*isSerial为0时不显示规格选择*/
				
				if(isSerial==0){
					rl_select.setVisibility(View.GONE);
				}else{
					rl_select.setVisibility(View.VISIBLE);
				}
				// A null or 0 favourite flag shows the details_collect icon and any other value
				// shows details_collected. setBounds is needed because setCompoundDrawables draws
				// using the bounds already set on the drawable.
				Integer isCollected = goodsInfo.getIsCollected();
				/*显示是否收藏*/
				if(isCollected==null){
					Drawable top = context.getResources().getDrawable(R.drawable.details_collect);
//					设置图片的显示大小,因为有时候图片会有多大或者小的显示，所以需要下面这一步 
					top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
					tv_collect.setCompoundDrawables(null, top, null, null);
				}else if(isCollected==0){
					Drawable top = context.getResources().getDrawable(R.drawable.details_collect);
//					设置图片的显示大小,因为有时候图片会有多大或者小的显示，所以需要下面这一步 
					top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
					tv_collect.setCompoundDrawables(null, top, null, null);
				}else{
					Drawable top = context.getResources().getDrawable(R.drawable.details_collected);
//					设置图片的显示大小,因为有时候图片会有多大或者小的显示，所以需要下面这一步 
					top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
					tv_collect.setCompoundDrawables(null, top, null, null);
				}
				
				/*这里是显示商品的图片，商品的价格，商品的名字*/
				BigDecimal costPrice = goodsInfo.getCostPrice();
				String goodsImg = goodsInfo.getGoodsImg();
				String goodsName = goodsInfo.getGoodsName();
				Integer goodsNumber = goodsInfo.getGoodsNumber();
				BigDecimal marketPrice = goodsInfo.getMarketPrice();
				BigDecimal shopPrice = goodsInfo.getShopPrice();
				goodsDesc = goodsInfo.getGoodsDesc();
				/*这里是邮费信息*/
				String expressMail = goodsInfo.getExpressMail();
				String avoidXhAmount = postage.getAvoidXhAmount();
				String avoidZyAmount = postage.getAvoidZyAmount();
				postage.getPdAmount();
				String xhAmount = postage.getXhAmount();
				String zyAmount = postage.getZyAmount();
				/*一些商品的属性参数*/
				String brandName2 = specification.getBrandName();
				String catName = specification.getCatName();
				String exCatName = specification.getExCatName();
				
				// Only the first similar brand is shown. When the list is empty, the brand row and
				// the horizontal strip stay unfilled and brandList keeps its previous value.
				if(!similarBrandList.isEmpty()){
					Brand brand = similarBrandList.get(0);
					String brandName = brand.getBrandName();
					String brandLogo = brand.getBrandLogo();
					brandList = brand.getGoodsList();
					Log.d("br", brandName+", "+brandLogo+", "+brandList);
					showGoodsBrand(context,brandName,brandLogo);
				}
				// Postage, description, parameters and main image are filled from the same
				// response before the prices are set.
				showPostageMessage(expressMail,avoidXhAmount,avoidZyAmount,xhAmount,zyAmount);
				showWebview(goodsDesc);
				showGoodsParameter(goodsName,brandName2,catName,exCatName);
				Glide.with(context).load(goodsImg).into(iv_goodsImage);
//				2.设置商品的价格：会员等级大于0显示成本价，等于0显示一口价
				int userRank= SPUtils.getInt(context, "userRank");
				Log.i("00000", "userRank:"+userRank+"//costPrice"+costPrice+"//shopPrice"+shopPrice);
				Log.d("userRank", userRank+"");
				if(userRank>0){
					tv_price.setText(costPrice + "");
				}else if(userRank==0){
					tv_price.setText(shopPrice + "");
				}
				
				//3.设置原价格
				tv_market_price.setText(marketPrice + "");
				tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
				//4.设置商品的名字描述
				tv_goodsmeaage.setText(goodsName);
				//5.显示库存
				tv_goodscount.setText("库存："+goodsNumber);
				// The dialog is dismissed only after every view has been filled.
				loadProgressDialog.dismiss();
			}
			
		});
	}

	/**
	 * Sets the brand name and logo, then builds the horizontal strip from brandList, which
	 * showDataOnView has just assigned.
	 */
	private void showGoodsBrand(Context context, String brandName,String brandLogo) {
		tv_brandname.setText(brandName);
		Glide.with(context).load(brandLogo).into(iv_brand);
		setHorizontalGoods(context);
		
	}

	private void showGoodsParameter(String goodsName,String brandName,String catName,String exCatName) {
		tv_goodsname.setText(goodsName);
		tv_goodsbrand.setText(brandName);
		tv_goodssort.setText(catName);
		tv_goodsproduct.setText(exCatName);
		
	}
	
	/**
	 * Returns the description HTML from the last successful details response, or null before any.
	 */
	public String getWebViewUrl(){
		return goodsDesc;
	}
	

	/**
	 * The listener is called only when the description is non-empty and a listener has been set;
	 * otherwise the web view is left as it is.
	 */
	private void showWebview(String goodsDesc) {
		if(!TextUtils.isEmpty(goodsDesc)){
			if(listener!=null){
				listener.setWebViewUrl(goodsDesc);
			}
		}
	}

	/**
	 * 这里显示邮费的信息
	 * @param expressMail
	 * @param avoidXhAmount
	 * @param avoidZyAmount
	 * @param xhAmount
	 * @param zyAmount
	 */
	private void showPostageMessage(String expressMail,String avoidXhAmount, String avoidZyAmount,
			String xhAmount,String zyAmount) {
		// Only the exact value "zy" selects the overseas direct-mail texts; any other value,
		// including null, uses the bonded-stock amounts. With zyAmount "10" and avoidZyAmount
		// "199", tv_explain2 reads "海外商品邮资10元，消费满199元包邮".
		if("zy".equals(expressMail)){
			tv_activity_m1.setText("海外直邮");
			tv_activity_m2.setText("满"+avoidZyAmount+"包邮");
			tv_explain2.setText("海外商品邮资"+zyAmount+"元，消费满"+avoidZyAmount+"元包邮");
		}else{
			tv_activity_m1.setText("保税现货");
			tv_activity_m2.setText("满"+avoidXhAmount+"包邮");
			tv_explain2.setText("现货商品邮资"+xhAmount+"元，消费满"+avoidXhAmount+"元包邮");
		}
	}
	
	/**
	 * 回调接口，用来使webView加载相应的html文档
	 *
	 *
	 */
	public interface OnShowWebViewListener{
		 /**
		  * Receives the goods description HTML (goodsDesc), not a fetched address.
		  */
		 void setWebViewUrl(String url);
	}

	public void setListener(OnShowWebViewListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 这个方法用来对原先的字符串进行拼接
	 * @param bodyHTML
	 * @return
	 */
	public String getHtmlData(String bodyHTML) { 
        // The viewport meta tag pins the page to the device width with zoom disabled, and the CSS
        // caps images at 100% width so wide pictures shrink to fit instead of overflowing.
        String head = "<head>" + 
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, "
                + "user-scalable=no\"> " + 
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" + 
                "</head>"; 
        
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>"; 
    }
	
	
	/**
	 * 用来生成 一个横 向滚动的条目
	 */
	public void setHorizontalGoods(Context context){
		
		// Reads brandList, so it must run after showDataOnView has set it. A row is inflated for
		// every goods, but at most four are attached.
		List<View> list=new ArrayList<View>();
		View view;
		// Filled in the same order as list, so a row's index doubles as its position in goodsIds.
		final List<Long> goodsIds = new ArrayList<Long>();
		int size = brandList.size();
		Log.d("size", size+"");
		for (int i = 0; i < size; i++) {
			//为每个商品生成一个条目
			view = LayoutInflater.from(context).inflate(R.layout.details_new, null);
			//商品的图片
			RecyclerImageView goodsView=(RecyclerImageView) view.findViewById(R.id.goods_details_item_iv);
			//商品介绍
			TextView goodDescribte=(TextView) view.findViewById(R.id.goods_details_item_tv);
			//商品价格
			goodsPrice=(TextView) view.findViewById(R.id.goods_details_item_price);
			
			TextView goodsMPrice=(TextView) view.findViewById(R.id.goods_details_item_mprice);
			
			Goods goods = brandList.get(i);
			String goodsImg = goods.getGoodsImg();
			Glide.with(context).load(goodsImg).into(goodsView);
			goodDescribte.setText(goods.getGoodsName());
			goodsPrice.setText("¥"+goods.getShopPrice());
			goodsMPrice.setText("¥"+goods.getMarketPrice());
			goodsMPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
			list.add(view);
			goodsIds.add(brandList.get(i).getGoodsId());
		}
		
	
		//循环加入条目
		for(int i=0;i<list.size();i++){
			// Stops after indexes 0 to 3. For example, seven goods produce four rows followed by
			// the watch-more item. Rows are appended without clearing ll_addViewTohsv, so each
			// call adds to what is already there.
			if(i>3){
				//判读个数,够4个就可以了
				break;
			}
			ll_addViewTohsv.addView(list.get(i));
			// The tag holds the row index, which the click handler casts back to int. All four
			// cases do the same thing: tag 2 with goodsIds.get(2) equal to 1234 opens
			// GoodsDetailsActivity with goodsId "1234".
			list.get(i).setTag(i);
			list.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//根据tag的不同，来区分出是第几个条目的点击了
					switch ((int)v.getTag()) {
					case 0:
						CommentUtil.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(context,GoodsDetailsActivity.class);
								intent.putExtra("goodsId",""+String.valueOf(goodsIds.get((int)v.getTag())));
								context.startActivity(intent);
							}
						});
						break;
					case 1:
						CommentUtil.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(context,GoodsDetailsActivity.class);
								intent.putExtra("goodsId",""+String.valueOf(goodsIds.get((int)v.getTag())));
								context.startActivity(intent);
							}
						});
						break;
					case 2:
						CommentUtil.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(context,GoodsDetailsActivity.class);
								intent.putExtra("goodsId",""+String.valueOf(goodsIds.get((int)v.getTag())));
								context.startActivity(intent);
							}
						});
						break;
					case 3:
						CommentUtil.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(context,GoodsDetailsActivity.class);
								intent.putExtra("goodsId",""+String.valueOf(goodsIds.get((int)v.getTag())));
								context.startActivity(intent);
							}
						});
						break;
					}
				}
			});
		}
		
//		最后的查看更多的条目
		View watchMoreItemView = LayoutInflater.from(context).inflate(R.layout.watch_more_item, null);
		// The watch-more item is appended after the goods rows even when there are none. Tapping
		// it opens HomeActivity with intentflag "details".
		RecyclerImageView watchMoreIV=(RecyclerImageView) watchMoreItemView.findViewById(R.id.watch_more_item_iv);
		CommentUtil.setLocalImage(context, R.drawable.wacth_more, watchMoreIV); 
		watchMoreItemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,HomeActivity.class);
				intent.putExtra("intentflag", "details");
				context.startActivity(intent);
			}
		});
		ll_addViewTohsv.addView(watchMoreItemView);
	}
	
	/**
	 * 是对 详情页面popwindow的请求，接着请求商品的属性
	 * @param goodsId
	 */
	public void sendRequestForDetailsWindow(String goodsId){
		// Errors are ignored. The callback reads tv_price, so sendRequestforBasic must have stored
		// that view first.
		Map<String, String> map =new HashMap<String, String>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		map.put("goodsId", goodsId);
		
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.windforSorted,new OkHttpClientManager.ResultCallback<AttributeValueList>(){
			@Override
			public void onError(Request request, Exception e) {
				
			}

			@Override
			public void onResponse(AttributeValueList response) {
				if(response.getResultCode()!=-1){
					Map<String, List<AttributeValue>>  data=response.getData();
					// The lists are looked up by their Chinese group names; a group missing from
					// the response is passed to the listener as null.
					List<AttributeValue> goodsGZ = data.get("商品规格");
					List<AttributeValue> goodsColor = data.get("商品颜色");
					if(onWindowOpenListener!=null){
						// The price passed along is whatever tv_price currently shows, i.e. the
						// cost or shop price set by showDataOnView.
						onWindowOpenListener.getGoodsMessage(goodsGZ,goodsColor,tv_price.getText().toString());
					}
				}
			}
		}, map);
	}
	
	/**
	 * 这个方法是回调网络请求的信息进行加载数据
	 *
	 *
	 */
	public interface onWindowOpenListener{
		void getGoodsMessage(List<AttributeValue> goodsGZ, List<AttributeValue> goodsColor, String goodsPrice);
	}

	public void setOnWindowOpenListener(onWindowOpenListener onWindowOpenListener) {
		this.onWindowOpenListener = onWindowOpenListener;
	}
	
	public void setOnWindowUpdateListener(onWindowUpdateListener onWindowUpdateListener) {
		this.onWindowUpdateListener = onWindowUpdateListener;
	}
	
	public interface onWindowUpdateListener{
		void getUpdateMessage(String goodsId, String goodsPrice2,Map<String, List<AttributeValue>>  attributeMap);
	}
	/**
	 * 这个方法是在更新popwindow的时候，进行网络请求的方法
	 * @param goodsId 商品ID
	 * @param lastChoose 最后选择的商品颜色
	 */
	public void sendRequestForUptateWindow(String goodsId ,String lastChoose){
		Log.d("qwe", ""+lastChoose);
		Map<String, String> map =new HashMap<String, String>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		map.put("goodsId", goodsId);
		// The colour is sent with a "商品颜色:" prefix, so lastChoose "红" becomes "商品颜色:红".
		map.put("lastChoose", "商品颜色"+":"+lastChoose);
		 OkHttpClientManager.doPostHttpAsyn(HttpConstant.windforUpdate,new OkHttpClientManager.ResultCallback<AttributeValueList2> () {

			@Override
			public void onError(Request request, Exception e) {
				
			}

			@Override
			public void onResponse(AttributeValueList2 response) {
				// On success the new goodsId, price and attribute map are forwarded to
				// onWindowUpdateListener, if one is set; errors are ignored.
				if(response.getResultCode()!=-1){
					ContentJson  data=response.getData();
					String goodsId=data.getGoodsId();
					String goodsPrice2=data.getGoodsPrice();
					Map<String, List<AttributeValue>>  attributeMap=data.getAttributeMap();
					
					if(onWindowUpdateListener!=null){
						onWindowUpdateListener.getUpdateMessage(goodsId,goodsPrice2,attributeMap);
					}
				}
			}

		}, map);
		
	}
	
	/**
	 *用于取消或者是收藏商品，参数中需要 商品ID，用户的ID，和是否收藏的标记。 
	 */
	public void CollectGoodsForApp(final String goodsId,final String userId,final int isCollect){
		String url="";
		Map<String, String> map =new HashMap<String, String>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		map.put("goodsId", goodsId);
		map.put("userId", userId);
		
		// isCollect 1 posts to the add endpoint and 0 to the cancel endpoint; any other value
		// leaves url empty.
		if(isCollect==1){
			//说明为收藏下的数据 传递
			url=HttpConstant.addCollectGoodsForApp;
		}else if(isCollect==0){
			//说明为取消收藏的数据传递
			url=HttpConstant.cancelCollectGoodsForApp;
		}

		OkHttpClientManager.doPostHttpAsyn(url,new OkHttpClientManager.ResultCallback<WebRespModel> () {

			@Override
			public void onError(Request request, Exception e) {
				
			}

			@Override
			public void onResponse(WebRespModel response) {
				Log.d("demo", response.getResultCode()+response.getMessage());
				// onCancel is called only when an add request returns -1, passing userId and -1.
				// Successful results and failed cancellations trigger no callback, and onCollect
				// is not called anywhere in this class.
				if(response.getResultCode()==-1){
					//收藏请求失败时进行接口回调，然后修改控件的状态和文字的显示
					if(onCollectListener!=null&&isCollect==1){
						onCollectListener.onCancel(userId,response.getResultCode());
					}
				}
			}

		}, map);	
	}
	/**调用接口，用来在收藏和取消收藏商品详情时候进行的一些操作*/
	public interface onCollectListener{
		void onCollect();	
		void onCancel(String userId, Integer resultCode);
		}
		public void setOnCollectListener(onCollectListener onCollectListener) {
			this.onCollectListener = onCollectListener;
		}
}
