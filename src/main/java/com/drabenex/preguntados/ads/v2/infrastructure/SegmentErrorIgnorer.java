/*
 * Error handler for the segment property load that discards every error, so a failed load leaves
 * the stored map unchanged.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import io.reactivex.functions.Consumer;

final class SegmentErrorIgnorer implements Consumer<Throwable> {
    public static final SegmentErrorIgnorer INSTANCE = new SegmentErrorIgnorer();

    SegmentErrorIgnorer() {
    }

    @Override
    public final void accept(Throwable throwable) {
    }
}
