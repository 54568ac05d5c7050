/*
 * Builds a chat message holding a GAME_ENDED game event and renders it with
 * GameEventDelegateAdapter, then reads the message text and the resource id the emoticon was
 * created from. The text depends on the end reason and on whether the event's user id equals the
 * sender's id. The opponent name fills the string's placeholder.
 */
package com.drabenex.chat.ui.adapter.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.ChatMessageType;
import com.drabenex.chat.data.GameEvent;
import com.drabenex.chat.data.Sender;
import com.drabenex.gamescommon.datasource.dto.MessageDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GameEventDelegateAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * senderId and eventUserId are the two ids being compared; the opponent name is fixed.
     */
    private View row(long senderId, MessageDTO.EndedReason reason, Long eventUserId, Long mention) {
        GameEvent event = new GameEvent();
        event.setType(MessageDTO.EventType.GAME_ENDED);
        event.setReason(reason);
        event.setUserId(eventUserId);
        event.setUserToMention(mention);
        event.setOpponentName("Ana");
        Sender sender = new Sender();
        sender.setUserId(senderId);
        ChatMessage message = new ChatMessage(ChatMessageType.EVENT);
        message.setSender(sender);
        message.setGameEvent(event);
        // The row is requested for position 0 with a plain FrameLayout as parent and no view
        // passed in for reuse.
        return new GameEventDelegateAdapter().getView(0, null, new FrameLayout(context), LayoutInflater.from(context), message);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Robolectric's drawable shadow records which resource the drawable was created from, so the
     * face can be compared by id.
     */
    private static Integer emoticon(View row) {
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.emoticon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void endedGameTextAndFaceFollowTheReasonAndWhoTheEventIsAbout() {
        // Same ids (7 and 7) with RESIGNED: the text joins the resign string and the second losing
        // string with a space, and the face is sad.
        View lost = row(7L, MessageDTO.EndedReason.RESIGNED, 7L, 9L);
        assertEquals(context.getString(R.string.chat_you_resign) + " " + context.getString(R.string.chat_lose_02, "Ana"), text(lost));
        assertEquals(Integer.valueOf(R.drawable.emo_im_sad), emoticon(lost));

        // The event is about user 8 while the sender is 7, with a normal end, so the text is only
        // the first losing string.
        View other = row(7L, MessageDTO.EndedReason.NORMAL, 8L, null);
        assertEquals(context.getString(R.string.chat_lose_01, "Ana"), text(other));

        // EXPIRED uses the expiry notification text and shows no emoticon drawable.
        View expired = row(7L, MessageDTO.EndedReason.EXPIRED, 7L, null);
        assertEquals(context.getString(R.string.notification_game_expired, "Ana"), text(expired));
        assertNull(((ImageView) expired.findViewById(R.id.emoticon)).getDrawable());
    }
}
