/*
 * Stand-in for the Leonids particle library's ParticleSystem (com.plattysoft.leonids, not served to this build).
 * Written from the trivia rush result screen's calls: a burst of image particles that leave the emitter view's
 * centre over the activity's content, each with a random speed, direction, scale and spin, an optional constant
 * acceleration, fading out at the end of its life and removed then. Only the members that the project calls.
 */
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final Random random = new Random();

    private float minScale = 1f, maxScale = 1f;
    /** Pixels per millisecond. */
    private float minSpeed = 0f, maxSpeed = 0f;
    /** Degrees per second. */
    private float minRotationSpeed = 0f, maxRotationSpeed = 0f;
    /** Pixels per square millisecond, along accelerationAngle (degrees, 0 = right, 90 = down). */
    private float acceleration = 0f;
    private int accelerationAngle = 0;
    private long fadeOutMillis = 0;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setSpeedRange(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        this.fadeOutMillis = millis;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits numParticles (at most maxParticles) at once from the emitter's centre. */
    public void oneShot(View emitter, int numParticles) {
        if (activity == null || emitter == null) {
            return;
        }
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        int[] parentLocation = new int[2];
        int[] emitterLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(emitterLocation);
        Drawable drawable = activity.getResources().getDrawable(drawableRes, activity.getTheme());
        float startX = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f - drawable.getIntrinsicWidth() / 2f;
        float startY = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f - drawable.getIntrinsicHeight() / 2f;
        double accelerationRadians = Math.toRadians(accelerationAngle);
        final float ax = (float) (acceleration * Math.cos(accelerationRadians));
        final float ay = (float) (acceleration * Math.sin(accelerationRadians));

        final List<Particle> particles = new ArrayList<>();
        int count = Math.min(numParticles, maxParticles);
        for (int i = 0; i < count; i++) {
            // Each particle here is its own ImageView added to the activity's content view, while
            // Leonids adds one drawing view to that parent and paints every particle on its
            // canvas. So here the content view gains up to maxParticles children per burst, and
            // they stay until the animation ends.
            ImageView view = new ImageView(activity);
            view.setImageResource(drawableRes);
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            float scale = between(minScale, maxScale);
            view.setScaleX(scale);
            view.setScaleY(scale);
            double direction = Math.toRadians(random.nextInt(360));
            float speed = between(minSpeed, maxSpeed);
            particles.add(new Particle(view, startX, startY, (float) (speed * Math.cos(direction)),
                    (float) (speed * Math.sin(direction)), between(minRotationSpeed, maxRotationSpeed), random.nextInt(360)));
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float alpha = 1f;
            if (fadeOutMillis > 0 && t > timeToLive - fadeOutMillis) {
                alpha = 1f - fadeOutInterpolator.getInterpolation((t - (timeToLive - fadeOutMillis)) / fadeOutMillis);
            }
            for (Particle particle : particles) {
                particle.moveTo(t, ax, ay, alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (Particle particle : particles) {
                    parent.removeView(particle.view);
                }
            }
        });
        for (Particle particle : particles) {
            particle.moveTo(0f, ax, ay, 1f);
        }
        animator.start();
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private static final class Particle {
        final ImageView view;
        final float x, y, vx, vy, rotationSpeed, rotation;

        Particle(ImageView view, float x, float y, float vx, float vy, float rotationSpeed, float rotation) {
            this.view = view;
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.rotationSpeed = rotationSpeed;
            this.rotation = rotation;
        }

        void moveTo(float t, float ax, float ay, float alpha) {
            view.setTranslationX(x + vx * t + 0.5f * ax * t * t);
            view.setTranslationY(y + vy * t + 0.5f * ay * t * t);
            view.setRotation(rotation + rotationSpeed * t / 1000f);
            view.setAlpha(alpha);
        }
    }
}
