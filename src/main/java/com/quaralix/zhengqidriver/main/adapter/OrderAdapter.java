/*
 * Shows a mixed list of OrderEntity orders using two row layouts chosen per item from its order
 * type. getItemViewType turns order_type into an int. onCreateViewHolder inflates
 * item_order_rendcar with RentCarViewHolder for type 1, and item_order with RideViewHolder for
 * every other type. onBindViewHolder branches on the holder class to fill the matching fields.
 * Every row, whatever its type, gets a tap listener passing its bind-time index to the optional
 * OrderClickCallBack.
 */
package com.quaralix.zhengqidriver.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.OrderEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OrderClickCallBack clickCallBack;
    /**
     * Public backing list, read in place by every bind, by getItemViewType and by getItemCount;
     * the owner changes it and notifies the adapter.
     */
    public List<OrderEntity> orders;

    public void setClickCallBack(OrderClickCallBack clickCallBack){
        this.clickCallBack = clickCallBack;
    }

    public interface OrderClickCallBack {
        void onItemClick(int position);
    }

    /**
     * Accepts only an ArrayList but keeps it as a plain List reference, not a copy.
     */
    public OrderAdapter(ArrayList<OrderEntity> orders) {
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 1 is the car rental layout
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_rendcar, parent, false);
            holder = new RentCarViewHolder(view);
        } else {
            // Any type other than 1, such as 0 or 2, falls through to the ride layout.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order, parent, false);
            holder = new RideViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The listener is attached before the type branch so both layouts respond to taps.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallBack !=null){
                    clickCallBack.onItemClick(i);
                }
            }
        });

        // The instanceof checks mirror the layout choice in onCreateViewHolder. The rental row
        // shows the rental start and end times and the actual_today value in its days view. The
        // ride row shows the drive money and the distance with a kilometre unit appended.
        if (viewHolder instanceof RentCarViewHolder){
            ((RentCarViewHolder) viewHolder).orderType.setText(orders.get(i).getOrder_type_name());
            ((RentCarViewHolder) viewHolder).payStatus.setText(orders.get(i).getOrder_status_name());
            ((RentCarViewHolder) viewHolder).orderNo.setText(orders.get(i).getOrder_sn());
            ((RentCarViewHolder) viewHolder).teantStartTime.setText(orders.get(i).getTeant_start_time());
            ((RentCarViewHolder) viewHolder).teantEndTime.setText(orders.get(i).getTeant_end_time());
            ((RentCarViewHolder) viewHolder).startTrip.setText(orders.get(i).getStart_trip());
            ((RentCarViewHolder) viewHolder).endTrip.setText(orders.get(i).getEnd_trip());
            ((RentCarViewHolder) viewHolder).createTime.setText(orders.get(i).getCreate_time());
            ((RentCarViewHolder) viewHolder).days.setText(orders.get(i).getActual_today());
        }else if (viewHolder instanceof RideViewHolder){
           ((RideViewHolder) viewHolder).orderType.setText(orders.get(i).getOrder_type_name());
           ((RideViewHolder) viewHolder).payStatus.setText(orders.get(i).getOrder_status_name());
           ((RideViewHolder) viewHolder).orderNo.setText(orders.get(i).getOrder_sn());
           // Rows with no arrival time hide the whole arrival block. The else branch must set
           // VISIBLE again, because a recycled holder may have been hidden for an earlier order.
           if (TextUtils.isEmpty(orders.get(i).getArrive_time())){
               ((RideViewHolder) viewHolder).arriveLayout.setVisibility(View.GONE);
           }else {
               ((RideViewHolder) viewHolder).arriveLayout.setVisibility(View.VISIBLE);
               ((RideViewHolder) viewHolder).arriveTime.setText(orders.get(i).getArrive_time());
           }
           ((RideViewHolder) viewHolder).startTrip.setText(orders.get(i).getStart_trip());
           ((RideViewHolder) viewHolder).endTrip.setText(orders.get(i).getEnd_trip());
           ((RideViewHolder) viewHolder).createTime.setText(orders.get(i).getCreate_time());
           ((RideViewHolder) viewHolder).driveMoney.setText(orders.get(i).getDrive_money());
           ((RideViewHolder) viewHolder).distance.setText(orders.get(i).getDistance() + "公里");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // order_type arrives as a string and is converted on every call.
        String order_type = orders.get(position).getOrder_type();
        // An empty or null type counts as 1, so such orders use the rental layout; otherwise the
        // string is parsed, so "2" gives 2 and the ride layout. A value that is not a whole number
        // makes Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(order_type) ? 1 : Integer.parseInt(order_type);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Holds the nine TextViews of the rental row, looked up once when the row is inflated.
     */
    public class RentCarViewHolder extends RecyclerView.ViewHolder{

         public TextView orderType,payStatus,orderNo,teantStartTime,teantEndTime,days,startTrip,endTrip,createTime;

         public RentCarViewHolder(View view){
             super(view);
             orderType = view.findViewById(R.id.order_type);
             payStatus = view.findViewById(R.id.pay_status);
             orderNo = view.findViewById(R.id.order_no);
             teantStartTime = view.findViewById(R.id.teant_start_time);
             teantEndTime = view.findViewById(R.id.teant_end_time);
             days = view.findViewById(R.id.days);
             startTrip = view.findViewById(R.id.start_trip);
             endTrip = view.findViewById(R.id.end_trip);
             createTime = view.findViewById(R.id.create_time);
         }

     }

    /**
     * Holder for the ride row; arriveLayout is the container onBindViewHolder hides when the order
     * has no arrival time.
     */
    public class RideViewHolder extends RecyclerView.ViewHolder{
        public TextView orderType,payStatus,orderNo,createTime,arriveTime,startTrip,endTrip,driveMoney,distance;
        public RelativeLayout arriveLayout;
        public RideViewHolder(View view){
            super(view);
            orderType = view.findViewById(R.id.order_type);
            payStatus = view.findViewById(R.id.pay_status);
            orderNo = view.findViewById(R.id.order_no);
            createTime = view.findViewById(R.id.create_time);
            arriveTime = view.findViewById(R.id.arrive_time);
            startTrip = view.findViewById(R.id.start_trip);
            endTrip = view.findViewById(R.id.end_trip);
            driveMoney = view.findViewById(R.id.drive_money);
            distance = view.findViewById(R.id.distance);
            arriveLayout = view.findViewById(R.id.arrive_rl);
        }
    }

}
