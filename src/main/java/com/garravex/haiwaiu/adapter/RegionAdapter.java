/*
 * Shows a list of regions, one TextView per row holding the region name. The list can be supplied
 * later through setRegions and read back through getRegions.
 */
package com.garravex.haiwaiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.Region;
import com.garravex.haiwaiu.utils.CommonViewHolder;

import java.util.List;

public class RegionAdapter extends BaseAdapter {
    private List<Region> regions;
    private Context context;

    public RegionAdapter( Context context) {
        this.context = context;
    }

    public RegionAdapter(List<Region> regions, Context context) {
        this.regions = regions;
        this.context = context;
    }

    public List<Region> getRegions() {
        return regions;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    @Override
    public int getCount() {
        // An adapter built with only a context shows zero rows until setRegions supplies a list.
        return regions == null?0: regions.size();
    }

    @Override
    public Region getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.activity_regin_item);
        TextView textView = commonViewHolder.getTv(R.id.tv);
        Region region = getItem(position);
        String regionName = region.getRegionName();
        textView.setText(regionName);
        return commonViewHolder.convertView;
    }

}
