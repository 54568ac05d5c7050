/*
 * Draws game-event rows. getView stores the row's text view and two image views in fields, then
 * loadEvent chooses a localized sentence and an emoticon from the event type, the end reason and
 * whether the event's user id equals the sender's id. loadEvent also picks an app icon from the
 * source application. Because those fields are shared by every event row, loadEvent must run only
 * after getView has set them for the current row. When no sentence is chosen, loadEvent returns
 * false before it writes the text or the app icon.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.GameEvent;
import com.drabenex.chat.ui.Listable;
import com.drabenex.gamescommon.datasource.dto.MessageDTO;

public class GameEventDelegateAdapter implements DelegateAdapter {
    /**
     * These fields are reassigned on each bind and hold the views of the row being bound at that
     * moment.
     */
    private TextView textView;
    private ImageView emoticon;
    private ImageView appIcon;

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Listable item) {
        ViewGroup selectedView = convertView == null ? (ViewGroup) inflater.inflate(R.layout.chat_item_event, parent, false) :
                (ViewGroup) convertView;

        if (item instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) item;

            textView = (TextView) selectedView.findViewById(R.id.message);
            emoticon = (ImageView) selectedView.findViewById(R.id.emoticon);
            appIcon = (ImageView) selectedView.findViewById(R.id.app_icon);

            // Any exception thrown while building the text is printed. The row is then cleared so
            // it does not keep what the recycled view already showed.
            try {
                // The sender's user id is the value that each branch of loadEvent compares with
                // the event's user id.
                loadEvent(message.getSender().getUserId(), message.getGameEvent(), selectedView.getContext());
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
                emoticon.setImageResource(0);
                appIcon.setImageResource(0);
            }
        }

        return selectedView;
    }

    public boolean loadEvent(long mUserId, GameEvent gameEvent, Context context) {
        String mEventText = "";

        // For a game start, the starter sees the start sentence and anyone else sees the challenge
        // sentence. Both name the opponent.
        if (gameEvent.getType() == MessageDTO.EventType.GAME_STARTED) {
            if (mUserId == gameEvent.getUserId()) {
                mEventText = context.getString(R.string.chat_start_game, gameEvent.getOpponentName());
            } else {
                mEventText = context.getString(R.string.chat_challenge, gameEvent.getOpponentName());
            }
            emoticon.setImageResource(0);
        } else if (gameEvent.getType() == MessageDTO.EventType.GAME_ENDED) {
            // Reasons not listed here leave the text empty, so loadEvent returns false.
            switch (gameEvent.getReason()) {
                case EXPIRED:
                    // With no user to mention, only the expiry sentence is shown. Otherwise the
                    // event's user gets the expiry-plus-loss text with the sad face, and anyone
                    // else gets expiry-plus-win with the happy face.
                    if (gameEvent.getUserToMention() == null) {
                        mEventText = context.getString(R.string.notification_game_expired, gameEvent.getOpponentName());
                        emoticon.setImageResource(0);
                    } else if (mUserId == gameEvent.getUserId()) {
                        mEventText = context.getString(R.string.chat_expire) + " " + context.getString(R.string.chat_lose_02, gameEvent.getOpponentName());
                        emoticon.setImageResource(R.drawable.emo_im_sad);
                    } else {
                        mEventText = context.getString(R.string.chat_expire) + " " + context.getString(R.string.chat_win_02);
                        emoticon.setImageResource(R.drawable.emo_im_happy);
                    }
                    break;
                case RESIGNED:
                    // This works like EXPIRED. With no user to mention, the resign sentence
                    // depends only on who resigned. With a user to mention, the resigner gets a
                    // loss text and anyone else gets a win text.
                    if (gameEvent.getUserToMention() == null) {

                        if (mUserId == gameEvent.getUserId()) {
                            mEventText = context.getString(R.string.chat_you_resign);
                        } else
                            mEventText = context.getString(R.string.chat_user_resign, gameEvent.getOpponentName());

                        emoticon.setImageResource(0);
                    } else if (mUserId == gameEvent.getUserId()) {
                        mEventText = context.getString(R.string.chat_you_resign) + " " + context.getString(R.string.chat_lose_02, gameEvent.getOpponentName());
                        emoticon.setImageResource(R.drawable.emo_im_sad);
                    } else {
                        mEventText = context.getString(R.string.chat_user_resign, gameEvent.getOpponentName()) + " " + context.getString(R.string.chat_win_02);
                        emoticon.setImageResource(R.drawable.emo_im_happy);
                    }
                    break;
                case REJECTED:
                    if (mUserId == gameEvent.getUserId()) {
                        mEventText = context.getString(R.string.chat_you_reject, gameEvent.getOpponentName());
                    } else {
                        mEventText = context.getString(R.string.chat_user_reject, gameEvent.getOpponentName());
                    }
                    emoticon.setImageResource(0);
                    break;
                case NORMAL:
                    // A null event user id counts as a loss here. For example, sender 7 with event
                    // user 7 gives the win sentence with the happy face, while event user 9 or
                    // null gives the lose sentence with the sad face.
                    if (gameEvent.getUserId() != null && gameEvent.getUserId() == mUserId) {
                        mEventText = context.getString(R.string.chat_win_01, gameEvent.getOpponentName());
                        emoticon.setImageResource(R.drawable.emo_im_happy);
                    } else {
                        mEventText = context.getString(R.string.chat_lose_01, gameEvent.getOpponentName());
                        emoticon.setImageResource(R.drawable.emo_im_sad);
                    }
                    break;
            }
        }
        // Event types other than start and end also end up here. For those, the emoticon isn't
        // touched either.
        if (mEventText == null || TextUtils.isEmpty(mEventText)) {
            return false;
        }
        textView.setText(mEventText);
        // A null source application, or one not listed below, leaves the app icon the recycled row
        // already had. The last two cases share one drawable.
        if (gameEvent.getSourceApplication() != null) {
            switch (gameEvent.getSourceApplication()) {
                case TRIVIA_CRACK:
                    appIcon.setImageResource(R.drawable.app_icon_preguntados);
                    break;
                case ANGRY_MIX:
                    appIcon.setImageResource(R.drawable.app_icon_mezcladitos);
                    break;
                case BINGO_CRACK:
                    appIcon.setImageResource(R.drawable.app_icon_bingocrack);
                    break;
                case AWORDED:
                    appIcon.setImageResource(R.drawable.app_icon_apalabrados);
                    break;
                case ANGRY_WORDS:
                    appIcon.setImageResource(R.drawable.app_icon_apalabrados);
                    break;
            }
        }

        return true;
    }
}
