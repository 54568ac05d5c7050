package com.drabenex.preguntados.ranking.v1.presentation.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.airbnb.lottie.g_2;

import f.e0.d.m;

public final class LottieBitmapKt {

    public static final Bitmap getDrawnBitmap(View $this$drawnBitmap) {
        m.b($this$drawnBitmap, "$this$drawnBitmap");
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
        m.a(b, "b");
        return b;
    }

    public static final Bitmap scaleFor(Bitmap $this$scaleFor, g_2 lottie) {
        m.b($this$scaleFor, "$this$scaleFor");
        m.b(lottie, "lottie");
        return Bitmap.createScaledBitmap($this$scaleFor, lottie.e(), lottie.c(), true);
    }

    public static final Bitmap scaleKeepingAspectRatioFor(Bitmap $this$scaleKeepingAspectRatioFor,
                                                          g_2 lottie) {
        m.b($this$scaleKeepingAspectRatioFor, "$this$scaleKeepingAspectRatioFor");
        m.b(lottie, "lottie");
        // The output height is 1.8 times lottie.c(), and the width follows the source's aspect
        // ratio. Example: lottie.c()=100 and a 200x400 source give maxHeight 180, a ratio of 0.45
        // and maxWidth 90.
        float maxHeight = lottie.c() * 1.8f;
        float rateHeight = maxHeight / $this$scaleKeepingAspectRatioFor.getHeight();
        float maxWidth = $this$scaleKeepingAspectRatioFor.getWidth() * rateHeight;

        // Truncates rather than rounds, so 90.7 becomes 90.
        int maxWidthInt = (int)maxWidth;
        int maxHeightInt = (int)maxHeight;

        Bitmap blankBitmap = Bitmap.createBitmap(maxWidthInt, maxHeightInt,
                Bitmap.Config.ARGB_8888);

        float x = (lottie.e() - maxWidth) / 2;
        // With the numbers above, y = (100 - 180) / 2 = -40.
        float y = (lottie.c() - maxHeight) / 2;
        Matrix transform = new Matrix();
        transform.postTranslate(x, y);

        Bitmap toTransform = Bitmap.createScaledBitmap($this$scaleKeepingAspectRatioFor,
                maxWidthInt, maxHeightInt, true);

        Canvas canvas = new Canvas();
        canvas.setBitmap(blankBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(toTransform, transform, paint);

        m.a(blankBitmap, "blankBitmap");
        return blankBitmap;
    }
}
