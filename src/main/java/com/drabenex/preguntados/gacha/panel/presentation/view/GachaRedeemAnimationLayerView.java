/*
 * Overlay that plays the redeem sequence on a slot image. The inherited runAnimation plays a
 * delayed redeem animation. When it ends, the layer places a "+N" label and an animated reward
 * icon above the slot, signals onBoostReadyToRedeem, and starts the plus-one animation, which
 * plays a success sound as it begins. The caller's onAnimationEnd fires at the end of the plus-one
 * animation, not the redeem animation. Placement copies the margins of the animated view, so that
 * view must carry RelativeLayout.LayoutParams.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.enums.RewardType;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.styleguide.text.TextView;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.dashboard.AnimationLayerView;

import kotlin.Unit;

public class GachaRedeemAnimationLayerView extends AnimationLayerView {

    private static final float sAnimationTranslationPercentage = 1f;

    /**
     * One label shared by every redeem; each call gives it new text, a new position and a new
     * animation.
     */
    private TextView plusOneTextView;

    public GachaRedeemAnimationLayerView(Context context) {
        super(context);
        initView();
    }

    public GachaRedeemAnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Inflated with this view as parent, and the layout must contain plus_one_text.
        LayoutInflater.from(getContext()).inflate(R.layout.view_gacha_redeem_animation_layer, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Being clickable makes the layer consume the touches that land on it.
        setClickable(true);
        plusOneTextView = findViewById(R.id.plus_one_text);
    }

    public final void showPlusOne(int boostAmount, View slotImage, Animation plusOneAnimation) {
        // For example, an amount of 1 shows "+1".
        plusOneTextView.setText("+" + boostAmount);
        plusOneTextView.setVisibility(VISIBLE);

        // The label is as tall as the slot, and at least as wide with centered text, so the label
        // is centered over the slot.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, slotImage.getHeight());
        params.leftMargin = ((RelativeLayout.LayoutParams) slotImage.getLayoutParams()).leftMargin;
        // Lifted by 1.125 slot heights, truncated to int. An 80 px slot at topMargin 200 puts the
        // label at 200 - 90 = 110.
        params.topMargin = ((RelativeLayout.LayoutParams) slotImage.getLayoutParams()).topMargin - (int) (slotImage.getHeight() * 1.125f);
        plusOneTextView.setMinWidth(slotImage.getWidth());
        plusOneTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        plusOneTextView.setLayoutParams(params);
        plusOneTextView.startAnimation(plusOneAnimation);
    }

    public final void addRewardIcon(RewardType rewardType, View slotImage) {
        ImageView rewardIcon = new ImageView(getContext());
        // Same size as the slot and the same offset as the label, so the icon sits in the label's
        // area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(slotImage.getWidth(), slotImage.getHeight());
        params.leftMargin = ((RelativeLayout.LayoutParams) slotImage.getLayoutParams()).leftMargin;
        params.topMargin = ((RelativeLayout.LayoutParams) slotImage.getLayoutParams()).topMargin - (int) (slotImage.getHeight() * 1.125f);
        rewardIcon.setLayoutParams(params);

        // Each of the four listed reward types maps to its own frame-animation drawable, which
        // starts right after the icon is added.
        switch (rewardType) {
            case GEMS:
                rewardIcon.setImageDrawable(getResources().getDrawable(R.drawable.gem_redeem_animation_drawable));
                break;
            case EXTRA_SHOTS:
                rewardIcon.setImageDrawable(getResources().getDrawable(R.drawable.spin_redeem_animation_drawable));
                break;
            case COINS:
                rewardIcon.setImageDrawable(getResources().getDrawable(R.drawable.coin_redeem_animation_drawable));
                break;
            case LIVES:
                rewardIcon.setImageDrawable(getResources().getDrawable(R.drawable.live_redeem_animation_drawable));
                break;
        }
        // A new icon child is added on every call and is not removed in this class.
        addView(rewardIcon);
        ((AnimationDrawable) rewardIcon.getDrawable()).start();
    }

    public void runRedeemAnimation(final ImageView slotView,
                                   final GachaBoostDTO gachaBoost,
                                   long startOffset,
                                   final RedeemAnimationListener animationListener) {
        Animation redeemAnimation = PreguntadosAnimations.getGachaRedeemAnimation(sAnimationTranslationPercentage);
        // Setting the start offset delays the redeem animation by that many milliseconds.
        redeemAnimation.setStartOffset(startOffset);
        // Fill-after keeps the final transformation, so the slot image stays where the redeem
        // animation left it.
        redeemAnimation.setFillAfter(true);
        runAnimation(slotView, redeemAnimation, new AnimationLayerView.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0, View view) {
                // Start and repeat events of the redeem animation are passed straight to the
                // caller.
                animationListener.onAnimationStart(arg0);
            }

            @Override
            public void onAnimationRepeat(Animation arg0, View view) {
                animationListener.onAnimationRepeat(arg0);
            }

            @Override
            public void onAnimationEnd(Animation arg0, View animatedView) {
                // A fresh plus-one animation is built for each redeem, so each has its own
                // listener.
                Animation plusOneAnimation = PreguntadosAnimations.getGachaPlusOneAnimation();
                plusOneAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The sound is tied to the start of the plus-one animation; the callback
                        // returns Unit to satisfy the Kotlin function type.
                        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REDEEM_SUCCESS, () -> Unit.INSTANCE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The caller learns that the whole sequence has ended here, after the
                        // label animation finishes.
                        animationListener.onAnimationEnd(animation);
                    }
                });
                // Label and icon are placed from the view reported by runAnimation.
                // onBoostReadyToRedeem is then called at once, before the plus-one animation
                // completes.
                showPlusOneOn(GachaRedeemAnimationLayerView.this, gachaBoost.getAmount(), animatedView, plusOneAnimation);
                addRewardIconOn(GachaRedeemAnimationLayerView.this, gachaBoost.getType(), animatedView);
                animationListener.onBoostReadyToRedeem();
            }
        });
    }

    /**
     * Static helpers that only delegate to the instance methods on the given layer.
     */
    public static void showPlusOneOn(GachaRedeemAnimationLayerView slotLayerView, int amount, View animatedView, Animation plusOneAnimation) {
        slotLayerView.showPlusOne(amount, animatedView, plusOneAnimation);
    }

    public static void addRewardIconOn(GachaRedeemAnimationLayerView slotLayerView, RewardType rewardType, View animatedView) {
        slotLayerView.addRewardIcon(rewardType, animatedView);
    }

    /**
     * The caller receives start and repeat from the redeem animation, end from the plus-one
     * animation, and a separate ready signal in between.
     */
    public interface RedeemAnimationListener extends Animation.AnimationListener {
        void onBoostReadyToRedeem();
    }
}
