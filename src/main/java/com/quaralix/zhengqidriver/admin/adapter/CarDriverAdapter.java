/*
 * Fills a list with one item_car_driver row per ItemSelection: a vehicle line from the selection's
 * CarDispatch and, when needDriver is set, a driver line from its DriverItem. Row views are reused
 * through a ViewHolder kept in the view tag.
 */
package com.quaralix.zhengqidriver.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.ItemSelection;

import java.util.List;

/**
 * The vehicles picked for a departure, each with its chosen driver when the order needs one.
 */
public class CarDriverAdapter extends BaseAdapter {

    private Context context;
    private List<ItemSelection> items;
    /**
     * False until setNeedDriver(true); changing it after the list is shown takes effect only when
     * rows are drawn again.
     */
    private boolean needDriver;

    public CarDriverAdapter(Context context, List<ItemSelection> items) {
        this.context = context;
        this.items = items;
    }

    public void setNeedDriver(boolean needDriver) {
        this.needDriver = needDriver;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_driver, parent, false);
            holder = new ViewHolder();
            holder.car = convertView.findViewById(R.id.car_label);
            holder.driver = convertView.findViewById(R.id.driver_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ItemSelection item = items.get(position);
        // Parts are joined with two spaces; a null field prints as "null", because Java string
        // concatenation renders null that way.
        holder.car.setText("车辆：" + item.target.getPlate_number() + "  " + item.target.getCar_name() + "  " + item.target.getCar_type());
        if (needDriver) {
            holder.driver.setVisibility(View.VISIBLE);
            // targetItem is read only in this branch, so a selection with a null targetItem can be
            // shown only while needDriver is false.
            holder.driver.setText("司机：" + item.targetItem.getDrivers_name() + "  " + item.targetItem.getPhone());
        } else {
            holder.driver.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView car, driver;
    }
}
