/*
 * Feeds a list of plain strings to a picker list, one item_selectcar row per label, with the
 * position as item id.
 */
package com.quaralix.zhengqidriver.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;

import java.util.List;

/**
 * One text row per label (cars, then drivers) in the vehicle picker.
 */
public class SelectCarAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly on each call, so its order is the row order and its size the row count.
     */
    private List<String> labels;

    public SelectCarAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; reused rows look up the label view again on every
        // bind, since no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectcar, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.select_label)).setText(labels.get(position));
        return convertView;
    }
}
