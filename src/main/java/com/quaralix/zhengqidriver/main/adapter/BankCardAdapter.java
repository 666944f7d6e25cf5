/*
 * Shows a list of CardInfo bank cards in a RecyclerView, one item_bankcard row per card with bank
 * name, card type, a masked card number and a round bank icon loaded through ClickUtils.
 * onCreateViewHolder inflates the row and the ViewHolder looks up its four views once.
 * onBindViewHolder fills them for index i and wires tap and long-press listeners. Taps go through
 * dispatchClick to the optional BankCardClickCallBack and long presses go to the optional
 * BankCardLongClickCallBack, each receiving the index captured at bind time. The adapter reads the
 * cards list it was given in place, so the owner edits that list and then calls a notify method
 * for rows to update.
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
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.quaralix.zhengqidriver.utils.ClickUtils;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> {
    /**
     * Used only to hand to ClickUtils when loading the bank icon.
     */
    Context context;
    /**
     * Backing list, stored by reference as passed to the constructor; getItemCount and every bind
     * read it directly, so it must not be null.
     */
    public List<CardInfo> cards;
    private  BankCardClickCallBack clickCallBack;
    private BankCardLongClickCallBack longClickCallBack;

    public interface BankCardClickCallBack{
        void onItemClick(int position);
    }

    public interface BankCardLongClickCallBack{
        void onItemLongClick(int position);
    }

    public void setClickCallBack(BankCardClickCallBack clickCallBack){
        this.clickCallBack = clickCallBack;
    }

    public void setLongclickCallBack(BankCardLongClickCallBack longClickCallBack){
        this.longClickCallBack = longClickCallBack;
    }

    public BankCardAdapter(Context context,List<CardInfo> cards) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bankcard,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bankName.setText(cards.get(i).getCardname());
        viewHolder.cardType.setText(cards.get(i).getCardtype());
        // isEmpty is true for both null and an empty string, so cards with no number go to the
        // else branch. A non-empty number needs at least four characters for both substrings:
        // 6222000011112222 becomes 6222********2222, and a six-character 123456 overlaps as
        // 1234********3456.
        if (!TextUtils.isEmpty(cards.get(i).getCard())){
            String card = cards.get(i).getCard();
            // Mask the card number, showing only the first and last four digits
            viewHolder.cardNumber.setText(card.substring(0,4) + "********" + card.substring(card.length() - 4,card.length()));
        } else {
            // Clearing matters because a recycled row may still show the previous card's number.
            viewHolder.cardNumber.setText("");
        }
        ClickUtils.showImageViewToCircleWithoutCache(context, cards.get(i).getBankimg(),viewHolder.bankIcon);
        // The index i is fixed when the row is bound, so both callbacks report the position from
        // the most recent bind.
        viewHolder.itemView.setOnClickListener(v -> {dispatchClick(i, v);});
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickCallBack!=null){
                    longClickCallBack.onItemLongClick(i);
                }
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * The view argument is not used; only the index reaches the callback, and nothing happens
     * while no callback is set.
     */
    final void dispatchClick(int i,View view){
        if (clickCallBack!=null){
            clickCallBack.onItemClick(i);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the base class, which ignores the payloads and runs the full two-argument
        // bind above.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView bankName, cardType, cardNumber;
        public ImageView bankIcon ;

        public ViewHolder(View view) {
            super(view);
            bankName = view.findViewById(R.id.bankname);
            cardType = view.findViewById(R.id.cardtype);
            cardNumber = view.findViewById(R.id.cardnum);
            bankIcon = view.findViewById(R.id.bankicon);
        }
    }

}
