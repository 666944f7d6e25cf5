/*
 * Lists an order's DepartInfo entries as item_order_depart rows, each with plate, a model line, an
 * optional driver line and a departure time. Two settings apply to every row alike: needDriver
 * decides whether the driver line appears, and arrivetime is the one time printed on all rows.
 * Views are reused through a ViewHolder stored in the row's tag.
 */
package com.quaralix.zhengqidriver.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.admin.OrderDetail;

import java.util.List;

/**
 * An order's departures: vehicle, its type/model/colour, the driver when the order needs one,
 * and the order's departure time.
 */
public class OrderDepartAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetail.DepartInfo> items;
    /**
     * One value for all rows, not per departure; until setArrivetime is called the time line reads
     * the label followed by "null".
     */
    private String arrivetime;
    /**
     * False by default, which hides every driver line.
     */
    private boolean needDriver;

    public OrderDepartAdapter(Context context, List<OrderDetail.DepartInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_depart, parent, false);
            holder = new ViewHolder();
            holder.plate = convertView.findViewById(R.id.depart_plate);
            holder.model = convertView.findViewById(R.id.depart_model);
            holder.driver = convertView.findViewById(R.id.depart_driver);
            holder.time = convertView.findViewById(R.id.depart_time);
            convertView.setTag(holder);
        } else {
            // A non-null convertView was inflated by this method before, so its tag is always a
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetail.DepartInfo item = items.get(position);
        holder.plate.setText("车辆：" + item.getPlate_number());
        holder.model.setText("车型：" + item.getCar_type_name() + "  " + item.getCar_model() + "  " + item.getCar_color());
        // Visibility is set in both branches because a recycled row may still carry the previous
        // state.
        if (needDriver) {
            holder.driver.setVisibility(View.VISIBLE);
            holder.driver.setText("司机：" + item.getDepart_name() + "  " + item.getDepart_phone());
        } else {
            holder.driver.setVisibility(View.GONE);
        }
        holder.time.setText("发车时间：" + arrivetime);
        return convertView;
    }

    static class ViewHolder {
        TextView plate, model, driver, time;
    }
}
