/*
 * Lists MessagePage.MessageItem entries in item_message rows showing title, content and creation
 * time. The ViewHolder caches the three TextViews once. onBindViewHolder fills them from the item
 * at index i and sets a tap listener that passes that index to the optional MessageClickCallBack.
 * The messages list is read in place, so changes to it need a notify call to appear.
 */
package com.quaralix.zhengqidriver.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.MessagePage;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private MessageClickCallBack clickCallBack;
    /**
     * Backing list, held by reference; every bind and getItemCount read it directly, so it must
     * not be null.
     */
    public List<MessagePage.MessageItem> messages;

    public void setClickCallBack(MessageClickCallBack clickCallBack){
        this.clickCallBack = clickCallBack;
    }

    public MessageAdapter(List<MessagePage.MessageItem> messages) {
        this.messages = messages;
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.titleText.setText(messages.get(i).getTitle());
        viewHolder.contentText.setText(messages.get(i).getContent());
        // The created_at string is shown exactly as received, with no date formatting.
        viewHolder.timeText.setText(messages.get(i).getCreated_at());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallBack !=null){
                    // Reports the index bound into this listener; taps are ignored until
                    // setClickCallBack supplies a callback.
                    clickCallBack.onItemClick(i);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the base class, which ignores payloads and performs the full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, contentText,timeText;

        public ViewHolder(View view) {
            super(view);
           titleText = view.findViewById(R.id.message_title);
            contentText = view.findViewById(R.id.message_content);
           timeText = view.findViewById(R.id.message_time);
        }
    }

    /**
     * Receives the adapter position of a tapped message row; register it with setClickCallBack.
     */
    public interface MessageClickCallBack {
        void onItemClick(int position);
    }
}
