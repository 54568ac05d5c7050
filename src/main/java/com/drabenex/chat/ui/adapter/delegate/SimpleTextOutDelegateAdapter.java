/*
 * Draws outgoing text rows. These show the text with emoticons expanded, a status icon, a bubble
 * tinted with the primary color whose drawable depends on the message's position in its group, a
 * top padding that depends on the group, and an HH:mm time. There is no avatar. Recycled views are
 * reused as they are, and each bind overwrites the text, the background, the padding and the time.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.Listable;
import com.drabenex.gamescommon.chat.ui.Emoticons;
import com.drabenex.tools.utils.ViewUtils;
import com.drabenex.utils.Utils;

import java.text.SimpleDateFormat;

public class SimpleTextOutDelegateAdapter implements DelegateAdapter {
    private Context context;
    private ViewUtils viewUtils = new ViewUtils();

    public SimpleTextOutDelegateAdapter(Context context) {
        this.context = context;
    }

    /**
     * View.setBackground needs API 16, which the annotation declares.
     */
    @TargetApi(16)
    private void setTintedBubbleBackground(final View view, final int drawableId) {
        // The bubble drawable is loaded again on each bind and tinted with the primary color
        // before it is set.
        Drawable background = ContextCompat.getDrawable(context, drawableId);
        viewUtils.tintDrawable(background, context.getResources().getColor(R.color.primary));

        view.setBackground(background);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Listable item) {
        ViewGroup selectedView = convertView == null ? (ViewGroup) inflater.inflate(R.layout.list_item_simple_text_out, parent, false) :
                (ViewGroup) convertView;

        if (item instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) item;

            TextView textView = (TextView) selectedView.findViewById(R.id.tv_message);
            textView.setText(Emoticons.getSmiledText(selectedView.getContext(), message.getTextMessage()));

            ImageView tick_message = (ImageView) selectedView.findViewById(R.id.tick_message);
            // The status icon view is optional in the layout, and rows without it skip this part.
            if (tick_message != null) {
                // A message that is sent shows the same check icon whether it has been read or
                // not. A status not listed here keeps the icon the recycled row already had.
                switch (message.getChatMessageStatus()) {
                    case SENDING:
                        tick_message.setImageResource(R.drawable.chat_icon_reloj);
                        break;
                    case SENT_UNREAD:
                    case SENT_READED:
                        tick_message.setImageResource(R.drawable.chat_icon_check);
                        break;
                    case SENDING_ERROR:
                        tick_message.setImageResource(R.drawable.chat_icon_i);
                        break;
                }
            }

            // The last or only message of a group uses msg_out. Earlier messages in the group use
            // msg_out_2.
            if (message.getItemArrangement() == ChatMessage.ItemArrangement.LAST_IN_GROUP || message.getItemArrangement() == ChatMessage.ItemArrangement.SINGLE) {
                setTintedBubbleBackground(textView, R.drawable.msg_out);
            } else {
                setTintedBubbleBackground(textView, R.drawable.msg_out_2);
            }

            // As on the incoming side, only a group's first message gets 10dp of top space, and
            // every row has 5dp on each side.
            if (message.getItemArrangement() == ChatMessage.ItemArrangement.FIRST_IN_GROUP) {
                selectedView.setPadding((int) Utils.dipsToPixels(context, 5),
                        (int) Utils.dipsToPixels(context, 10),
                        (int) Utils.dipsToPixels(context, 5),
                        0);
            } else {
                selectedView.setPadding((int) Utils.dipsToPixels(context, 5),
                        0,
                        (int) Utils.dipsToPixels(context, 5),
                        0);
            }

            // This uses the same 24-hour pattern as incoming rows, so 2:05 pm shows as "14:05".
            SimpleDateFormat date = new SimpleDateFormat("HH:mm");
            String time = date.format(message.getDate());
            TextView hour = (TextView) selectedView.findViewById(R.id.hour_message);
            hour.setText("" + time);
        }

        return selectedView;
    }
}
