/*
 * Converts a favorite friend response into a NewGameOpponent, copying its fields one to one except
 * the frame, which is reduced to its id.
 */
package com.drabenex.preguntados.classic.newgame.core.builders;

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FrameResponse;

public final class NewGameOpponentBuilder {
    /**
     * The builder holds no state, so this one shared object serves every caller.
     */
    public static final NewGameOpponentBuilder INSTANCE = new NewGameOpponentBuilder();

    private NewGameOpponentBuilder() {
    }

    public final NewGameOpponent buildFrom(FavoriteFriendResponse favoriteFriendResponse) {
        Long frameId;
        long userId = favoriteFriendResponse.getUserId();
        String username = favoriteFriendResponse.getUsername();
        FrameResponse frame = favoriteFriendResponse.getFrame();
        // A friend without a frame yields a null frame id rather than failing, so an opponent may
        // carry no frame.
        if (frame != null) {
            frameId = Long.valueOf(frame.getId());
        } else {
            frameId = null;
        }
        // Argument order must match the NewGameOpponent constructor: user id, username, frame id,
        // the four Facebook fields, then seconds since last activity.
        return new NewGameOpponent(userId, username, frameId, favoriteFriendResponse.getFacebookId(), favoriteFriendResponse.getFacebookName(), favoriteFriendResponse.getFacebookShowName(), favoriteFriendResponse.getFacebookShowPicture(), favoriteFriendResponse.getSecondsSinceLastActivity());
    }
}
