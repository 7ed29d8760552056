/*
 * Holds the endpoint addresses the app calls, as public static final strings that callers read
 * directly. Most are formed by appending a service path to host. Because both operands are
 * constants, each result is a compile-time constant copied into every class that reads it, so
 * editing a value here only takes effect in classes recompiled against it. A few entries are full
 * literals or use another base, and several names resolve to the same endpoint.
 */
package com.garravex.haiwaiu.utils;

/**
 * 常量类
 * 
 */
public class HttpConstant {

	/**
	 * Base for most constants below; each is concatenated with it at compile time, so pointing
	 * host elsewhere moves all of those entries together.
	 */
	public static final String host = "https://soa.shop.example/service";
	/**
	 * Second base kept alongside host; the paths below are appended to host, not to this value.
	 */
	public static final String test = "https://soa.shoptest.example/service";	// 测试用
	/**
	 * Paths are appended to host with no separator, so each must begin with a slash.
	 */
	public static final String loginUrl = host + "/user/loginForApp";
	public static final String sendMessageUrl = host + "/sms/obtainSmsForApp";
	public static final String forgetPasswordUrl = host + "/user/forgetPasswordForApp"; //忘记密码
	public static final String resisterUserUrl = host + "/user/registerForApp";
	public static final String searchForResultUrl = host + "/goods/queryGoodsListByKeywordAndPageForApp";
	public static final String whereUrl = host + "/category/queryGlobalCountryList";			// 领购地点
	public static final String brandGridGoodsURL = host + "/goods/queryGoodsListByBrandAndPageForApp"; //品牌列表的商品
	public static final String limitBuyURL = host + "/app/queryRecommendsForApp";   //限时抢购
	/**
	 * homePageICVURL, homePageHotTopIvUrl and homePageBottomGoodsTest all resolve to the same
	 * path, so any difference between them has to come from the request each caller sends, not
	 * from the address.
	 */
	public static final String homePageICVURL = host + "/booth/queryBothByPosition"; // 首页顶部的iv,icon和viewpager
	
	public static final String homePageGlobalGoods = host + "/booth/queryAppGlodbalTopList";			// 首页的 “全球直购”
	public static final String homePageHotTopIvUrl = host + "/booth/queryBothByPosition"; // 首页热销
	/**
	 * Same endpoint as homePageBottomGoodsListTest.
	 */
	public static final String HotTopUrl = host + "/booth/queryBoothGoodsList"; // 首页热销分类
	public static final String brandURL = host + "/brand/queryAllBrandListByPageForApp"; //品牌列表的vp和ls
	public static final String detailsURL = host + "/goods/queryGoodsDetailForApp"; // 商品详情页的URL
	public static final String homePageBottomGoodsTest= host + "/booth/queryBothByPosition"; //首页顶部左侧商品
	public static final String homePageBottomGoodsListTest= host + "/booth/queryBoothGoodsList"; //首页顶部左侧商品列表
	public static final String categoryURL = host + "/category/queryGoodsCategoryListForApp"; //商品分类
	public static final String queryShangouGoods = host + "/app/queryShangouGoodsForApp"; //分类和品牌商品列表
	
	/**
	 * The two payment entries are identical strings and, like recommendGiftUrl, use a different
	 * base from host, so changing host does not move them.
	 */
	public static final String weixinPayUrl = "http://api.shop.example/pay/dopay";
	public static final String ailipaySignUrl = "http://api.shop.example/pay/dopay";
	public static final String createNewOrder=host + "/order/createNewOrder";
	
	public static final String cartQueryPostage = host + "/cart/queryPostageTemplate";  //查询运费模版
	public static final String cartGoodsList = host + "/cart/queryCartListForApp"; // 购物车的商品列表
	public static final String deleteGoodsFromCartForApp = host + "/cart/deleteGoodsFromCartForApp"; //购物车删除商品
	public static final String reduceGoodsFromCartForApp = host + "/cart/reduceGoodsFromCartForApp"; //减少购物车商品数量
	public static final String addGoodsToCartForApp = host + "/cart/addGoodsToCartForApp";        // 加入购物车
	public static final String updateCartSelectStatus = host + "/cart/updateCartSelectStatus";
	public static final String patchUpdateCartSelectStatus = host + "/cart/patchUpdateCartSelectStatus";
	
	public static final String brandListURL = host + "/brand/queryAllBrandListForApp";             // 品牌列表
	public static final String brandDetailURL = host + "/brand/queryBrandDetailForApp";             // 品牌特卖页
	public static final String catrgoryBrandUrl = host + "/category/queryBrandCategoryListForApp"; // 品牌的二级三级分类
	public static final String categoryHotUrl = host + "/category/queryAllCategoryListForApp";         // 领购的全面页
	public static final String categorySubUrl = host + "/category/querySubCategoryListForApp";     // 领购的二级分类
	public static final String newGoodsActivityUrl = host + "/goods/queryLastGoodsByPage";
	public static final String queryVideoGoods = host + "/video/queryVideoGoodsForApp"; //递晒的购物车商品
	public static final String queryVideoComments = host + "/video/queryVideoComments"; // 留言评论
	public static final String queryAppArticleDetailUrl = host + "/booth/queryAppArticleDetail"; // 品牌攻略详情
	public static final String brandStoryUrl = host + "/booth/queryArticleList"; // 品牌攻略
	public static final String insertOrUpdateAddressForApp = host + "/address/insertOrUpdateAddressForApp";
	public static final String queryProvinceListForApp = host + "/region/queryProvinceListForApp";
	public static final String queryCityListForApp = host + "/region/queryCityListForApp";
	public static final String queryDistrictListForApp = host + "/region/queryDistrictListForApp";
	/**
	 * Ends with a slash, so a segment appended by a caller needs no separator.
	 */
	public static final String recommendGiftUrl = "http://api.shop.example/share/index/";
	public static final String queryCountryListForApp =host + "/region/queryCountryListForApp";
	
	public static final String queryAdressListForApp = host + "/address/queryAdressListForApp";                    // 查询用户地址列表
	public static final String deleteAddressForApp = host + "/address/deleteAddressForApp";                        // 删除地址
	/**
	 * Lives under the user service path rather than the address path used by the neighbouring
	 * entries.
	 */
	public static final String updateDefaultAddressForApp = host + "/user/updateDefaultAddressForApp";              // 默认地址
	public static final String queryUserHistoryByPageForApp = host + "/goods/queryUserHistoryByPageForApp";        // 我的足迹
	public static final String browserGoodsForApp = host + "/goods/browserGoodsForApp";
	public static final String updateHeadPicForApp = host + "/user/updateHeadPicForApp";                           // 用户更新头像
	public static final String updateDataForApp = host + "/user/updateDataForApp";                                 // 用户修改昵称
	public static final String queryCollectGoodsListByPageForApp = host + "/goods/queryCollectGoodsListByPageForApp"; // 用户收藏的商品列表
	public static final String queryCollectBrandListByPageForApp = host + "/brand/queryCollectBrandListByPageForApp"; // 我的品牌收藏列表
	public static final String cancelCollectGoodsForApp = host + "/goods/cancelCollectGoodsForApp";                    // 取消收藏
	/**
	 * addCollectGoodsForApp and cancelCollectGoodsForApp form a pair for goods collection, as
	 * addBrandFoucsUrl and removeBrandFoucsUrl do for brands.
	 */
	public static final String addCollectGoodsForApp=host+"/goods/addCollectGoodsForApp"; //商品详情页收藏
	public static final String removeBrandFoucsUrl = host+"/brand/cancelCollectBrandForApp"; // 取消品牌收藏
	public static final String addBrandFoucsUrl = host+"/brand/addCollectBrandForApp"; // 添加品牌收藏
	/**
	 * Posted to by UpdateUtils in both initdata and checkForUpdate, each time with no form fields.
	 */
	public static final String updateAPK = host + "/version/queryLastVersion";
	public static final String updateCartIsPd=host+"/cart/updateCartIsPd";
	public static final String queryGoodsBalanceList = host + "/balance/queryGoodsBalanceList";
	public static final String waitForPayUrl = host+"/order/queryOrderListWithPackage";
	public static final String removoOrder=host+"/order/cancelOrderForApp";
	/**
	 * These three are full literals rather than host concatenations; they share host's prefix as
	 * written but will not follow it if host changes.
	 */
	public static final String videoListUrl = "https://soa.shop.example/service/video/listVideoListForApp"; //递晒的视频列表
	public static final String windforSorted = "https://soa.shop.example/service/goods/listGoodsSerialAttrValue";
	public static final String windforUpdate = "https://soa.shop.example/service/goods/queryGoodsBySerialAttrValue";
}
