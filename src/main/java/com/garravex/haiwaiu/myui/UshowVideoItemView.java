/*
 * One video feed entry: the constructor inflates R.layout.ushow_item into this RelativeLayout and
 * lets ButterKnife fill the annotated fields, after which setters push text, images and click
 * listeners into them. Images are loaded with Glide, text setters write straight to their
 * TextViews, and three setters route taps on the avatar, the facous_count image and the video
 * background to listeners the caller supplies.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;

public class UshowVideoItemView extends RelativeLayout {
    @Bind(R.id.ushow_ptoto)
    CircleImageView ushow_ptoto;
    @Bind(R.id.ushow_person_name)
    TextView ushow_person_name;
    @Bind(R.id.ushow_person_work)
    TextView ushow_person_work;
    @Bind(R.id.facous_count)
    RecyclerImageView facous_count;
    @Bind(R.id.ushow_hot_count)
    TextView ushow_hot_count;
    @Bind(R.id.ushow_movie_img)
    RecyclerImageView ushow_movie_img;
    @Bind(R.id.ushow_person_say)
    TextView ushow_person_say;
    @Bind(R.id.video_bg)
    RelativeLayout video_bg;

    public UshowVideoItemView(Context context) {
        this(context, null);
    }

    public UshowVideoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UshowVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext){
        LayoutInflater.from(mContext).inflate(R.layout.ushow_item,this);
        ButterKnife.bind(this);
    }

    /**
     * imgFlag 0 loads the url into the avatar ushow_ptoto, and any other value, for example 1,
     * loads it into ushow_movie_img. Both paths center-crop through Glide using the context passed
     * in rather than the view's own.
     */
    public void setVideoPhoto(Context mContext,String url,int imgFlag){
        if(imgFlag==0){
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .into(ushow_ptoto);
        }else{
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .into(ushow_movie_img);
        }

    }

    public void setName(String personalName){
        ushow_person_name.setText(personalName);
    }

    public void setWork(String personalWork){
        ushow_person_work.setText(personalWork);
    }

    /**
     * Writes the count into ushow_hot_count; facous_count is an image view and only receives a
     * click listener.
     */
    public void setFacous(String count){
        ushow_hot_count.setText(count);
    }

    public void setVideoDesc(String desc){
        ushow_person_say.setText(desc);
    }

    public void setPhotoClickListener(OnClickListener listener){
        ushow_ptoto.setOnClickListener(listener);
    }

    public void setFacousClickListener(OnClickListener listener){
        facous_count.setOnClickListener(listener);
    }
    public void setVideoClickListener(OnClickListener listener){
        video_bg.setOnClickListener(listener);
    }

}
