/*
 * Binds CarDetail records to item_carinfo RecyclerView rows showing plate, model with colour, type
 * and a status label, and reports tapped positions to the optional listener. The cars list is the
 * caller's own and is read directly for count and binding.
 */
package com.quaralix.zhengqidriver.admin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.admin.CarDetail;

import java.util.List;

/**
 * The company's vehicles: plate, model and colour, type, status ("1" idle, "2" dispatched).
 */
public class CarInfoAdapter extends RecyclerView.Adapter<CarInfoAdapter.ViewHolder> {

    /**
     * Null until setClickCallBack; taps are dropped while it is null.
     */
    private OnItemClickListener clickCallBack;
    public List<CarDetail> cars;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CarInfoAdapter(List<CarDetail> cars) {
        this.cars = cars;
    }

    public void setClickCallBack(OnItemClickListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarDetail car = cars.get(position);
        holder.itemView.setOnClickListener(view -> {
            if (clickCallBack != null) clickCallBack.onItemClick(position);
        });
        holder.plateNumber.setText(car.getPlate_number());
        // Model and colour share one view, joined by two spaces; a null part appears as "null".
        holder.carModel.setText(car.getCar_model() + "  " + car.getCar_color());
        holder.carType.setText(car.getCar_type_name());
        String status = car.getCar_status();
        // Only the exact strings "1" and "2" get labels; anything else, such as "3", is shown
        // unchanged, and a null status shows as empty text. The equals calls are made on the
        // literals, so a null status does not throw.
        holder.carStatus.setText("1".equals(status) ? "空闲" : "2".equals(status) ? "已派出" : status);
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView plateNumber, carModel, carType, carStatus;

        public ViewHolder(View view) {
            super(view);
            plateNumber = view.findViewById(R.id.plate_number);
            carModel = view.findViewById(R.id.car_model);
            carType = view.findViewById(R.id.car_type);
            carStatus = view.findViewById(R.id.car_status);
        }
    }
}
