/*
 * A single shared model wraps the shopping-cart HTTP endpoints. Each public method builds a form
 * map with client and appVersion plus its own fields, posts it asynchronously through
 * OkHttpClientManager, and, when the response's resultCode is not -1, passes parts of the returned
 * cart to whichever listener fields are set. Each listener type is held in one field, so a later
 * setter replaces the earlier one for every caller of the shared instance. Most successful
 * responses also push the new cart count to the home listener so the home screen count stays in
 * step. Error callbacks do nothing except in addGoodsToCartForApp, which shows a toast.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.garravex.haiwaiu.mybean.CartList;
import com.garravex.haiwaiu.mybean.CartModel;
import com.garravex.haiwaiu.mybean.CartType;
import com.garravex.haiwaiu.mybean.Postage;
import com.garravex.haiwaiu.mybean.PostageList;
import com.garravex.haiwaiu.myui.CartItem;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCartModle {
   	/**
   	 * Created eagerly when the class loads, and the private constructor below blocks other
   	 * instances, so every screen shares the same listener fields.
   	 */
   	private static MyCartModle myCartModle=new MyCartModle();
   	private  MyCartModle(){};
   	/**
   	 * Returns the one shared instance; any listener set through it stays in place until another
   	 * caller replaces it.
   	 */
   	public static MyCartModle getMyCartModle(){
   		return myCartModle;
   	}
   	
   	 /**
   	  * Stays null until setOnGetCartGoodsPotageListener is called; while null, postage responses
   	  * are dropped without notice.
   	  */
   	 private onGetCartGoodsPotageListener onGetCartGoodsPotageListener;
	   	 public interface onGetCartGoodsPotageListener{
	   		/**
	   		 * The five amounts arrive as the raw strings from Postage and are neither parsed nor
	   		 * formatted here.
	   		 */
	   		void getCartGoodsPotageMessage(String bgBaoyouSelectMoney, String haiCangSelectMoney, String yunFeiSiteSelectMoney, String baoYouBalMoney,String haiCangBalMoney);
	   	 }
	 
   	 /**
   	  * Sends only the user id; the result reaches the caller only through the postage listener.
   	  */
   	 public void sendRequestForqueryPostage(String userId){
   		Log.d("demo", userId+"");
   		Map<String, String> params=new HashMap<String, String>();
		params.put("client", "android");
		params.put("appVersion", "1.0");
		params.put("userId",userId);
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.cartQueryPostage, new OkHttpClientManager.ResultCallback<PostageList>() {

			@Override
			public void onError(Request request, Exception e) {
				
			}

			@Override
			public void onResponse(PostageList response) {
				Log.d("demo", response+"");
				int resultCode = response.getResultCode();
				// Only a resultCode of -1 counts as failure; every other value goes on to read the
				// data.
				if(resultCode!=-1){
					if(onGetCartGoodsPotageListener!=null){
						// The mapping is positional: avoidXh, avoidZy, pd, xh and zy amounts
						// become the first to fifth arguments, so reordering either side swaps
						// amounts without a compile error.
						Postage cartPostage = response.getData();
						String bgBaoyouSelectMoney = cartPostage.getAvoidXhAmount();
						String haiCangSelectMoney = cartPostage.getAvoidZyAmount();
						String yunFeiSiteSelectMoney = cartPostage.getPdAmount();
						String baoYouBalMoney = cartPostage.getXhAmount();
						String haiCangBalMoney = cartPostage.getZyAmount();
						onGetCartGoodsPotageListener.getCartGoodsPotageMessage(bgBaoyouSelectMoney, haiCangSelectMoney, yunFeiSiteSelectMoney, baoYouBalMoney, haiCangBalMoney);
					}
				}
				
			}
		},params);
   	 }
    
	  //返回购物车的数据
     private  onGetCartListListener onGetCartListListener;
     /**
      * Receives the whole CartModel when sendRequestForGoodsList is called with who set to
      * "order".
      */
     private  OnOrderSumitListener onOrderSumitListener;
     

	   public interface onGetCartListListener{
		   void getCartList(BigDecimal totalprice,List<CartType> shoppingCartTypeList,int goodscount);
	   }
	   public interface OnOrderSumitListener{
		   void onGetData(CartModel data);
	   }
	   /**
	    * who picks the receiver of the result: "cart" gets total, type list and count, "order"
	    * gets the full model, and "home" gets only the count. Any other value still sends the
	    * request but notifies no one. who must not be null while a cart listener is set, because
	    * who.equals is called on it.
	    */
	   public void sendRequestForGoodsList(String userId,final String who){
		   Map<String, String> params=new HashMap<String, String>();
			params.put("client", "android");
			params.put("appVersion", "1.0");
			params.put("userId", userId);
			OkHttpClientManager.doPostHttpAsyn(HttpConstant.cartGoodsList, new OkHttpClientManager.ResultCallback<CartList>() {

				@Override
				public void onError(Request request, Exception e) {
					
				}

				@Override
				public void onResponse(CartList response) {
					int resultCode = response.resultCode;
					if(resultCode!=-1){
						CartModel data = response.data;
						// The values are read before any listener check, so data must be present
						// even when no listener will use them.
						BigDecimal totalprice = data.getTotalBalancePrice();
						int shoppingCartNum = data.getShoppingCartNum();
						List<CartType> shoppingCartTypeList = data.getShoppingCartTypeList();
						if(onGetCartListListener!=null){
							if(who.equals("cart")){
								onGetCartListListener.getCartList(totalprice, shoppingCartTypeList,shoppingCartNum);
							}
						}
						if(onOrderSumitListener!=null){
							if(who.equals("order")){
								onOrderSumitListener.onGetData(data);
							}
						}
						if(onHomeCartNumListener!=null){
							// This check is written as "home".equals(who), so a null who is
							// tolerated here, unlike the two checks above.
							if("home".equals(who)){
								onHomeCartNumListener.onCartNumChange(shoppingCartNum);
							}
						}
					}
					
				}
			}, params);
	   }
	   public interface onHomeCartNumListener{
		void onCartNumChange(int shoppingCartNum);
	   }
	   /**
	    * Shared count listener; besides the "home" goods-list call, it is updated by the select,
	    * batch select, add, reduce and delete responses.
	    */
	   private onHomeCartNumListener onHomeCartNumListener;
	public void setOnHomeCartNumListener(onHomeCartNumListener onHomeCartNumListener) {
		this.onHomeCartNumListener = onHomeCartNumListener;
	}
	
	public void setOnGetCartListListener(onGetCartListListener onGetCartListListener) {
		this.onGetCartListListener = onGetCartListListener;
	}
	   public void setOnGetCartGoodsPotageListener(onGetCartGoodsPotageListener onGetCartGoodsPotageListener) {
			this.onGetCartGoodsPotageListener = onGetCartGoodsPotageListener;
		}
	 
	   private  updateCartSelectStatusListener updateCartSelectStatusListener;
	   
	   public interface updateCartSelectStatusListener{
		   void onUpdate(CartModel data,View view);
	   }
	/**
	 * 更新商品选中状态
	 * @param userId
	 * @param goodsId
	 * @param isSelect
	 */
    public void updateCartSelectStatus(String userId,String goodsId,int isSelect,final View view){
    	Map<String, String> params=new HashMap<String, String>();
		params.put("client", "android");
		params.put("appVersion", "1.0");
		params.put("userId", userId);
		params.put("goodsId", goodsId);
		// isSelect goes out as its decimal text, for example 1 becomes "1".
		params.put("isSelect", isSelect+"");
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.updateCartSelectStatus, new OkHttpClientManager.ResultCallback<CartList>() {

			@Override
			public void onError(Request request, Exception e) {
			}

			@Override
			public void onResponse(CartList response) {
				int resultCode = response.resultCode;
				if(resultCode!=-1){
					String message = response.message;
					Log.d("879", "re"+message+response.data);
					CartModel data = response.data;
					if(updateCartSelectStatusListener!=null){
						// The view captured when the request was made is handed back unchanged, so
						// the listener can tell which row started the update.
						updateCartSelectStatusListener.onUpdate(data,view);
					}
					if(onHomeCartNumListener!=null){
						int shoppingCartNum = data.getShoppingCartNum();
						onHomeCartNumListener.onCartNumChange(shoppingCartNum);
					}
				}
			}
		}, params);
    }
    
      /**
       * Batch-select listener; it receives count, type list and total in that order, along with
       * the view that started the request.
       */
      private patchUpdateCartSelectStatus patchUpdateCartSelectStatus;
      
      public interface patchUpdateCartSelectStatus{
    	  void onGetCartMessage(int goodscount,List<CartType> shoppingCartTypeList, BigDecimal totalprice,View view);
      }
      
 
	public void setUpdateCartSelectStatusListener(updateCartSelectStatusListener updateCartSelectStatusListener) {
		this.updateCartSelectStatusListener = updateCartSelectStatusListener;
	}
	
	   /**
	    * which picks the fields sent: "qx" sends userId and isSelect for the whole cart,
	    * "zyFatherView" adds cartType "zy" and countryId, and "xhFatherView" adds cartType "xh"
	    * but no countryId, so countryId is ignored there. Example: which "xhFatherView", isSelect
	    * 0 sends client, appVersion, userId, isSelect "0" and cartType "xh". Any other which sends
	    * only client and appVersion.
	    */
	   public void patchUpdateCartSelectStatus(String which, String userId,int isSelect,String cartType,String countryId,final View view){
		   Map<String, String> params=new HashMap<String, String>();
					params.put("client", "android");
					params.put("appVersion", "1.0");
					if("qx".equals(which)){//动作是全选
						params.put("userId", userId);
						params.put("isSelect", isSelect+"");
					}else if("zyFatherView".equals(which)){//动作是海淘的选中反选
						params.put("userId", userId);
						params.put("isSelect", isSelect+"");
						params.put("cartType", "zy");
						params.put("countryId", countryId);
					}else if("xhFatherView".equals(which)){//动作是保税区的选中反选
						params.put("userId", userId);
						params.put("isSelect", isSelect+"");
						params.put("cartType", "xh");
					}
				OkHttpClientManager.doPostHttpAsyn(HttpConstant.patchUpdateCartSelectStatus, new OkHttpClientManager.ResultCallback<CartList>() {

					@Override
					public void onError(Request request, Exception e) {
					
						
					}

					@Override
					public void onResponse(CartList response) {
						int resultCode = response.resultCode;
						if(resultCode!=-1){
							CartModel data = response.data;
							// This is the only callback that checks data for null; when it is
							// null, nothing is notified.
							if(data!=null){
								int goodscount = data.getShoppingCartNum();
								List<CartType> shoppingCartTypeList = data.getShoppingCartTypeList();
								BigDecimal totalprice = data.getTotalBalancePrice();
								if(patchUpdateCartSelectStatus!=null){
									patchUpdateCartSelectStatus.onGetCartMessage(goodscount, shoppingCartTypeList, totalprice,view);
								}
								if(onHomeCartNumListener!=null){
									// The count is read again for the home listener, so it holds
									// the same value that was passed to the batch listener above.
									int shoppingCartNum = data.getShoppingCartNum();
									onHomeCartNumListener.onCartNumChange(shoppingCartNum);
								}
							}
						}
					}
				}, params);
	   }
	   
	   
	public void setPatchUpdateCartSelectStatus(patchUpdateCartSelectStatus patchUpdateCartSelectStatus) {
		this.patchUpdateCartSelectStatus = patchUpdateCartSelectStatus;
	}
	
	
	  /**
	   * isAdd follows a plus press on a cart row, isReduce follows a reduce request, and Success
	   * follows an add made with isPLus false.
	   */
	  private onGoodsCountChangeListener onGoodsCountChangeListener;
		   public interface onGoodsCountChangeListener{
			   void isAdd(BigDecimal totalprice,int cartGoodsCount);
			   void isReduce(BigDecimal totalprice,int cartGoodsCount);
			   void Success(String msg,int cartGoodsCount);
		   }
		/**
		 * 加入购物车的方法
		 * @param userId
		 * @param goodsId
		 * @param goodsNumber
		 */
		public void addGoodsToCartForApp(String userId,String goodsId,String goodsNumber,final View view,final CartItem fatherView,final boolean isPLus,final Context context){
			// goodsNumber is sent unchanged as goodsNum; no number check is done here.
			Map<String, String> params=new HashMap<String, String>();
			params.put("client", "android");
			params.put("appVersion", "1.0");
			params.put("userId", userId);
			params.put("goodsId", goodsId);
			params.put("goodsNum", goodsNumber);
			OkHttpClientManager.doPostHttpAsyn(HttpConstant.addGoodsToCartForApp, new OkHttpClientManager.ResultCallback<CartList>() {

				@Override
				public void onError(Request request, Exception e) {
					// A toast is shown only when a context was given; with a null context the
					// failure passes silently.
					if (context != null) {
						CommentUtil.showSafeToast(context, "亲，网络解析异常了，请稍后重试");
					}
				}

				@Override
				public void onResponse(CartList response) {
					int resultCode = response.resultCode;
					if(resultCode!=-1){
						CartModel data = response.data;
						// With isPLus true, the parent row's subtotal and postage are refreshed
						// before isAdd gets the new total and count. With false, no row is touched
						// and Success gets the server message and count.
						if(isPLus){
							List<CartType> shoppingCartTypeList = data.getShoppingCartTypeList();
							updateEditGoods(shoppingCartTypeList, fatherView);
							if(onGoodsCountChangeListener!=null){
								onGoodsCountChangeListener.isAdd(data.getTotalBalancePrice(),data.getShoppingCartNum());//知道加的话购物车的总价和商品数量会发生变化
							}
						}else{
							if(onGoodsCountChangeListener!=null){
								onGoodsCountChangeListener.Success(response.message,data.getShoppingCartNum());//告诉购物车 一共有几种商品了
							}
						}
						if(onHomeCartNumListener!=null){
							int shoppingCartNum = data.getShoppingCartNum();
							onHomeCartNumListener.onCartNumChange(shoppingCartNum);
						}
						
						
					}
				}

			
			}, params);
		}
		
		
	     //更新父条目的总价和邮费
		private void updateEditGoods(List<CartType> shoppingCartTypeList, CartItem fatherView) {
			// Does nothing for a null fatherView. For "xhFatherView" the first "xh" type in the
			// list supplies the values. For "zyFatherView" the type must be "zy" and its country
			// name must equal the row's. Any other view type leaves the row as it was.
			if(fatherView!=null){
				for (CartType cartType : shoppingCartTypeList) {
					if(fatherView.getViewType().equals("xhFatherView")){
						if(cartType.getType().equals("xh")){//保税区运送方式     + - 名字     单价    邮费                
							   BigDecimal balancePrice = cartType.getBalancePrice();
							   BigDecimal postage = cartType.getPostage();
							   // The BigDecimal text is shown as it stands after a yuan sign, so a
							   // balance of 12.50 is shown as "¥12.50", with the scale the server
							   // sent.
							   fatherView.setBgAllprice("¥"+balancePrice);
							   fatherView.setPostprice("¥"+postage);
							   // The loop stops at the first match, so later entries of the same
							   // type or country never overwrite the row.
							   break;
						}
					}else if(fatherView.getViewType().equals("zyFatherView")){
					           if(cartType.getType().equals("zy")&&cartType.getCountryName().equals(fatherView.getCountryName())){
					        	   Log.d("add", fatherView.getCountryName()+"判断成功");
					        	   BigDecimal balancePrice = cartType.getBalancePrice();
								   BigDecimal postage = cartType.getPostage();
								    fatherView.setBgAllprice("¥"+balancePrice);
								    fatherView.setPostprice("¥"+postage);
									  break;
					           }
					}
				}
			}
		}
		/**
		 * 购物车减少数量
		 * @param userId
		 * @param goodsId
		 * @param goodsNumber
		 * @param view
		 */
		public void reduceGoodsFromCartForApp(String userId,String goodsId,String goodsNumber,final View view,final CartItem fatherView){
			// Unlike the add path, reducing always refreshes the parent row, because no flag
			// separates the two cases.
			Map<String, String> params=new HashMap<String, String>();
			params.put("client", "android");
			params.put("appVersion", "1.0");
			params.put("userId", userId);
			params.put("goodsId", goodsId);
			params.put("goodsNum", goodsNumber);
			// Matches the add request field for field; only the endpoint differs.
			OkHttpClientManager.doPostHttpAsyn(HttpConstant.reduceGoodsFromCartForApp, new OkHttpClientManager.ResultCallback<CartList>() {

				@Override
				public void onError(Request request, Exception e) {
					
				}

				@Override
				public void onResponse(CartList response) {
					int resultCode = response.resultCode;
					if(resultCode!=-1){
						CartModel data = response.data;
						Log.d("add", "减少商品数量"+response.message+data);
						
						List<CartType> shoppingCartTypeList = data.getShoppingCartTypeList();
						updateEditGoods(shoppingCartTypeList, fatherView);
						if(onGoodsCountChangeListener!=null){
							onGoodsCountChangeListener.isReduce(data.getTotalBalancePrice(),data.getShoppingCartNum());
						}
						if(onHomeCartNumListener!=null){
							int shoppingCartNum = data.getShoppingCartNum();
							onHomeCartNumListener.onCartNumChange(shoppingCartNum);
						}
					}
				}
			}, params);
		}
		
		
		public void setOnGoodsCountChangeListener(
				onGoodsCountChangeListener onGoodsCountChangeListener) {
			this.onGoodsCountChangeListener = onGoodsCountChangeListener;
		}
		public void setOnOrderSumitListener(OnOrderSumitListener onOrderSumitListener) {
			this.onOrderSumitListener = onOrderSumitListener;
		}
	    
		
	

	
	
	/**
	 * 
	 * @param userId
	 * @param goodsId
	 * @param url  删除接口地址
	 * @param view
	 * @param childview
	 */
	public void deleteGoodsFromCartForApp(String userId,String goodsId,String url,final View view,final View childview){
			// The endpoint comes from the caller, so one method serves whichever delete endpoint
			// url names, and the request carries only the user and goods ids.
			Map<String, String> params=new HashMap<String, String>();
			params.put("client", "android");
			params.put("appVersion", "1.0");
			params.put("userId", userId);
			params.put("goodsId", goodsId);
			OkHttpClientManager.doPostHttpAsyn(url, new OkHttpClientManager.ResultCallback<CartList>() {
				
				@Override
				public void onResponse(CartList response) {
					int resultCode = response.resultCode;
					if(resultCode!=-1){
						String message = response.message;
						Log.d("879", "re"+message+response.data);
						if(onCartGoodsDelete!=null){
							CartModel data = response.data;
							// Both the row view and its child view are passed back, so the
							// listener can find which entries to remove from the list.
							onCartGoodsDelete.OnDelete(data,view,childview);
						}
						if(onHomeCartNumListener!=null){
							onHomeCartNumListener.onCartNumChange(response.data.getShoppingCartNum());
						}
					}
				}
				
				@Override
				public void onError(Request request, Exception e) {
					
				}
			}, params);
	}
	
	
	
	  /**
	   * Delete listener; while it is null, deletes still update the home count but nothing else is
	   * told.
	   */
	  private onCartGoodsDelete onCartGoodsDelete;

	  
	  
	  
	    public interface onCartGoodsDelete{
	    	void OnDelete(CartModel data,View view,View childview);
	    }
		
		public void setOnCartGoodsDelete(onCartGoodsDelete onCartGoodsDelete) {
			this.onCartGoodsDelete = onCartGoodsDelete;
		}
	//更改物品的是否配送
		
		public void updateCartIsPd(String url,String userId,String countryId,String isPd){
			// isPd and countryId are sent as given, and the caller supplies the endpoint.
			Map<String, String> params=new HashMap<String, String>();
			params.put("client", "android");
			params.put("appVersion", "1.0");
			params.put("userId", userId);
			params.put("countryId", countryId);
			params.put("isPd", isPd);
			OkHttpClientManager.doPostHttpAsyn(url, new OkHttpClientManager.ResultCallback<CartList>() {
				
				@Override
				public void onResponse(CartList response) {
					// The response is only logged; no listener exists for this call, so callers
					// learn nothing about success or failure.
					int resultCode = response.resultCode;
					if(resultCode!=-1){
						String message = response.message;
						Log.d("879", "re"+message+response.data);
					}
				}
				
				@Override
				public void onError(Request request, Exception e) {
					
				}
			}, params);
		}
}
