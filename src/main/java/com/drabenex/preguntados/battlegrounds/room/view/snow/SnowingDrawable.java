/*
 * Draws a snowfall by moving and recycling a fixed pool of flakes. Each tick advances every active
 * flake by speed times elapsed seconds and returns flakes past the bottom of the bounds to the
 * idle stack. Every quarter second it starts one idle flake at the top with random speed, scale,
 * angle and spin, and draw() renders the shared flake drawable once per active flake.
 */
package com.drabenex.preguntados.battlegrounds.room.view.snow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.pro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class SnowingDrawable extends AnimatedDrawable {

    private Drawable flakeDrawable;

    private Random random;
    private List<SnowFlake> flakes;
    /**
     * Pool of 50 reusable flakes; active plus idle always totals 50, which caps how many fall at
     * once.
     */
    private Stack<SnowFlake> idleFlakes;

    private float elapsedTime = 0f;

    public SnowingDrawable(Context context) {
        flakeDrawable = ContextCompat.getDrawable(context, R.drawable.snow_circle_drawable);
        flakeDrawable.setBounds(0, 0, flakeDrawable.getIntrinsicWidth(), flakeDrawable.getIntrinsicHeight());
        random = new Random();
        flakes = new ArrayList<>();
        idleFlakes = new Stack<>();
        for (int i = 0; i < 50; ++i)
            idleFlakes.push(new SnowFlake());
    }

    @Override
    public void draw(Canvas canvas) {
        for (SnowFlake flake : flakes)
            drawFlake(canvas, flake);
    }

    private void drawFlake(Canvas canvas, SnowFlake flake) {
        canvas.save();
        canvas.translate(flake.getPositionX(), flake.getPositionY());
        // The flake is drawn at the origin after translate, so rotating and scaling about half its
        // bounds spins it around its own center.
        canvas.rotate(flake.getAngle(), flakeDrawable.getBounds().width() / 2, flakeDrawable.getBounds().height() / 2);
        canvas.scale(flake.getScaleFactor(), flake.getScaleFactor(), flakeDrawable.getBounds().width() / 2, flakeDrawable.getBounds().height() / 2);
        flakeDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        flakeDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        flakeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void animateFrame(float deltaTime) {
        List<SnowFlake> pendingToRemove = new ArrayList<>();
        for (SnowFlake flake : flakes) {
            if (flake.getPositionY() > getBounds().height()) {
                pendingToRemove.add(flake);
            } else {
                flake.setPositionY(flake.getPositionY() + (flake.getFallingSpeed() * deltaTime));
                flake.setAngle((flake.getAngle() + (flake.getRotationSpeed() * deltaTime)) % 360f);
            }
        }

        // Removal happens in a second pass because changing the list inside the for-each above
        // would throw ConcurrentModificationException.
        for (SnowFlake flake : pendingToRemove) {
            flakes.remove(flake);
            idleFlakes.push(flake);
        }

        elapsedTime += deltaTime;
        // Spawns at most one flake each time 0.25 s is crossed; with 20 ms ticks that is about
        // every 13th tick, and none while the pool is empty.
        if (elapsedTime > 0.25f) {
            int flakesToCreate = Math.min(idleFlakes.size(), 1);
            for (int i = 0; i < flakesToCreate; ++i) {
                SnowFlake flake = idleFlakes.pop();
                float randomPositionX = random.nextFloat();
                // X spans 0 to width minus flake width, e.g. bounds 1000 and flake 40 give 0 to
                // 960, keeping the flake inside horizontally.
                flake.configure((getBounds().width() - flakeDrawable.getBounds().width()) * randomPositionX,
                        0,
                        randomInt(50, 100),
                        randomFloat(0.75f, 1.25f),
                        randomFloat(0, 360f),
                        randomFloat(-100f, 100f));
                flakes.add(flake);
            }
            elapsedTime = 0;
        }
    }

    private float randomFloat(float min, float max) {
        return random.nextFloat() * (max - min) + min;
    }

    /**
     * Returns a float in [min, max), not a whole number; 50 and 100 give speeds such as 73.4.
     */
    private float randomInt(int min, int max) {
        return random.nextFloat() * (max - min) + min;
    }

}
