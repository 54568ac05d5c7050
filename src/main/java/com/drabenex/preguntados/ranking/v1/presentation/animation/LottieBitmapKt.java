/*
 * Bitmap helpers for Lottie image assets: getDrawnBitmap snapshots a View into a new ARGB bitmap.
 * The two scalers fit a bitmap to an asset's size, either by stretching it or by scaling on height
 * and centring it on a transparent canvas the size of the asset.
 */
package com.drabenex.preguntados.ranking.v1.presentation.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;

import kotlin.jvm.internal.Intrinsics;

public final class LottieBitmapKt {

    public static final Bitmap getDrawnBitmap(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$drawnBitmap");
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out
        // with a non-empty size.
        Bitmap b = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Lays the view out again at its current bounds before drawing; no measure pass runs, so
        // the existing size is what gets drawn.
        view.layout(view.getLeft(),
                view.getTop(),
                view.getRight(),
                view.getBottom());
        view.draw(canvas);
        Intrinsics.checkExpressionValueIsNotNull(b, "b");
        return b;
    }

    public static final Bitmap scaleFor(Bitmap bitmap, LottieImageAsset lottie) {
        Intrinsics.checkParameterIsNotNull(bitmap, "$this$scaleFor");
        Intrinsics.checkParameterIsNotNull(lottie, "lottie");
        // Stretches to the asset's exact size, distorting the image when aspect ratios differ;
        // true turns on filtering.
        return Bitmap.createScaledBitmap(bitmap, lottie.getWidth(), lottie.getHeight(), true);
    }

    public static final Bitmap scaleKeepingAspectRatioFor(Bitmap bitmap,
                                                          LottieImageAsset lottie) {
        Intrinsics.checkParameterIsNotNull(bitmap, "$this$scaleKeepingAspectRatioFor");
        Intrinsics.checkParameterIsNotNull(lottie, "lottie");
        // The image is drawn 1.8 times lottie.getHeight() tall, with the width following the source's
        // aspect ratio, centred on an asset-sized output. Example: lottie.getHeight()=100 and a 200x400
        // source give maxHeight 180, a ratio of 0.45
        // and maxWidth 90.
        float maxHeight = lottie.getHeight() * 1.8f;
        float rateHeight = maxHeight / bitmap.getHeight();
        float maxWidth = bitmap.getWidth() * rateHeight;

        // Fractions are dropped here, e.g. 90.6 becomes 90, while the offsets below keep the float
        // values.
        int maxWidthInt = (int)maxWidth;
        int maxHeightInt = (int)maxHeight;

        Bitmap blankBitmap = Bitmap.createBitmap(lottie.getWidth(), lottie.getHeight(),
                Bitmap.Config.ARGB_8888);

        // Continuing the example with a 150-wide asset: x = (150 - 90) / 2 = 30 and y = (100 -
        // 180) / 2 = -40, so the image overflows by 40 pixels top and bottom and is cropped there.
        float x = (lottie.getWidth() - maxWidth) / 2;
        float y = (lottie.getHeight() - maxHeight) / 2;
        Matrix transform = new Matrix();
        transform.postTranslate(x, y);

        Bitmap toTransform = Bitmap.createScaledBitmap(bitmap,
                maxWidthInt, maxHeightInt, true);

        Canvas canvas = new Canvas();
        canvas.setBitmap(blankBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(toTransform, transform, paint);

        Intrinsics.checkExpressionValueIsNotNull(blankBitmap, "blankBitmap");
        return blankBitmap;
    }
}
