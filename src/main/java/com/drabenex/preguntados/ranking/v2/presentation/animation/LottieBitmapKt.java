package com.drabenex.preguntados.ranking.v2.presentation.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;

public final class LottieBitmapKt {

    /**
     * The view must already have a non-zero width and height, or createBitmap throws
     * IllegalArgumentException.
     */
    public static final Bitmap getDrawnBitmap(View view){
        Bitmap b = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Re-lays the view at its current bounds before drawing it onto the ARGB_8888 bitmap.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(c);
        return b;
    }

    public static final Bitmap scaleFor(Bitmap source, LottieImageAsset lottie){
        return Bitmap.createScaledBitmap(source,lottie.getWidth(),lottie.getHeight(),true);
    }

    /**
     * The target height is lottie.getHeight() times 1.8, and the width follows the source's aspect ratio.
     * For example, with c() = 100, e() = 100 and a 50x40 source, the factor is 180 / 40 = 4.5.
     * That gives a 225x180 image with dx = -62.5 and dy = -40.
     */
    public static final Bitmap scaleKeepingAspectRatioFor(Bitmap source, LottieImageAsset lottie){
        float sizeMultiplier = 1.8f;
        float desiredHeight = lottie.getHeight() * sizeMultiplier;
        float desiredFactor = desiredHeight / source.getHeight();
        float desiredWidth = source.getWidth() * desiredFactor;
        // The scaled image is centred on an output of the lottie.getWidth() by lottie.getHeight() size.
        Bitmap blankBitmap = Bitmap.createBitmap(lottie.getWidth(), lottie.getHeight(), Bitmap.Config.ARGB_8888);
        float dx = (lottie.getWidth() - desiredWidth) / 2;
        float dy = (lottie.getHeight() - desiredHeight ) / 2;
        Matrix transformationMatrix =  new Matrix();
        transformationMatrix.postTranslate(dx, dy);
        Bitmap scaledImage = Bitmap.createScaledBitmap(source, (int)desiredWidth, (int)desiredHeight, true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(blankBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(scaledImage, transformationMatrix, paint);
        return blankBitmap;
    }

}
