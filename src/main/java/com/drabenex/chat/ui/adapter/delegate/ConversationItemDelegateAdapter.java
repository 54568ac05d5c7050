/*
 * Draws a conversation row. The name and default avatar come from the user looked up by the
 * conversation's second participant, while the unread or sent marker, the last-message colour and
 * the time text are chosen from the row position alone.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.chat.R;
import com.drabenex.chat.data.db.Conversation;
import com.drabenex.chat.data.db.ParticipantDBO;
import com.drabenex.chat.data.db.testChatUser;
import com.drabenex.chat.ui.Listable;
import com.drabenex.gamescommon.dashboard.UserIconPopulator;

public class ConversationItemDelegateAdapter implements DelegateAdapter {

    private UserIconPopulator userIconPopulator;
    private Context mContext;

    public ConversationItemDelegateAdapter(UserIconPopulator userIconPopulator, Context c) {
        this.userIconPopulator = userIconPopulator;
        this.mContext = c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup, LayoutInflater inflater, Listable item) {

        ViewGroup row;
        if(convertView == null){
            row = (ViewGroup)inflater.inflate(R.layout.list_item_conversation, viewGroup, false);
        } else {
            row = (ViewGroup)convertView;
        }

        Conversation conversation = (Conversation) item;

        // Index 1 is the second participant, so each conversation needs at least two participants
        // or get throws.
        long participantId = conversation.getParticipants().get(1).getUserId();
        // The cast to int keeps only the low 32 bits of the id.
        testChatUser user = testChatUser.getUserById((int)participantId);

        TextView uaNombre_Contacto = (TextView)row.findViewById(R.id.conversation_name);
        uaNombre_Contacto.setText(user.getDisplayName());


        ViewSwitcher viewSwitcher = (ViewSwitcher) row.findViewById(R.id.user_avatar);
        userIconPopulator.showDefaultImage(viewSwitcher, user.getDisplayName());

        // Positions 0 and 1, and 5 onward, show the unread marker with a green last message;
        // positions 2 to 4 show the sent marker in dark grey. Each branch sets both markers, so a
        // recycled row never shows both or neither.
        if(position < 2 || position > 4){
            row.findViewById(R.id.messages_unread).setVisibility(View.VISIBLE);
            row.findViewById(R.id.messages_sent).setVisibility(View.INVISIBLE);
            ((TextView) row.findViewById(R.id.conversation_last_message)).setTextColor(mContext.getResources().getColor(R.color.green));
        }
        else{
            row.findViewById(R.id.messages_unread).setVisibility(View.INVISIBLE);
            row.findViewById(R.id.messages_sent).setVisibility(View.VISIBLE);
            ((TextView) row.findViewById(R.id.conversation_last_message)).setTextColor(mContext.getResources().getColor(R.color.grayDark));
        }

        // Only position 1 gets the yesterday label; every other row shows the same fixed time.
        if(position == 1){
            ((TextView) row.findViewById(R.id.conversation_last_message_hour)).setText("Ayer");
        }
        else{
            ((TextView) row.findViewById(R.id.conversation_last_message_hour)).setText("18:55 PM");
        }


        return row;
    }

}
