/*
 * Draws a notification row. It builds an HTML sentence from the notification type, with the user
 * name and social network name coloured, renders that sentence as styled text, and shows the
 * notification time and a default avatar.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.chat.R;
import com.drabenex.chat.data.db.NotificationChat;
import com.drabenex.chat.ui.Listable;
import com.drabenex.gamescommon.dashboard.UserIconPopulator;

public class NotificationItemDelegateAdapter implements DelegateAdapter {

    private Context mContext;
    private UserIconPopulator userIconPopulator;

    public NotificationItemDelegateAdapter(UserIconPopulator userIconPopulator, Context c) {
        this.mContext = c;
        this.userIconPopulator = userIconPopulator;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup, LayoutInflater inflater, Listable item) {

        ViewGroup row;
        if(convertView == null){
            row = (ViewGroup)inflater.inflate(R.layout.list_item_notification, viewGroup, false);
        } else {
            row = (ViewGroup) convertView;
        }
        TextView textNotification = (TextView)row.findViewById(R.id.notification_info);
        TextView textNotificationTime = (TextView)row.findViewById(R.id.notification_time);

        // item must be a NotificationChat; other Listable types fail this cast.
        NotificationChat notificationChat = (NotificationChat)item;

        // String.valueOf turns a null name into the text "null". htmlEncode escapes characters
        // such as < and & so the name is shown as text instead of being parsed as tags. The colour
        // is written as the resource's decimal integer value.
        String userColor = "<font color='" + mContext.getResources().getColor(R.color.green) + "'>" + TextUtils.htmlEncode(String.valueOf(notificationChat.getUserName())) + "</font>";
        String notificationText = "";

        // Type 0 means joined through a social network, and type 1 means started following. Any
        // other type leaves notificationText empty when it reaches Html.fromHtml.
        if(notificationChat.getNotificationType() == 0) {
            String socialNetworkColor = "<font color='" + mContext.getResources().getColor(R.color.green) + "'>" + TextUtils.htmlEncode(String.valueOf(notificationChat.getSocialName())) + "</font>";
            notificationText = socialNetworkColor + " acaba de unirse a playchat como " + userColor+".";

        } else if(notificationChat.getNotificationType() == 1) {
            notificationText = userColor + " ha comenzado a seguirte.";
        }


        // Html.fromHtml turns the font tags into colour spans, and the SPANNABLE buffer type makes
        // the TextView store the text as a Spannable.
        textNotification.setText(Html.fromHtml(notificationText), TextView.BufferType.SPANNABLE);


        textNotificationTime.setText(notificationChat.getTime());


        ViewSwitcher viewSwitcher = (ViewSwitcher) row.findViewById(R.id.user_avatar);
        // The avatar receives the same HTML-wrapped user string built above.
        userIconPopulator.showDefaultImage(viewSwitcher, userColor);

        return row;
    }

}
