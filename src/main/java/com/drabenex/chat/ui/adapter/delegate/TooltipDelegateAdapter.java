/*
 * Draws tooltip rows using a view holder. The text view is looked up once when the layout is
 * inflated and kept in the row's tag, so recycled rows skip findViewById. Only the message text is
 * bound.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.Listable;

public class TooltipDelegateAdapter implements DelegateAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Listable item) {

        TooltipViewHolder holder;
        ViewGroup selectedView;
        if (convertView == null) {
            selectedView = (ViewGroup) inflater.inflate(R.layout.chat_item_tooltip, parent, false);
            holder = new TooltipViewHolder();
            holder.mTextView = (TextView) selectedView.findViewById(R.id.tooltip_message);
            selectedView.setTag(holder);
        } else {
            selectedView = (ViewGroup) convertView;
            // The cast depends on every recycled tooltip row having been inflated here with a
            // holder in its tag.
            holder = (TooltipViewHolder) selectedView.getTag();
        }

        // An item that isn't a ChatMessage leaves the recycled text as it was.
        if (item instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) item;
            holder.mTextView.setText(message.getTextMessage());
        }

        return selectedView;
    }

    class TooltipViewHolder {
        TextView mTextView;
    }
}
