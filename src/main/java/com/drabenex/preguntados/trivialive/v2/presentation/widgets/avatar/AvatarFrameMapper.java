package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import com.drabenex.preguntados.trivialive.v3.presentation.widgets.avatar.UserRandomImageProvider;

/**
 * Gives the drawable of an avatar frame key: the same key always gives the same one of the avatar
 * drawables, as trivia live's avatar image provider picks them.
 */
public final class AvatarFrameMapper {

    private final UserRandomImageProvider imageProvider = new UserRandomImageProvider();

    public final int mapToDrawable(String frame) {
        return imageProvider.randomImageForUser(frame);
    }
}
