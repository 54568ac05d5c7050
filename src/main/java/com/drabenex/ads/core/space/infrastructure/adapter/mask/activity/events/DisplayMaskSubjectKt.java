/*
 * Holds one static PublishSubject of Boolean that starts at false, so every caller shares one
 * display state, and each new observer receives the stored value when it registers.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events;

public final class DisplayMaskSubjectKt {
    private static final PublishSubject<Boolean> DisplayMaskSubject = new PublishSubject<>(false);

    public static final PublishSubject<Boolean> getDisplayMaskSubject() {
        return DisplayMaskSubject;
    }
}
