/*
 * Lists BillPage.BillRecord entries, one item_bill_record row each, showing the flow, the amount,
 * and labelled time, operation and description text. The ViewHolder caches its five TextViews once
 * at creation. onBindViewHolder then copies the fields of the record at index i into them.
 */
package com.quaralix.zhengqidriver.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.BillPage;

import java.util.List;

public class BillRecordAdapter extends RecyclerView.Adapter<BillRecordAdapter.ViewHolder> {
    private BillRecordClickCallBack clickCallBack;
    /**
     * Backing list, held by reference; the owner changes it and notifies the adapter, and it must
     * be non-null for getItemCount.
     */
    public List<BillPage.BillRecord> records;
    public interface BillRecordClickCallBack {
        void onItemClick(int position);
    }

    public void setClickCallBack(BillRecordClickCallBack clickCallBack){
        this.clickCallBack = clickCallBack;
    }

    public BillRecordAdapter(List<BillPage.BillRecord> records) {
        this.records = records;
    }

    @Override
    public BillRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bill_record,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.flowText.setText(records.get(i).getFlow());
        // Time, operation and description get fixed Chinese label prefixes, while flow and amount
        // are shown bare.
        viewHolder.ctimeText.setText("时间：" +records.get(i).getCtime());
        viewHolder.typeText.setText("操作：" +records.get(i).getType());
        // The record's amount goes into the view named balance.
        viewHolder.balanceText.setText(records.get(i).getAmount());
        viewHolder.descText.setText("描述:" + records.get(i).getDesc());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the base class, which ignores payloads and performs the full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView flowText, balanceText, typeText, ctimeText, descText;

        public ViewHolder(View view) {
            super(view);
            flowText = view.findViewById(R.id.flow);
            balanceText = view.findViewById(R.id.balance);
            typeText = view.findViewById(R.id.type);
            ctimeText = view.findViewById(R.id.ctime);
            descText = view.findViewById(R.id.desc);
        }
    }
}
