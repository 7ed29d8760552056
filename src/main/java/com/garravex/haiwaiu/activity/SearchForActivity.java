/*
 * Runs the product search screen: it either shows saved searches as tappable chips or, when
 * started with a term, goes straight to results. search clears the grid, resets the sort mode,
 * fetches page 1 through showData and registers default, price and hot sort handlers on the
 * header. showData posts the keyword, an optional sort pair, the user id and a page number, then
 * appends one tile per returned product to the grid. The fields pageNum, sortMode, sortName and
 * sortOrder are shared by the sort handlers and the load-more handler, so later pages keep the
 * chosen order. History is one comma-joined string kept in the historyConfig preferences file.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mybean.GoodsList;
import com.garravex.haiwaiu.myui.FlowLayout;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.myui.SearchResultHeader;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 *         搜索界面
 */
public class SearchForActivity extends BaseActivity {
    @Bind(R.id.back)
    TextView back;//退出
    @Bind(R.id.edit_text)
    EditText edit_text;//输入需要搜索的文本
    @Bind(R.id.search_bt)
    TextView search_bt;//进行搜索
    @Bind(R.id.search_fl)
    FlowLayout search_fl;//加载显示历史记录文本
    @Bind(R.id.result_container)
    LinearLayout result_container;//显示搜索的结果
    @Bind(R.id.history_container)
    LinearLayout history_container;//搜索历史界面
    private Context mContext;
    private SharedPreferences historyConfig;//存储历史搜过文本
    @Bind(R.id.serach_clear)
    TextView serach_clear;//清除历史搜索
    @Bind(R.id.activity_search_ptrl)
    PullToRefreshLayout activity_search_ptrl;//下拉上滑控件
    @Bind(R.id.activity_srl)
    SearchResultHeader activity_srl;//排序方式监听
    @Bind(R.id.activity_search_gl)
    GridLayout activity_search_gl;//搜索的具体内容
    /**
     * Page 1 is fetched by showData with 0, which sets this back to 2: the first load-more asks
     * for page 2, and each load-more moves it on.
     */
    int pageNum = 2;
    /**
     * Holds 0 for default, 1 for price and 2 for hot order; set by search and the sort handlers
     * and read by load-more to decide which sort pair to resend.
     */
    private int sortMode = 0;//默认的排序方式
    /**
     * The last price or hot pair, sent in requests as key sortName with value sortOrder.
     */
    private String sortName;//排序的名字
    private String sortOrder;//排序模式
    @Bind(R.id.search_no_result)
    RecyclerImageView search_no_result;
    /**
     * The saved history: what earlier visits saved, then each search of this visit with a trailing
     * comma. "shoes" then "bag" gives "shoes,bag,".
     */
    private StringBuilder searchHistory = new StringBuilder();//保存搜索字段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_for);
        //获取上下文对象
        mContext = getApplicationContext();
        // Bound before init, since its first step, initEditTextSearch, may call search and touch
        // the grid and header at once.
        ButterKnife.bind(this);
        // Opened before init because initSearchHistory and saveHistory both use it.
        historyConfig = SearchForActivity.this.getSharedPreferences("historyConfig", Context.MODE_PRIVATE);
        init();
    }

    /**
     * initEditTextSearch runs before initSearchHistory, so a term passed in the intent starts its
     * request first. The chips are built either way, into the history pane that search has hidden.
     */
    private void init() {
        initEditTextSearch();
        clickSearch();
        initSearchHistory();
        initClearSeach();
        initBack();
        initRefrash();
    }

    private void initEditTextSearch() {
        // A term arriving in this extra goes straight to search and is not saved to history; only
        // the search button saves.
        final String seachWords = getIntent().getStringExtra("seachWords");
        if (TextUtils.isEmpty(seachWords)) {
            history_container.setVisibility(View.VISIBLE);
            result_container.setVisibility(View.INVISIBLE);
        } else {
            search(seachWords);
        }
    }

    private void clickSearch() {
        search_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit_text.getText().toString().trim())) {
                    CommentUtil.showSafeToast(mContext, "输入内容为空！");
                } else {
                    // Searches, then records the term; a chip tap calls search alone and records
                    // nothing.
                    search(edit_text.getText().toString().trim());
                    //保存搜索历史
                    saveHistory(edit_text.getText().toString().trim());
                }
            }
        });
    }

    /**
     * The default-order handler calls this again, so choosing default order repeats the whole
     * setup: grid cleared, sortMode back to 0, page 1 refetched and the three handlers registered
     * anew with the same term.
     */
    private void search(final String editSerachWords) {
        activity_search_gl.removeAllViews();
        history_container.setVisibility(View.INVISIBLE);
        result_container.setVisibility(View.VISIBLE);
        // The box text matters beyond display, because load-more reads the term from the box
        // rather than from this parameter.
        edit_text.setText(editSerachWords);
        //默认从服务器获取数据集合
        sortMode = 0;
        showData(editSerachWords, null, null, 0);
        //默认排序
        activity_srl.setDefaultOrder(new SearchResultHeader.DefaultOrder() {
            @Override
            public void setDefahltOrerdData(String orderName, String order) {
                activity_search_gl.removeAllViews();
                search(editSerachWords);
            }
        });
        //价格排序
        activity_srl.setPriceOrder(new SearchResultHeader.PriceOrder() {
            @Override
            public void setPriceOrderData(String orderName, String order) {
                activity_search_gl.removeAllViews();
                //排序的名字和模式
                sortMode = 1;
                sortName = orderName;
                sortOrder = order;
                showData(editSerachWords, orderName, order, 0);
            }
        });
        //热度排序
        activity_srl.setHotOrder(new SearchResultHeader.HotOrder() {
            @Override
            public void setHotOrderData(String orderName, String order) {
                activity_search_gl.removeAllViews();
                //排序的名字和模式
                sortMode = 2;
                sortName = orderName;
                sortOrder = order;
                showData(editSerachWords, orderName, order, 0);
            }
        });
    }

    //将集合传入View显示
    private void showData(final String editSerachWords, String orderName, String order,final int pageNum) {
        // The parameter pageNum hides the field of the same name, which is why the reset below
        // goes through SearchForActivity.this. The response handler reads the parameter, so only a
        // page-1 response changes the empty-result image.
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("keyword", editSerachWords);
        // The sort pair becomes its own key, so a name N with order O adds N=O; with no name, no
        // sort key is sent.
        if (!TextUtils.isEmpty(orderName)) {
            map.put(orderName, order);
        }
        // Sent only when SPUtils returns a non-null id.
        if (SPUtils.getString(mContext, "userId") != null) {
            map.put("userId", SPUtils.getString(mContext, "userId"));
        }
        if (pageNum == 0) {
            map.put("pageNo", "1");
            SearchForActivity.this.pageNum = 2;
        } else {
            map.put("pageNo", String.valueOf(pageNum));
        }
        // Pages hold 16 items, so page 2 asks for items 17 to 32.
        map.put("pageSize", "16");
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.searchForResultUrl, new OkHttpClientManager.ResultCallback<GoodsList>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GoodsList response) {
                //没有搜索结果时显示无商品状态
                if (pageNum == 0 && response.getData().size() ==0){
                    search_no_result.setVisibility(View.VISIBLE);
                }else if (pageNum == 0){
                    search_no_result.setVisibility(View.INVISIBLE);
                }
                // Tiles are appended and never replace earlier ones. Callers clear the grid before
                // a page-1 request, so load-more pages add to what is already shown.
                for (final Goods goods : response.getData()) {
                    // Inflating with the grid as parent but not attaching gives the tile layout
                    // params suited to the grid; addView at the end attaches it.
                    View itemview = LayoutInflater.from(mContext).inflate(R.layout.search_result_item,activity_search_gl,false);
                    RecyclerImageView recyclerImageView = (RecyclerImageView) itemview.findViewById(R.id.search_item_tv_goods);
                    TextView textView= (TextView) itemview.findViewById(R.id.search_item_tv);
                    TextView textViewprice= (TextView) itemview.findViewById(R.id.search_item_privce_now);
                    TextView textViewprice_old= (TextView) itemview.findViewById(R.id.search_item_privce_old);
                    // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
                    textViewprice_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加上中划线
                    //加载商品图片数据
                    CommentUtil.setImage(mContext, goods.getGoodsImg(), recyclerImageView);
                    //商品描述：
                    CommentUtil.setText(goods.getGoodsName(),textView);
                    //真实价格
                    CommentUtil.setPrice(goods.getShopPrice(),textViewprice);
                    //历史价格
                    CommentUtil.setPrice(goods.getMarketPrice(),textViewprice_old);
                    recyclerImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到商品详情界面
                            Intent intent = new Intent(SearchForActivity.this,GoodsDetailsActivity.class);
                            intent.putExtra("goodsId",String.valueOf(goods.getGoodsId()));
                            startActivity(intent);
                            // Closing here means that going back from the details screen does not
                            // return to these results.
                            SearchForActivity.this.finish();
                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        }
                    });
                    activity_search_gl.addView(itemview);
                }
            }
        }, map);
    }

    //加载搜索历史
    private void initSearchHistory() {
        // The stored string goes into searchHistory first, so later saves append to old entries
        // rather than overwrite them.
        String historyKey = historyConfig.getString("historyKey", "");
        searchHistory.append(historyKey);
        if (!TextUtils.isEmpty(historyKey)) {
            // split drops trailing empty strings, so "shoes,bag," gives two chips, not three. A
            // term that itself contains a comma comes back as several chips.
            String[] historyWords = historyKey.split(",");
            for (String historyWord : historyWords) {
                TextView textView = new TextView(mContext);
                // Left and right margins use one dimension and top and bottom another, giving the
                // chips even horizontal and vertical spacing inside the flow layout.
                int left = (int) mContext.getResources().getDimension(R.dimen.x10);
                int top = (int) mContext.getResources().getDimension(R.dimen.y15);
                int right = (int) mContext.getResources().getDimension(R.dimen.x10);
                int bottom = (int) mContext.getResources().getDimension(R.dimen.y15);
                // 创建一个暂时的LayoutParams用于配置TextView
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(left, top, right, bottom);
                textView.setLayoutParams(lp);
                textView.setPadding(5, 5, 5, 5);
                textView.setText(historyWord);
                textView.setTextColor(Color.parseColor("#666666"));
                //设置字体大小
                float size = mContext.getResources().getDimension(R.dimen.y8);
                textView.setTextSize(size);
                textView.setBackgroundResource(R.drawable.search_activity_history_shape);
                //搜索要用的文本
                final String text = textView.getText().toString();
                //重新进行搜索
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search(text);
                    }
                });
                search_fl.addView(textView);
            }
        }
    }

    //保存搜索历史
    private void saveHistory(String history) {
        // Repeats are not checked, so searching "bag" twice stores "bag,bag," and gives two chips.
        // Chips are built only in initSearchHistory, so a new term appears as a chip on the next
        // visit.
        searchHistory.append(history).append(",");
        // Rewrites the whole history string under historyKey; commit writes synchronously before
        // returning.
        historyConfig.edit().putString("historyKey", searchHistory.toString()).commit();
    }

    //清除搜索历史
    private void initClearSeach() {
        serach_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the chips on screen, the in-memory string and every key in the
                // preferences file, so the next save starts a fresh history.
                search_fl.removeAllViews();
                searchHistory.setLength(0);
                historyConfig.edit().clear().commit();
            }
        });
    }

    //初始化下拉刷新控件
    private void initRefrash() {
        //自定义下刷新的组件
        activity_search_ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //判断当前的排序方式
                        if (sortMode ==0) {
                            // The term comes from the box, so text typed since the last search is
                            // what gets sent.
                            showData(edit_text.getText().toString().trim(), null, null,pageNum);
                        } else if(sortMode ==1){
                            showData(edit_text.getText().toString().trim(), sortName, sortOrder,pageNum);
                        }else if (sortMode ==2){
                            showData(edit_text.getText().toString().trim(), sortName, sortOrder,pageNum);
                        }
                        // Advanced as soon as the request is sent, not when it answers, so the
                        // next load-more asks for the following page whatever this one returned.
                        pageNum++;
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    //退出该界面
    private void initBack() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a garbage collection, then closes with the same slide pair used when
                // opening a product.
                System.gc();
                SearchForActivity.this.finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }
}
