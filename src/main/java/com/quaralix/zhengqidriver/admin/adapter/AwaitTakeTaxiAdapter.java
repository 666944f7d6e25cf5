/*
 * Binds OrderEntity records to item_await_take_taxi rows, filling six text fields per order and
 * showing the arrival row only when the order has an arrival time. Taps report just the adapter
 * position to the optional listener.
 */
package com.quaralix.zhengqidriver.admin.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.OrderEntity;

import java.util.List;

/**
 * Taxi / pick-up orders waiting for dispatch: status, addresses, passenger phone, times.
 */
public class AwaitTakeTaxiAdapter extends RecyclerView.Adapter<AwaitTakeTaxiAdapter.ViewHolder> {

    /**
     * Null until setClickCallBack; taps do nothing while it is null.
     */
    private OnItemClickListener clickCallBack;
    /**
     * The caller's list itself, not a copy; changes to it need an adapter notification before rows
     * update.
     */
    public List<OrderEntity> orders;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AwaitTakeTaxiAdapter(List<OrderEntity> orders) {
        this.orders = orders;
    }

    public void setClickCallBack(OnItemClickListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_await_take_taxi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderEntity order = orders.get(position);
        holder.itemView.setOnClickListener(view -> {
            // Reports the position captured at this bind, which stays the value until the row is
            // rebound.
            if (clickCallBack != null) clickCallBack.onItemClick(position);
        });
        holder.orderType.setText(order.getOrder_type_name());
        holder.orderStatus.setText(order.getOrder_status_name());
        holder.startTrip.setText(order.getStart_trip());
        holder.endTrip.setText(order.getEnd_trip());
        holder.phone.setText(order.getPhone());
        holder.createTime.setText(order.getCreate_time());
        // Both branches set visibility because a recycled row may arrive hidden or shown from an
        // earlier order; a null or empty arrive time hides the row, so an order without one never
        // shows a stale time.
        if (TextUtils.isEmpty(order.getArrive_time())) {
            holder.arriveRow.setVisibility(View.GONE);
        } else {
            holder.arriveRow.setVisibility(View.VISIBLE);
            holder.arriveTime.setText(order.getArrive_time());
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView orderType, orderStatus, startTrip, endTrip, phone, createTime, arriveTime;
        /**
         * The container of the arrival time, hidden or shown as a whole rather than just blanking
         * the text.
         */
        public View arriveRow;

        public ViewHolder(View view) {
            super(view);
            orderType = view.findViewById(R.id.order_type);
            orderStatus = view.findViewById(R.id.order_status);
            startTrip = view.findViewById(R.id.start_trip);
            endTrip = view.findViewById(R.id.end_trip);
            phone = view.findViewById(R.id.phone);
            createTime = view.findViewById(R.id.create_time);
            arriveTime = view.findViewById(R.id.arrive_time);
            arriveRow = view.findViewById(R.id.arrive_row);
        }
    }
}
