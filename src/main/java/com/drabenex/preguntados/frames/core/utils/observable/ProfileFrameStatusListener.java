/*
 * Callback that receives each frame-list update, wrapped in a Single built from a value already in
 * hand.
 */
package com.drabenex.preguntados.frames.core.utils.observable;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

import io.reactivex.Single;

import java.util.List;

public interface ProfileFrameStatusListener {

    void onProfileFramesUpdated(Single<List<ProfileFrame>> listOrNull);

}
