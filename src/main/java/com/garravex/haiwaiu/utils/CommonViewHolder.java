package com.garravex.haiwaiu.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A list row's view holder: inflates the layout once, is kept as the row's tag, and caches the
 * views found in it.
 */
public class CommonViewHolder {

    public final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /**
     * Reuses convertView's holder, or inflates layoutId when there is no view to reuse.
     */
    public static CommonViewHolder getCommonViewHolder(View convertView, Context context, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(View.inflate(context, layoutId, null));
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public <T extends View> T getView(int id, Class<T> clazz) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return clazz.cast(view);
    }

    public TextView getTv(int id) {
        return getView(id, TextView.class);
    }

    public ImageView getIv(int id) {
        return getView(id, ImageView.class);
    }
}
