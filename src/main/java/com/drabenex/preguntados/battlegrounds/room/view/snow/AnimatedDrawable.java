/*
 * Runs a frame loop for a drawable: start() schedules run() 20 ms ahead, and each run() passes
 * elapsed seconds to animateFrame, invalidates to trigger a redraw, and reschedules itself until
 * stop() unschedules it.
 */
package com.drabenex.preguntados.battlegrounds.room.view.snow;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public abstract class AnimatedDrawable extends Drawable implements Animatable, Runnable {

    private boolean running;
    private long startTime;

    @Override
    public void start() {
        // Prevents repeated start() calls from queuing a second loop.
        if (!isRunning()) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(this, SystemClock.uptimeMillis() + 20);
        }
    }

    @Override
    public void stop() {
        unscheduleSelf(this);
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // Seconds since the last reset, e.g. a tick 20 ms after it gives 0.02.
        float deltaTime = (SystemClock.uptimeMillis() - startTime) / 1000f;
        startTime = SystemClock.uptimeMillis();
        animateFrame(deltaTime);
        // Reset again after the step, so the next delta excludes time spent in animateFrame.
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + 20);
    }

    protected abstract void animateFrame(float deltaTime);

}
