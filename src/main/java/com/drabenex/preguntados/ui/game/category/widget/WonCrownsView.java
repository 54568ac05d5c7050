/*
 * Shows crowns won toward the next crown as a `ChargeLoaderView` next to a crown icon, and can be
 * used as a holeable view. It reads the same `ChargeLoaderView` styled attributes, builds its
 * children, then pushes the max charges and duration into the loader. It registers itself for the
 * loader's end-of-animation callback. When the animation finishes it plays a crown sound if the
 * count equals the max, updates the icon, and forwards the event to an optional outside listener.
 * The counts, sounds and icon state all rest on `currentCrowns`.
 */
package com.drabenex.preguntados.ui.game.category.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

public class WonCrownsView extends ConstraintLayout implements HoleableView {

    private static final int DEFAULT_NUMBER_OF_CHARGES = 3;
    private int currentCrowns;
    private int maxNumberOfCharges;
    private int animDuration;

    private ChargeLoaderView chargeLoader;
    private ImageView crownIcon;

    private ClassicGameSoundsPlayer soundsPlayer;
    private Optional<ChargeLoaderView.AnimationListener> animationListener;

    public WonCrownsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public WonCrownsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {
    }

    @Override
    public void accept(HoleableVisitor visitor) {
        // Only the crown icon and the loader's progress bar are handed to the visitor.
        visitor.visit(crownIcon);
        visitor.visit(chargeLoader.getProgressBar());
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_won_crowns, this, true);
        chargeLoader = view.findViewById(R.id.chargeLoader);
        crownIcon = view.findViewById(R.id.crownIcon);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        // Created before the views so sounds can play as soon as the loader animates.
        soundsPlayer = new ClassicGameSoundsPlayer();
        animationListener = Optional.empty();
        // Without attributes, `maxNumberOfCharges` and `animDuration` stay 0, and that is what
        // `setupChargeLoader` passes on.
        if (attributeSet != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attributeSet, R.styleable.ChargeLoaderView);
            maxNumberOfCharges = styledAttrs.getInteger(R.styleable.ChargeLoaderView_eterNumberOfCharges, DEFAULT_NUMBER_OF_CHARGES);
            animDuration = styledAttrs.getInt(R.styleable.ChargeLoaderView_eterAnimDurationMillis, ChargeLoaderView.PROGRESS_ANIM_DURATION);
            styledAttrs.recycle();
        }
        initViews(context);
        // Must follow `initViews`, since it uses `chargeLoader`. It overrides the max and duration
        // the loader read from its own XML attributes.
        setupChargeLoader();
    }

    public final boolean isFullyCharged() {
        // Compares the unclamped stored count with the max. For example, with max 3 only a count
        // of exactly 3 is full.
        return currentCrowns == maxNumberOfCharges;
    }

    public final void onChargeAnimationFinished() {
        if (isFullyCharged()) {
            playCrownSound();
        }
        updateCrownIcon();
        // Runs after the icon update, so an outside listener sees the final icon state.
        animationListener.ifPresent(ChargeLoaderView.AnimationListener::onAnimationFinished);
    }

    public final void playChargeSound() {
        soundsPlayer.play(ClassicGameSound.CARGA_PUNTO);
    }

    public ChargeLoaderView.AnimationListener getAnimationListener() {
        // Returns null when no listener is set.
        return animationListener.isPresent() ? animationListener.get() : null;
    }

    public int getCurrentCrowns() {
        return currentCrowns;
    }

    public final void playCrownSound() {
        soundsPlayer.play(ClassicGameSound.CORONA);
    }

    public final void updateCrownIcon() {
        crownIcon.setImageResource(isFullyCharged() ? R.drawable.wheel_crown_full : R.drawable.wheel_crown_empty);
        // Slightly transparent (0.8) until full, then fully opaque.
        crownIcon.setAlpha(isFullyCharged() ? 1f : 0.8f);
    }

    public final void setupChargeLoader() {
        chargeLoader.setMaxCharges(maxNumberOfCharges);
        chargeLoader.setAnimDuration(animDuration);
        // The loader keeps a single listener, so this routes its end event through
        // `onChargeAnimationFinished`.
        chargeLoader.addAnimationListener(this::onChargeAnimationFinished);
    }

    public final void animateCrowns() {
        chargeLoader.setCharges(currentCrowns);
    }

    public void removeAnimationListener() {
        this.animationListener = Optional.empty();
    }

    public void setAnimationListener(ChargeLoaderView.AnimationListener animationListener) {
        this.animationListener = Optional.of(animationListener);
    }

    /**
     * The flag only decides whether the charge sound plays; the progress animation runs either
     * way.
     */
    public void showWonCrowns(int currentCrowns, boolean withAnimation) {
        this.currentCrowns = currentCrowns;
        if (withAnimation) {
            playChargeSound();
        }
        animateCrowns();
    }

    public void showWonCrownsWithoutAnimation(int currentCrowns) {
        // Cancelling makes the loader fire its end callback, so `onChargeAnimationFinished` runs
        // with the previous count before the new count is stored.
        chargeLoader.stopProgress();
        this.currentCrowns = currentCrowns;
        updateCrownIcon();
        // The icon uses the raw count, while the loader clamps it to 0..max before setting the
        // bar.
        chargeLoader.setChargesWithoutAnimation(currentCrowns);
    }
}
