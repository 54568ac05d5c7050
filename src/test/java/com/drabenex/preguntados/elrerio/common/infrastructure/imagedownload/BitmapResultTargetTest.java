package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import io.reactivex.Single;

import org.junit.Test;

/**
 * The image download's error path: a load that fails reaches the download's Single as ImageDownloadFailedException,
 * and a load cleared before it ends reports nothing.
 */
public class BitmapResultTargetTest {

    @Test
    public void aFailedLoadFailsTheDownload() {
        Single.<android.graphics.Bitmap>create(emitter ->
                        new BitmapResultTarget(new ImageResultCallback(emitter)).onLoadFailed(null))
                .test()
                .assertError(ImageDownloadFailedException.class);
    }

    @Test
    public void aClearedLoadReportsNothing() {
        Single.<android.graphics.Bitmap>create(emitter ->
                        new BitmapResultTarget(new ImageResultCallback(emitter)).onLoadCleared(null))
                .test()
                .assertNoValues()
                .assertNoErrors()
                .assertNotComplete();
    }
}
