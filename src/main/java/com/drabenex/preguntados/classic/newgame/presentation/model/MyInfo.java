/*
 * Holds the current player's profile data for the new-game screen: id, username, an optional frame
 * resource id, and a Facebook id and name, each with a flag for showing it.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

import kotlin.text.StringsKt;

public final class MyInfo {
    private final long userId;
    private final String userName;
    private final Integer frameResourceId;
    private final String facebookId;
    private final boolean showFacebookPicture;
    private final String facebookName;
    private final boolean showFacebookName;

    public MyInfo(long userId, String userName, Integer frameResourceId, String facebookId, boolean showFacebookPicture, String facebookName, boolean showFacebookName) {
        this.userId = userId;
        this.userName = userName;
        this.frameResourceId = frameResourceId;
        this.facebookId = facebookId;
        this.showFacebookPicture = showFacebookPicture;
        this.facebookName = facebookName;
        this.showFacebookName = showFacebookName;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final Integer getFrameResourceId() {
        return this.frameResourceId;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final boolean getShowFacebookPicture() {
        return this.showFacebookPicture;
    }

    /**
     * Returns the Facebook name only when showFacebookName is true and that name is non-null and
     * not blank; otherwise the username, e.g. flag true with facebookName "  " still gives the
     * username.
     */
    public final String getName() {
        String str = this.facebookName;
        return this.showFacebookName && str != null && !StringsKt.isBlank((CharSequence)str) ? this.facebookName : this.userName;
    }
}
