/*
 * Chooses which of several media resolutions to load for the current display. It sorts the
 * candidates by ascending width and takes the narrowest one that is strictly wider than the
 * display; if none is wider, it falls back to the widest available. An empty set gives null, so
 * callers must handle that case.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class MediaResolutionResolver {

    private final DeviceDisplay deviceDisplay;

    public MediaResolutionResolver(DeviceDisplay deviceDisplay) {
        this.deviceDisplay = deviceDisplay;
    }

    public final MediaResolution findProperResolution(Set<? extends MediaResolution> availableResolutions) {
        if (availableResolutions.isEmpty()) {
            return null;
        } else {
            MediaResolution resolution = findFirstResolutionThatFits(availableResolutions);

            if (resolution == null) {
                // Reached only when every width is at or below the display width. Collections.max
                // then picks the widest, e.g. 1080 out of 480, 720 and 1080 on a 1440-wide
                // display.
                resolution = Collections.max(availableResolutions, new Comparator<MediaResolution>() {
                    @Override
                    public int compare(MediaResolution o1, MediaResolution o2) {
                        return ComparisonsKt.compareValues(o1.getWidth(), o2.getWidth());
                    }
                });
            }

            return resolution;
        }
    }

    // Sorted by width, returns the first resolution wider than the device display.
    private final MediaResolution findFirstResolutionThatFits(Set<? extends MediaResolution> bestResolutions) {
        // sortedWith returns a new sorted list and leaves the caller's set untouched. Candidates
        // of equal width keep the set's iteration order.
        List<MediaResolution> sortedMedia = CollectionsKt.sortedWith(bestResolutions, new Comparator<MediaResolution>() {
            @Override
            public int compare(MediaResolution o1, MediaResolution o2) {
                return ComparisonsKt.compareValues(o1.getWidth(), o2.getWidth());
            }
        }
        );

        Iterator iterator = sortedMedia.iterator();

        while (iterator.hasNext()) {
            MediaResolution mediaResolution = (MediaResolution) iterator.next();
            // The test is strictly greater than the display width. With widths 480, 720 and 1080
            // on a 720-wide display, 720 is skipped and 1080 is returned.
            if (mediaResolution.getWidth() > deviceDisplay.getWidth()) {
                return mediaResolution;
            }
        }
        return null;
    }
}
