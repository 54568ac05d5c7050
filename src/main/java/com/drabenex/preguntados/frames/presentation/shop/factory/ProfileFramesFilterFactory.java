/*
 * Returns a new ProfileFramesFilter on each call; the presenter uses it to drop unsupported frames
 * from the shop list.
 */
package com.drabenex.preguntados.frames.presentation.shop.factory;

import com.drabenex.preguntados.frames.core.utils.ProfileFramesFilter;

public class ProfileFramesFilterFactory {

    public static ProfileFramesFilter provide() {
        return new ProfileFramesFilter();
    }

}
