/*
 * Lists WithdrawPage.WithdrawRecord entries in item_withdraw_record rows. Each row shows amount,
 * status, card, time and remark, plus the current user's real name and round avatar. The per-row
 * fields come from the record at index i, while name and avatar come from the user held by the
 * DrApp singleton, so every row shows the same person. onBindViewHolder fills the views the
 * ViewHolder caches at creation.
 */
package com.quaralix.zhengqidriver.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.bean.WithdrawPage;
import com.quaralix.zhengqidriver.utils.ClickUtils;

import java.util.List;

public class WithDrawRecordAdapter extends RecyclerView.Adapter<WithDrawRecordAdapter.ViewHolder> {
    /**
     * Only passed to ClickUtils when loading the avatar.
     */
    Context context;
    private WithDrawRecordClickCallBack clickCallBack;
    /**
     * Backing list, held by reference; getItemCount and every bind read it directly, so it must
     * not be null.
     */
    public List<WithdrawPage.WithdrawRecord> withdraws;

    public interface WithDrawRecordClickCallBack{
        void onItemClick(int position);
    }

    public void setClickCallBack(WithDrawRecordClickCallBack clickCallBack){
        this.clickCallBack =clickCallBack;
    }

    public WithDrawRecordAdapter(Context context,List<WithdrawPage.WithdrawRecord> withdraws) {
        this.withdraws = withdraws;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_withdraw_record,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.money.setText(withdraws.get(i).getAmount());
        viewHolder.status.setText(withdraws.get(i).getStatus());
        // The card number is shown unmasked after a fixed label, as is the time below.
        viewHolder.cardNo.setText("卡号："+withdraws.get(i).getCard());
        viewHolder.time.setText("时间："+withdraws.get(i).getCtime());
        // Requires DrApp.getInstance().getUserEntity() and its userinfo to be non-null at bind
        // time; a null at either step throws NullPointerException.
        viewHolder.name.setText("姓名："+ DrApp.getInstance().getUserEntity().getUserinfo().getTruename());
        // Empty or null remarks get a fixed placeholder after the label, so the row never shows a
        // bare label.
        if (!TextUtils.isEmpty(withdraws.get(i).getDesc())){
            viewHolder.desc.setText("备注："+withdraws.get(i).getDesc());
        }else{
            viewHolder.desc.setText("备注："+"无");
        }
        // The same user avatar is loaded for each row; it does not come from the withdrawal
        // record.
        ClickUtils.showImageViewToCircleWithoutCache(context,DrApp.getInstance().getUserEntity().getUserinfo().getAvatar(),viewHolder.userAvatar);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the base class, which ignores payloads and runs the full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return withdraws.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView userAvatar;
        public TextView money,cardNo,time,name,status,desc;

        public ViewHolder(View view){
            super(view);
            userAvatar = view.findViewById(R.id.user_avator);
            money = view.findViewById(R.id.money);
            cardNo = view.findViewById(R.id.cardno);
            time = view.findViewById(R.id.time);
            name = view.findViewById(R.id.name);
            status = view.findViewById(R.id.status);
            desc = view.findViewById(R.id.desc);

        }
    }


}
