package com.drabenex.ads.core.space.infrastructure;

/**
 * Shared instance whose run does nothing.
 */
final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
