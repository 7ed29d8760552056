package com.garravex.haiwaiu.myui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.BrandStoryDetailActivity;
import com.garravex.haiwaiu.utils.CommentUtil;

/**
 * A simple {@link Fragment} subclass.
 */
public class BrandStoryItemFragment extends Fragment {

    private static final String PARAMS_TITLE = "title";

    /**
     * setImgUrl, setId and setMother must be called before the view is created. imgUrl is read in
     * onCreateView, and all three are read when the photo is tapped. A fragment the system makes
     * again gets imgUrl and id back from its saved state, and its activity as mother.
     */
    public String imgUrl;
    public RecyclerImageView ivPhoto;
    private Activity mother;
    private Integer id;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public BrandStoryItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imgUrl = savedInstanceState.getString("imgUrl");
            id = (Integer) savedInstanceState.getSerializable("id");
            mother = getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgUrl", imgUrl);
        outState.putSerializable("id", id);
    }

    public void setMother(Activity mother) {
        this.mother = mother;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_brand_story_item, container, false);
        ivPhoto = (RecyclerImageView) v.findViewById(R.id.iv_photo);
        CommentUtil.setImage(getContext(),imgUrl,ivPhoto);

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mother, BrandStoryDetailActivity.class);
                it.putExtra("brandStoryImg", imgUrl);
                // String.valueOf turns a null id into the text "null", so the extra is never null.
                it.putExtra("articleId",String.valueOf(id));

                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mother.startActivity(it);

                // This is called right after startActivity so that the slide animation applies to
                // this launch.
                mother.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getArguments();

    }
}
