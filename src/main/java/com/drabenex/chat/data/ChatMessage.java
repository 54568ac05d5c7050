/*
 * Holds one row of the chat list: its type, sender, text, date, optional game event and image,
 * delivery status and grouping position. The grouping position is written from outside by
 * ChatUtils.fixArrangementsFlags, which decides it by comparing neighbours with sameAs.
 */
package com.drabenex.chat.data;

import android.graphics.drawable.Drawable;

import com.drabenex.chat.ui.Listable;

import java.util.Date;

/**
 *         Chat message
 */
public class ChatMessage implements Listable {

    private ChatMessageStatus mChatMessageStatus;
    private Date mDate;
    private Sender mSender;
    private String mTextMessage;
    private GameEvent mGameEvent;
    private ChatMessageType mType;
    private Drawable mImageDrawable;
    private ItemArrangement itemArrangement;

    /**
     * States:
     * <ul>
     * <li>FIRST_IN_GROUP</li>
     * <li>MIDDLE_IN_GROUP</li>
     * <li>LAST_IN_GROUP</li>
     * <li>SINGLE</li>
     * </ul>
     */
    public enum ItemArrangement {
        /**
         * Position of an item within a run of neighbouring messages that sameAs treats as alike;
         * SINGLE means neither neighbour matches.
         */
        FIRST_IN_GROUP, MIDDLE_IN_GROUP, LAST_IN_GROUP, SINGLE
    }

    public ChatMessage(ChatMessageType type) {
        this.mType = type;
        // Every new message starts as SENDING, whatever its type.
        setChatMessageStatus(ChatMessageStatus.SENDING);
    }

    public ChatMessageStatus getChatMessageStatus() {
        return mChatMessageStatus;
    }

    public Date getDate() {
        return mDate;
    }

    public GameEvent getGameEvent() {
        return mGameEvent;
    }

    public Drawable getImageDrawable() {
        return mImageDrawable;
    }

    public ItemArrangement getItemArrangement() {
        return itemArrangement;
    }

    public Sender getSender() {
        return mSender;
    }

    public String getTextMessage() {
        return mTextMessage;
    }

    public ChatMessageType getType() {
        return mType;
    }

    public boolean sameAs(ChatMessage that) {
        // Type is compared first, so a message of another type, such as a DATE divider with no
        // sender, is rejected before its sender is read. For equal types, the other message must
        // have a sender, and equality then follows Sender.equals.
        return that.getType() == this.getType() && that.getSender().equals(this.getSender());
    }

    public void setChatMessageStatus(ChatMessageStatus mChatMessageStatus) {
        this.mChatMessageStatus = mChatMessageStatus;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public void setGameEvent(GameEvent mGameEvent) {
        this.mGameEvent = mGameEvent;
    }

    public void setImageDrawable(Drawable mImageDrawable) {
        this.mImageDrawable = mImageDrawable;
    }

    public void setItemArrangement(ItemArrangement pItemArrangement) {
        itemArrangement = pItemArrangement;
    }

    public void setSender(Sender sender) {
        this.mSender = sender;
    }

    public void setTextMessage(String textMessage) {
        this.mTextMessage = textMessage;
    }

}
