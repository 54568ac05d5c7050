package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * An AnalyticsStageRenderer is an extension of {@link StageRenderer} that provides an additional
 * callback for receiving analytics events.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public interface AnalyticsStageRenderer extends StageRenderer {

    /**
     * Called when an analytics event is received.
     *
     * @param name Name of the event
     * @param metadata Metadata of the event
     */
    void onAnalyticsEvent(@NonNull String name, @NonNull String metadata);
}
