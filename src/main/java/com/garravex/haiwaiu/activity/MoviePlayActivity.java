/*
 * Plays a video received as the "VIDEO" parcelable extra and shows its author, comments and goods
 * under the player. onCreate looks up the views, attaches click handlers and sets the title, then
 * fills the author panel, gives the video URI to MyMediaController and starts up to two async
 * posts through OkHttpClientManager: one for comments, and one for goods when the author id is
 * set. Each result is turned into inflated rows that are appended to ll_addcomment or
 * ll_addViewTohsv. A rotation to landscape hides the title and content and stretches the video box
 * to the display; portrait restores them. onStart and onStop are forwarded to the controller.
 */
package com.garravex.haiwaiu.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.AppCommentList;
import com.garravex.haiwaiu.mybean.AppCommentModel;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mybean.GoodsList;
import com.garravex.haiwaiu.mybean.Video;
import com.garravex.haiwaiu.mybean.VideoAuthor;
import com.garravex.haiwaiu.myui.CircleImageView;
import com.garravex.haiwaiu.myui.MyMediaController;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoviePlayActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "MoviePlayActivity";
    private VideoView videoview;
    private MyMediaController myMediaController;
    private LinearLayout ll_content;
    private RelativeLayout rl_videosize;
    private TextView tv_title;
    private View rl_title;
    private TextView tv_name;
    private CircleImageView civ_starimage;
    private TextView tv_starmessage;
    private TextView tv_commentcount;
    private RelativeLayout rl_hori;
    private LinearLayout ll_addViewTohsv;
    /**
     * Goods ids in the order the goods arrived, rebuilt on each setHorizontalGoods call. A clicked
     * item's Integer tag is used as the index into this list.
     */
    private ArrayList<Object> goodsIds;
    private RelativeLayout rl_lookstar;
    private ImageView iv_face;
    private TextView tv_send;
    private LinearLayout ll_addcomment;
    /**
     * Ends up holding only the price view of the last goods item inflated, since each loop pass
     * overwrites it.
     */
    private TextView goodsPrice;
    private FrameLayout fl_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_play);
        // findViews must come first, because setListener and init dereference the fields it fills.
        findViews();

        setListener();
        init();
        //获取视频内容
        Video video = getIntent().getParcelableExtra("VIDEO");
        if (video != null) {
            Long id = video.getId();
            String spUrl = video.getSpUrl();
            VideoAuthor videoAuthor = video.getVideoAuthor();
            //作者id
            Integer vUserId = videoAuthor.getId();
            //作者名字
            String authorName = videoAuthor.getAuthorName();
            //作者头像
            String authorPicUrl = videoAuthor.getAuthorPicUrl();
            //作者描述
            String authorDesc = videoAuthor.getAuthorDesc();
            //评论数
            Integer spCommentNum = video.getSpCommentNum();
            //用户id
            Integer userId = videoAuthor.getUserId();
            // Author name, avatar and description fill the panel; the comment count is shown as
            // 评论(n), for example 评论(12).
            tv_name.setText(authorName);
            Glide.with(this).load(authorPicUrl).into(civ_starimage);
            tv_starmessage.setText(authorDesc);
            tv_commentcount.setText("评论(" + spCommentNum + ")");
            // The controller receives the VideoView first, then the URI parsed from spUrl, then
            // this activity.
            myMediaController.setVideoView(videoview);
            myMediaController.setVideo(Uri.parse(spUrl));
            myMediaController.setActivity(this);
            // Whether the goods row is shown depends on the author id vUserId, while both requests
            // send the author's userId field. A null or 0 vUserId hides the row and skips the
            // goods request.
            if (vUserId == null || vUserId == 0) {
                //主播id为null 没有明星商品（横向滚动列表隐藏）
                rl_hori.setVisibility(View.GONE);
            } else {
                rl_hori.setVisibility(View.VISIBLE);
                //获取商品集合
                getGoodlist(userId + "", id + "");
            }
            //获取视频评论
            getStarComment(userId + "", id + "", "1", "5");
        }

    }

    /**
     * 获取明星评论
     *
     * @param userId
     * @param id
     */
    private void getStarComment(String userId, String id, String pageNo, String pageSize) {
        // Every parameter is a string, so the paging values come in already formatted as text.
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);
        map.put("videoId", id);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The callback is typed with AppCommentList, so onResponse gets the reply as that type.
        // onError does nothing, which leaves the comment area empty on failure.
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.queryVideoComments, new OkHttpClientManager.ResultCallback<AppCommentList>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AppCommentList response) {
                Log.d(TAG, "response:" + response);
                // A result code of -1 counts as failure. Any other code with a non-empty list adds
                // rows, and an empty or null list adds none.
                if (response.getResultCode() != -1) {
                    List<AppCommentModel> data = response.getData();
                    if (data != null && data.size() > 0) {
                        setStarComment(data);
                    }
                }
            }
        }, map);
    }

    /**
     * 添加视频评论
     *
     * @param data
     */
    public void setStarComment(List<AppCommentModel> data) {
        // Rows are only appended and never cleared, so calling this again adds to the comments
        // already shown.
        for (AppCommentModel appCommentModel : data) {
            // Each comment gets its own inflated star_comment_list row with a name and a text
            // view.
            View view = View.inflate(this, R.layout.star_comment_list, null);
            TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
            TextView tv_usercomment = (TextView) view.findViewById(R.id.tv_usercomment);
            tv_username.setText(appCommentModel.getUserName());
            tv_usercomment.setText(appCommentModel.getCommentDesc());
            ll_addcomment.addView(view);
        }
    }

    /**
     * 获取横向商品列表数据
     */
    private void initdata() {
        OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("client", "android")
                .add("appVersion", "1.0")
                .add("userId", "278298")
                .add("videoId", "11")
                .add("pageNo", "1")
                .add("pageSize", "5")
                .build();
        Request request = new Request.Builder()
                .url(HttpConstant.queryVideoGoods)
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("999", "" + request + e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Log.i("9996-----", "1" + response.body().string());
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Log.i("9996-----", json);
                }
            }
        });

    }

    /**
     * 获取横向商品集合
     *
     * @param userId 用户ID
     * @param videoId
     */
    private void getGoodlist(String userId, String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);
        map.put("videoId", videoId);
        map.put("pageNo", "1");
        map.put("pageSize", "5");
        // Same request pattern as the comments call, typed with GoodsList; errors are ignored and
        // leave the row as it was.
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.queryVideoGoods, new OkHttpClientManager.ResultCallback<GoodsList>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GoodsList response) {
                // A -1 code or a null list leaves the row as it is, an empty list hides the row,
                // and a non-empty list builds the items.
                if (response.getResultCode() != -1) {
                    List<Goods> data = response.getData();
                    if (data != null) {
                        if (data.size() > 0) {
                          setHorizontalGoods(data);
                        } else {
                            rl_hori.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, map);
    }

    /**
     * 设置横向滚动商品
     *
     * @param goodsList
     */
    public void setHorizontalGoods(List<Goods> goodsList) {
        List<View> itemViews = new ArrayList<>();
        // Replaced on each call, so its indices line up with the tags set on the items added
        // below.
        goodsIds = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            // Every goods item is inflated and filled, including those that will not be shown.
            View goodsItem = LayoutInflater.from(this).inflate(R.layout.star_goods, null);
            RecyclerImageView goodsImage = (RecyclerImageView) goodsItem.findViewById(R.id.goods_details_item_iv);
            TextView goodsDescribe = (TextView) goodsItem.findViewById(R.id.goods_details_item_tv);
            goodsPrice = (TextView) goodsItem.findViewById(R.id.goods_details_item_price);
            Goods goods = goodsList.get(i);
            //获取商品图片
            final String goodsImg = goods.getGoodsImg();
            Glide.with(this).load(goodsImg).into(goodsImage);
            //商品名称
            goodsDescribe.setText(goods.getGoodsName());
            //商品价格
            goodsPrice.setText("¥" + goods.getShopPrice());
            itemViews.add(goodsItem);
            goodsIds.add(goodsList.get(i).getGoodsId());
        }
        for (int i = 0; i < itemViews.size(); i++) {
            // Only indices 0 to 4 are added to the row and made clickable. With seven goods, for
            // example, items 5 and 6 are built and their ids kept but they never appear.
            if (i <= 4) {
                ll_addViewTohsv.addView(itemViews.get(i));
                // The tag is the item's position and doubles as its index into goodsIds.
                itemViews.get(i).setTag(i);
                itemViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every case does the same thing: it opens GoodsDetailsActivity with the
                        // id at the tag's index as a string. Tag 2, for example, sends
                        // goodsIds.get(2).
                        switch ((Integer) v.getTag()) {
                            case 0:
                                //商品ID
                                Intent intent = new Intent(MoviePlayActivity.this, GoodsDetailsActivity.class);
                                intent.putExtra("goodsId", "" + String.valueOf(goodsIds.get((Integer) v.getTag())));
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                break;
                            case 1:
                                Intent intent1 = new Intent(MoviePlayActivity.this, GoodsDetailsActivity.class);
                                intent1.putExtra("goodsId", "" + String.valueOf(goodsIds.get((Integer) v.getTag())));
                                startActivity(intent1);
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                break;
                            case 2:
                                Intent intent2 = new Intent(MoviePlayActivity.this, GoodsDetailsActivity.class);
                                intent2.putExtra("goodsId", "" + String.valueOf(goodsIds.get((Integer) v.getTag())));
                                startActivity(intent2);
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                break;
                            case 3:
                            case 4:
                                Intent intent3 = new Intent(MoviePlayActivity.this, GoodsDetailsActivity.class);
                                intent3.putExtra("goodsId", "" + String.valueOf(goodsIds.get((Integer) v.getTag())));
                                startActivity(intent3);
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                break;
                        }
                    }
                });
            }
        }
        // The watch-more tile is always appended after the goods, even when fewer than five were
        // added. Its click only shows a toast.
        View watchMoreItem = LayoutInflater.from(this).inflate(R.layout.watch_more_item, null);
        RecyclerImageView watchMoreImage = (RecyclerImageView) watchMoreItem.findViewById(R.id.watch_more_item_iv);
        CommentUtil.setLocalImage(this, R.drawable.wacth_more, watchMoreImage);
        watchMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MoviePlayActivity.this,"查看更多",Toast.LENGTH_SHORT).show();
            }
        });
        ll_addViewTohsv.addView(watchMoreItem);
    }


    /**
     * All four views send their clicks to onClick below, which switches on the view id.
     */
    private void setListener() {
        rl_lookstar.setOnClickListener(this);
        iv_face.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        fl_back.setOnClickListener(this);
    }

    /**
     * Each lookup casts to the type the layout is expected to hold; a mismatch fails here with a
     * ClassCastException.
     */
    private void findViews() {
        videoview = (VideoView) findViewById(R.id.videoview);
        myMediaController = (MyMediaController) findViewById(R.id.mycontrller);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        rl_videosize = (RelativeLayout) findViewById(R.id.rl_videosize);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_title = findViewById(R.id.rl_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        civ_starimage = (CircleImageView) findViewById(R.id.civ_starimage);
        tv_starmessage = (TextView) findViewById(R.id.tv_starmessage);
        tv_commentcount = (TextView) findViewById(R.id.tv_commentcount);
        rl_hori = (RelativeLayout) findViewById(R.id.rl_hori);
        rl_lookstar = (RelativeLayout) findViewById(R.id.rl_lookstar);
        iv_face = (ImageView) findViewById(R.id.iv_face);
        tv_send = (TextView) findViewById(R.id.tv_send);
        ll_addViewTohsv = (LinearLayout) findViewById(R.id.ll_addViewTohsv);
        fl_back = (FrameLayout) findViewById(R.id.fl_back);
        ll_addcomment = (LinearLayout) findViewById(R.id.ll_addcomment);
    }

    private void init() {
        // Sets a fixed title of 视频详情.
        tv_title.setText("视频详情");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //获取屏幕宽高
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int height = defaultDisplay.getHeight();
        int width = defaultDisplay.getWidth();
        // In portrait the title and content are shown, the video box spans the full width at the
        // height of dimension y432, and fullscreen is cleared. In landscape the box takes the
        // display's full width and height, the title and content are hidden, and the window goes
        // fullscreen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_title.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.VISIBLE);
            setVideoScale(width, (int) getResources().getDimension(R.dimen.y432));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            rl_title.setVisibility(View.GONE);
            ll_content.setVisibility(View.GONE);
            setVideoScale(width, height);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Android requires the super call. Here it runs after the layout has already been changed.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 设置VideoView的缩放大小
     *
     * @param width
     * @param heigth
     */
    public void setVideoScale(int width, int heigth) {
        // Replaces rl_videosize's whole layout params with a LinearLayout.LayoutParams of the
        // given pixel width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, heigth);
        rl_videosize.setLayoutParams(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The controller follows the activity's visible lifetime: it is started after
        // super.onStart and stopped after super.onStop.
        myMediaController.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myMediaController.onStop();
    }

    @Override
    public void onClick(View v) {
        // Only fl_back does real work, closing the screen with a slide. The other three ids just
        // show a toast.
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.rl_lookstar://查看明星信息
                Toast.makeText(this, "查看明星", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_face://显示表情
                Toast.makeText(this, "显示表情", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_send://发送
                Toast.makeText(this, "发送", Toast.LENGTH_SHORT).show();

                break;
        }
    }

}
