/*
 * Immutable holder for the current user's id, names and Facebook picture settings; getName decides
 * which of the two names is shown.
 */
package com.drabenex.preguntados.classic.newgame.presentation;

import kotlin.text.StringsKt;

public final class MyInfo {

    private final long userId;
    private final String userName;
    private final String facebookId;
    private final boolean showFacebookPicture;
    private final String displayName;
    private final boolean useDisplayName;

    public MyInfo(long userId, String userName, String facebookId, boolean showFacebookPicture, String displayName, boolean useDisplayName){
        this.userId = userId;
        this.userName = userName;
        this.facebookId = facebookId;
        this.showFacebookPicture = showFacebookPicture;
        this.displayName = displayName;
        this.useDisplayName = useDisplayName;
    }


    public final String getFacebookId() {
        return facebookId;
    }

    /**
     * Returns displayName only when useDisplayName is set and displayName is non-null and not
     * blank; otherwise it returns userName. For example, useDisplayName true with a displayName of
     * "  " still yields userName.
     */
    public final String getName(){
        if(useDisplayName && displayName != null && !StringsKt.isBlank(displayName))
            return displayName;
        return userName;
    }

    public final boolean getShowFacebookPicture() {
        return showFacebookPicture;
    }

    public final long getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }
}
