/*
 * Identifies who sent a chat message; equality treats every local-user sender as the same sender
 * and compares all others by user id.
 */
package com.drabenex.chat.data;

/**
 *         Sender Entity
 */
public class Sender {

    private long mUserId;
    private String mFacebookId;
    private String mDisplayName;
    private boolean mIsMe;

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Sender) {
            Sender newSender = (Sender) o;
            // Two senders marked as the local user are equal whatever their ids. Otherwise only
            // the user ids count, so a local-user sender and another sender with the same id are
            // also equal.
            if (newSender.isIsMe() && this.isIsMe()) {
                return true;
            } else {
                return newSender.getUserId() == this.getUserId();
            }
        }
        return false;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public long getUserId() {
        return mUserId;
    }

    public boolean isIsMe() {
        return mIsMe;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public void setFacebookId(String facebookId) {
        this.mFacebookId = facebookId;
    }

    public void setIsMe(boolean me) {
        this.mIsMe = me;
    }

    public void setUserId(long userId) {
        this.mUserId = userId;
    }

}
