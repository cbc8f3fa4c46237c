/*
 * Shows chat messages in a RecyclerView, using one of three row layouts chosen by view type:
 * public chat, own message, or flower. The adapter owns a list that setItems replaces, addItem
 * appends to with a cap of 300, and removeByChatId removes from. Each holder keeps its view type
 * so that binding knows which fields to fill.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.view.HeadView;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    /**
     * Both this field and getItems expose the live list, so outside edits change what is shown
     * without any notify call.
     */
    public ArrayList<ChatMessage> items = new ArrayList<>();
    public LayoutInflater inflater;

    public ChatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<ChatMessage> items) {
        // The list is refilled in place, so references obtained from getItems stay valid.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses the public layout, 1 the own-message layout, and any other value the flower
        // layout.
        if (viewType==0){
            //公聊
            View itemView = inflater.inflate(R.layout.item_chat_public, parent, false);
            return new ChatViewHolder(itemView, viewType);
        }else if (viewType==1){
            View itemView = inflater.inflate(R.layout.item_chat_me, parent, false);
            return new ChatViewHolder(itemView, viewType);
        }else{
            //送花
            View  itemView = inflater.inflate(R.layout.item_chat_flower, parent, false);
            return new ChatViewHolder(itemView, viewType);
        }

    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatMessage chatMessage = items.get(position);
        // Time must contain at least one space, else t[1] is out of bounds; the first two parts
        // are joined with a literal "&nbsp;".
        String[] t = chatMessage.getTime().split(" ");
        holder.timeView.setText(t[0] + "&nbsp;" + t[1] + "");

        switch (holder.viewType) {
            case 0: {
                //公聊
                holder.nameView.setText(chatMessage.getUserName());
                holder.contentView.setText(chatMessage.getMsg());
                break;
            }

            case 1: {
                holder.nameView.setText(chatMessage.getUserName());
                holder.contentView.setText(chatMessage.getMsg());
                break;
            }

            // Flower rows show only the sender's name; their content view is left untouched.
            case 2: {
                //送花
                holder.nameView.setText(chatMessage.getUserName());
                break;
            }


        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(ChatMessage item) {
        items.add(item);
        // Adding the 301st message drops the oldest one at index 0, so the list holds at most 300.
        if (items.size() > 300) {
            items.remove(0);
        }
        // A full refresh is used because an insert and a removal may both have happened.
        notifyDataSetChanged();
    }

    public void removeByChatId(String id) {
        int index = -1;
        int l = items.size();
        // Only the first message with a matching id is removed, and messages with a null chat id
        // are skipped.
        for (int i = 0; i < l; i++) {
            ChatMessage item = items.get(i);
            if (item.getChatId() != null && item.getChatId().equals(id)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            items.remove(index);
            // Only the removed row is animated out, and the positions after it shift down by one.
            notifyItemRemoved(index);
        }
    }

    public ArrayList<ChatMessage> getItems() {
        return items;
    }

    /**
     * The holder keeps the view type it was created with, so onBindViewHolder can branch on it.
     */
    public final class ChatViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public TextView nameView;
        public int viewType;
        public TextView timeView;

        public ChatViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            contentView = (TextView) itemView.findViewById(R.id.pc_chat_single_msg);
            TextView mSystemMessageView = itemView.findViewById(R.id.pc_chat_system_broadcast);
            HeadView mHeadView = itemView.findViewById(R.id.id_private_head);
            ImageView flowerImg = itemView.findViewById(R.id.pc_chat_img);
            RelativeLayout chatItemLyt = itemView.findViewById(R.id.chat_item_layout);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_day);
        }

    }

}
