/*
 * Wraps an Android Bundle to record and read whether a video is pending, under one boolean key. A
 * null Bundle makes reads return false and writes do nothing, so callers never need their own null
 * check.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.video;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoRouletteInstanceState implements VideoRouletteContract.InstanceState {

    /**
     * Has no members and exists only as a static holder instance.
     */
    public static final Companion Companion = new Companion(null);
    private static final String PENDING_VIDEO_KEY = "PENDING_VIDEO";
    private final Bundle savedInstanceState;

    public VideoRouletteInstanceState(Bundle bundle) {
        this.savedInstanceState = bundle;
    }

    @Override
    public boolean isPendingVideo() {
        Bundle bundle = this.savedInstanceState;
        if (bundle == null) {
            return false;
        }
        // A bundle that lacks the key also yields false, the same result as a null bundle.
        return bundle.getBoolean(PENDING_VIDEO_KEY, false);
    }

    @Override
    public void savePendingVideo(Boolean pendingVideo) {
        // Unboxes and delegates to the primitive overload, so a null Boolean throws
        // NullPointerException here.
        savePendingVideo(pendingVideo.booleanValue());
    }

    public void savePendingVideo(boolean pendingVideo) {
        Bundle bundle = this.savedInstanceState;
        if (bundle != null) {
            // Writes into the same Bundle object given to the constructor, so whoever holds that
            // bundle sees the change.
            bundle.putBoolean(PENDING_VIDEO_KEY, pendingVideo);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
