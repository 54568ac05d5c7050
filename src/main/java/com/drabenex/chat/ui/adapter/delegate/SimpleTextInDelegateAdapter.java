/*
 * Draws incoming text rows. These show the sender's avatar, a bubble whose drawable and avatar
 * visibility depend on where the message sits in its group, a top padding that depends on the
 * group, the text with emoticons expanded, and an HH:mm time. The avatar gets its data from an
 * anonymous IUserPopulable that reads the message's sender whenever the avatar view asks for it.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.Listable;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.chat.ui.Emoticons;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.utils.Utils;

import java.text.SimpleDateFormat;

public class SimpleTextInDelegateAdapter implements DelegateAdapter {
    private Context context;

    public SimpleTextInDelegateAdapter(Context context) {
        this.context = context;
    }

    /**
     * The drawable is looked up from resources on every bind.
     */
    private void setBubbleBackground(View view, int drawableId) {
        view.setBackground(context.getResources().getDrawable(drawableId));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Listable item) {
        ViewGroup selectedView = convertView == null ? (ViewGroup) inflater.inflate(R.layout.list_item_simple_text_in, parent, false) :
                (ViewGroup) convertView;

        if (item instanceof ChatMessage) {
            final ChatMessage message = (ChatMessage) item;

            AvatarView mIcon = (AvatarView) selectedView.findViewById(R.id.user_avatar);

            // The avatar is given no photo URL and is told to show the external profile picture,
            // keyed by the sender's ids.
            mIcon.displayIconImage(new IUserPopulable() {
                @Override
                public String getFacebookId() {
                    return message.getSender().getFacebookId();
                }

                @Override
                public Long getId() {
                    return message.getSender().getUserId();
                }

                @Override
                public String getPhotoUrl() {
                    return null;
                }

                @Override
                public boolean isFbShowPicture() {
                    return true;
                }

                @Override
                public String getName() {
                    // A sender with no display name is shown under the name "A".
                    return (message.getSender().getDisplayName() == null) ? "A" : message.getSender().getDisplayName();
                }
            });

            TextView textView = (TextView) selectedView.findViewById(R.id.tv_message);
            // The last or only message of a group shows the avatar with msg_in. Earlier messages
            // in a group hide the avatar with GONE, so it takes no space, and use msg_in_2.
            if (message.getItemArrangement() == ChatMessage.ItemArrangement.LAST_IN_GROUP || message.getItemArrangement() == ChatMessage.ItemArrangement.SINGLE) {
                mIcon.setVisibility(View.VISIBLE);
                setBubbleBackground(textView, R.drawable.msg_in);
            } else {
                mIcon.setVisibility(View.GONE);
                setBubbleBackground(textView, R.drawable.msg_in_2);
            }

            // Only the first message of a group gets 10dp of top space, which separates it from
            // the group above. Every row has 5dp on each side, and the int cast truncates the
            // converted pixel value.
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
            textView.setText(Emoticons.getSmiledText(selectedView.getContext(), message.getTextMessage()));

            // The time is shown in 24-hour form, so a message sent at 2:05 pm shows "14:05". A new
            // formatter is built for each bind.
            SimpleDateFormat date = new SimpleDateFormat("HH:mm");
            String time = date.format(message.getDate());
            TextView hour = (TextView) selectedView.findViewById(R.id.hour_message);
            hour.setText("" + time);
        }

        return selectedView;
    }
}
