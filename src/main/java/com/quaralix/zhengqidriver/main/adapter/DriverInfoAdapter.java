/*
 * Turns a list of DriverBrief items into RecyclerView rows inflated from item_driverinfo, one row
 * per entry, each showing the driver's name, phone and a status word.
 */
package com.quaralix.zhengqidriver.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.admin.DriverBrief;

import java.util.List;

/**
 * Read-only list of drivers showing name, phone and online state. No click handling is attached.
 */
public class DriverInfoAdapter extends RecyclerView.Adapter<DriverInfoAdapter.ViewHolder> {
    /**
     * Public and held by reference, so callers can change it, but must then call a notify method
     * because getItemCount and binding read it live.
     */
    public List<DriverBrief> drivers;
    public DriverInfoAdapter(List<DriverBrief> drivers) {
        this.drivers = drivers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_driverinfo,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,int i) {
        // A null name or phone passed to setText shows as empty text.
        viewHolder.driverName.setText(drivers.get(i).getTruename());
        viewHolder.driverPhone.setText(drivers.get(i).getPhone());
        String status;
        // Only "0" shows 下线. Any other status, including an empty string, shows 上线. getStatus must
        // not return null, because equals is called on it.
        if (drivers.get(i).getStatus().equals("0")){
            status = "下线";
        }else{
            status = "上线";
        }
        viewHolder.driverOnline.setText(status);
    }

    /**
     * The default implementation forwards to the two-argument bind, so payload updates rebind the
     * whole row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty list shows no rows.
        return drivers.size();
    }

    /**
     * Looks up the three TextViews once per holder so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView driverName,driverPhone,driverOnline;
        public ViewHolder(View view){
            super(view);
            driverName = view.findViewById(R.id.driver_name);
            driverPhone = view.findViewById(R.id.driver_phone);
            driverOnline = view.findViewById(R.id.driver_online);
        }
    }
}
