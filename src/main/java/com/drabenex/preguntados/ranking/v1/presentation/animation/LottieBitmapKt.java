package com.drabenex.preguntados.ranking.v1.presentation.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;

import kotlin.jvm.internal.Intrinsics;

public final class LottieBitmapKt {

    public static final Bitmap getDrawnBitmap(View $this$drawnBitmap) {
        Intrinsics.checkParameterIsNotNull($this$drawnBitmap, "$this$drawnBitmap");
        // createBitmap throws if the view's width or height is 0, for example before it has been
        // measured.
        Bitmap b = Bitmap.createBitmap($this$drawnBitmap.getWidth(),
                $this$drawnBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Lays the view out again at its current bounds before drawing it into the bitmap.
        $this$drawnBitmap.layout($this$drawnBitmap.getLeft(),
                $this$drawnBitmap.getTop(),
                $this$drawnBitmap.getRight(),
                $this$drawnBitmap.getBottom());
        $this$drawnBitmap.draw(canvas);
        Intrinsics.checkExpressionValueIsNotNull(b, "b");
        return b;
    }

    public static final Bitmap scaleFor(Bitmap $this$scaleFor, LottieImageAsset lottie) {
        Intrinsics.checkParameterIsNotNull($this$scaleFor, "$this$scaleFor");
        Intrinsics.checkParameterIsNotNull(lottie, "lottie");
        return Bitmap.createScaledBitmap($this$scaleFor, lottie.getWidth(), lottie.getHeight(), true);
    }

    public static final Bitmap scaleKeepingAspectRatioFor(Bitmap $this$scaleKeepingAspectRatioFor,
                                                          LottieImageAsset lottie) {
        Intrinsics.checkParameterIsNotNull($this$scaleKeepingAspectRatioFor, "$this$scaleKeepingAspectRatioFor");
        Intrinsics.checkParameterIsNotNull(lottie, "lottie");
        // The image is drawn 1.8 times lottie.getHeight() tall, with the width following the source's
        // aspect ratio, centred on an asset-sized output. Example: lottie.getHeight()=100 and a 200x400
        // source give maxHeight 180, a ratio of 0.45
        // and maxWidth 90.
        float maxHeight = lottie.getHeight() * 1.8f;
        float rateHeight = maxHeight / $this$scaleKeepingAspectRatioFor.getHeight();
        float maxWidth = $this$scaleKeepingAspectRatioFor.getWidth() * rateHeight;

        // Truncates rather than rounds, so 90.7 becomes 90.
        int maxWidthInt = (int)maxWidth;
        int maxHeightInt = (int)maxHeight;

        Bitmap blankBitmap = Bitmap.createBitmap(lottie.getWidth(), lottie.getHeight(),
                Bitmap.Config.ARGB_8888);

        float x = (lottie.getWidth() - maxWidth) / 2;
        // With the numbers above, y = (100 - 180) / 2 = -40.
        float y = (lottie.getHeight() - maxHeight) / 2;
        Matrix transform = new Matrix();
        transform.postTranslate(x, y);

        Bitmap toTransform = Bitmap.createScaledBitmap($this$scaleKeepingAspectRatioFor,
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
