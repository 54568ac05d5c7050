package com.drabenex.preguntados.frames.core.utils;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

/**
 * Keeps the frames that this version of the app can show: those with an id that
 * ProfileFrameResourceProvider has its own image and name for (1 to 28); any other id would show
 * the first frame's art.
 */
public class ProfileFramesFilter {

    private static final long FIRST_SUPPORTED_FRAME_ID = 1;
    private static final long LAST_SUPPORTED_FRAME_ID = 28;

    public boolean isSupportedFrame(ProfileFrame frame) {
        return frame.getId() >= FIRST_SUPPORTED_FRAME_ID && frame.getId() <= LAST_SUPPORTED_FRAME_ID;
    }
}
