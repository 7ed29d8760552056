/*
 * Header bar with a search text, a scan icon and a title, each of which callers can show or hide.
 * init inflates the layout with this view as the parent, so its children attach directly, and then
 * looks up each one with findViewById. search and scan are public so that callers can attach their
 * own listeners.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garravex.haiwaiu.R;

public class CommenPageHeader extends RelativeLayout{


    public ImageView scan;
    public TextView search;
    private TextView title;

    public CommenPageHeader(Context context) {
        this(context, null);
    }

    public CommenPageHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommenPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.commen_page_header, this);
        search = (TextView)inflate.findViewById(R.id.header_tv);
        scan = (ImageView)inflate.findViewById(R.id.home_header_scan);
        title = (TextView)inflate.findViewById(R.id.header_tv_title);
    }

    /**
     * flag goes straight to setVisibility, so it takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setSerchVisible(int flag){
        search.setVisibility(flag);
    }
    public void setScanVisible(int flag){
        scan.setVisibility(flag);
    }
    public void setTitleVisible(int flag){ title.setVisibility(flag); }
    public void setTitleContent(String content){
        title.setText(content);
    }

}
