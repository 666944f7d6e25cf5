/*
 * Lists CardInfo bank entries for picking one. Each item_choice_bankcard row shows the bank name,
 * a round icon loaded through ClickUtils, and the card field unmasked. onBindViewHolder fills the
 * three views the ViewHolder caches. It also sets a tap listener that forwards the bind-time index
 * to the optional ChoiceBankClickCallBack. The banks list is read in place, so the caller updates
 * it and then notifies the adapter.
 */
package com.quaralix.zhengqidriver.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.quaralix.zhengqidriver.utils.ClickUtils;

import java.util.List;

public class ChoiceBankAdapter extends RecyclerView.Adapter<ChoiceBankAdapter.ViewHolder> {
    /**
     * Only passed to ClickUtils together with the bank image source.
     */
    Context context;
    /**
     * Backing list, held by reference and read on every bind; it must be non-null for
     * getItemCount.
     */
    public List<CardInfo> banks;
    private ChoiceBankClickCallBack clickCallBack;

    public interface ChoiceBankClickCallBack{
        void onItemClick(int position);
    }

    public void setClickCallBack(ChoiceBankClickCallBack clickCallBack){
        this.clickCallBack = clickCallBack;
    }

    public ChoiceBankAdapter(Context context,List<CardInfo> banks) {
        this.banks = banks;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choice_bankcard,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bankName.setText(banks.get(i).getCardname());
        ClickUtils.showImageViewToCircleWithoutCache(this.context, banks.get(i).getBankimg(),viewHolder.bankIcon);
        // Unlike the masked display in BankCardAdapter, the card text is set as is; a null value
        // leaves the TextView empty.
        viewHolder.cardNumber.setText(banks.get(i).getCard());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickCallBack !=null){
                    // i is the index captured at bind time; with no callback registered a tap does
                    // nothing.
                    clickCallBack.onItemClick(i);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the base class, which ignores payloads and runs the full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView bankName, cardNumber;
        public ImageView bankIcon ;

        public ViewHolder(View view) {
            super(view);
            bankName = view.findViewById(R.id.bankname);
            cardNumber = view.findViewById(R.id.cardnunum);
            bankIcon = view.findViewById(R.id.bankicon);
        }
    }

}
