/*
 * Draws one animation part from a shared atlas bitmap, placing, scaling, rotating and fading it
 * according to the part's frame at a given index.
 */
package com.drabenex.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.drabenex.animation.loader.EterAnimation;
import com.drabenex.animation.loader.Frame;
import com.drabenex.animation.loader.Part;
import com.drabenex.animation.textureloader.SpriteTexture;

public class Sprite {

    private final Part part;
    private final Bitmap atlas;
    private final Paint paint;
    private final float halfWidth;
    private final float halfHeight;
    private final Rect srcRect;
    private final Rect dstRect;
    private final EterAnimation.Size animationSize;
    /**
     * Unrotated sprite height, used to shift a rotated region back into place; the constructor's
     * local height shadows it.
     */
    private final int height;
    private final boolean isRotated;

    public Sprite(Bitmap atlas, Part part, EterAnimation.Size animationSize) {
        this.atlas = atlas;
        this.part = part;
        this.animationSize = animationSize;
        this.paint = new Paint();

        SpriteTexture sprite = part.getTextureRegion();
        halfWidth = sprite.width / 2f;
        halfHeight = sprite.height / 2f;
        height = sprite.height;
        isRotated = sprite.rotated;

        // A rotated atlas region is stored with width and height swapped, so both rectangles use
        // the swapped sizes.
        int width = isRotated ? height : sprite.width;
        int height = isRotated ? sprite.width : sprite.height;
        srcRect = new Rect(sprite.x, sprite.y, sprite.x + width, sprite.y + height);
        dstRect = new Rect(0, 0, width, height);
    }

    public void draw(Canvas canvas, int index) {
        Frame frame = part.getFrame(index);

        // A part with no frame at this index is not drawn.
        if (frame != null) {
            canvas.save();
            // Frame positions are fractions of the animation size, and subtracting half the sprite
            // size centers the part. For example, 0.5 of width 200 with a 40-wide sprite gives x
            // 80.
            canvas.translate(frame.getPosX() * animationSize.width - halfWidth, frame.getPosY() * animationSize.height - halfHeight);
            canvas.scale(frame.getScaleX(), frame.getScaleY(), halfWidth, halfHeight);
            canvas.rotate(frame.getRotation(), halfWidth, halfHeight);

            // Turns the sideways atlas region upright, then shifts it back into the sprite box.
            if (isRotated) {
                canvas.rotate(-90);
                canvas.translate(-height, 0f);
            }

            // Maps alpha from 0..1 to 0..255, e.g. 0.5 gives 127.
            paint.setAlpha((int) (frame.getAlpha() * 255));
            canvas.drawBitmap(atlas, srcRect, dstRect, paint);
            canvas.restore();
        }
    }
}
