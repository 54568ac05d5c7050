/*
 * Picks a question's image URL at the resolution the injected resolver chooses from those
 * available, or returns null when there are no media URLs or no suitable resolution.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.MediaUrls;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions.MediaResolution;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions.MediaResolutionResolver;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionImageUrlResolver {
    private final MediaResolutionResolver resolutionResolver;

    public QuestionImageUrlResolver(MediaResolutionResolver mediaResolutionResolver) {
        Intrinsics.checkParameterIsNotNull(mediaResolutionResolver, "resolutionResolver");
        this.resolutionResolver = mediaResolutionResolver;
    }

    /**
     * A null input and a null resolution both give null rather than throwing, so callers must
     * accept a missing URL; otherwise the URL comes from getImageUrlFor for the chosen resolution.
     */
    public final String resolveFrom(MediaUrls mediaUrls) {
        String imageUrl = null;
        if (mediaUrls != null) {
            MediaResolution resolution = this.resolutionResolver.findProperResolution(mediaUrls.getAvailableResolutions());
            if (resolution != null) {
                imageUrl = mediaUrls.getImageUrlFor(resolution);
            }
        }
        return imageUrl;
    }
}
