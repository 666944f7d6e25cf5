/*
 * Shows a list of OrderEntity records as RecyclerView rows built from item_all_order, each bound
 * to six text fields of one order. Row taps go to the optional ClickCallBack with the tapped view
 * and the adapter position.
 */
package com.quaralix.zhengqidriver.admin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.OrderEntity;

import java.util.List;

/**
 * Admin order rows (rental and taxi orders alike): type, status, number, addresses, creation time.
 */
public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.ViewHolder> {

    /**
     * Null until setClickCallBack is called; taps are ignored while it is null.
     */
    private ClickCallBack clickCallBack;
    /**
     * Held by reference and public, so callers that change it must notify the adapter;
     * getItemCount always reads its current size.
     */
    public List<OrderEntity> orders;

    public interface ClickCallBack {
        void onItemClick(View view, int position);
    }

    // AllOrderItemClickListener implements it, forwarding the position to AllOrderActivity.openOrder; the rows report clicks through ClickCallBack.
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AllOrderAdapter(List<OrderEntity> orders) {
        this.orders = orders;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderEntity order = orders.get(position);
        // Set again on every bind because rows are recycled; the lambda keeps the position passed
        // to this bind until the row is bound again.
        holder.itemView.setOnClickListener(view -> {
            if (clickCallBack != null) clickCallBack.onItemClick(view, position);
        });
        // Null fields show as empty text, since TextView treats null as an empty string.
        holder.orderType.setText(order.getOrder_type_name());
        holder.orderStatus.setText(order.getOrder_status_name());
        holder.orderNo.setText(order.getOrder_sn());
        holder.startTrip.setText(order.getStart_trip());
        holder.endTrip.setText(order.getEnd_trip());
        holder.createTime.setText(order.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView orderType, orderStatus, orderNo, startTrip, endTrip, createTime;

        public ViewHolder(View view) {
            // Views are looked up once per inflated row, so each bind only sets text.
            super(view);
            orderType = view.findViewById(R.id.order_type);
            orderStatus = view.findViewById(R.id.order_status);
            orderNo = view.findViewById(R.id.order_no);
            startTrip = view.findViewById(R.id.start_trip);
            endTrip = view.findViewById(R.id.end_trip);
            createTime = view.findViewById(R.id.create_time);
        }
    }
}
