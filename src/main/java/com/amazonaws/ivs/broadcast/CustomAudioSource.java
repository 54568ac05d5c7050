/*
 * Audio source whose native side is freed once by release, with the finalizer as a fallback that
 * logs when release was never called.
 */
package com.amazonaws.ivs.broadcast;

public class CustomAudioSource extends AudioSource implements Releasable {
    public CustomAudioSource(String name, long handle) {
        super(name, handle);
    }

    private native void releaseImpl(long handle);

    @Override
    public void finalize() throws Throwable {
        try {
            if (handle != 0) {
                Logging.e("CustomAudioSource not released, releasing from finalizer");
            }
            release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public synchronized void release() {
        // Zero marks released; setting it after releaseImpl makes repeat calls return at once.
        if (handle == 0)
            return;

        releaseImpl(handle);
        handle = 0;
    }
}
