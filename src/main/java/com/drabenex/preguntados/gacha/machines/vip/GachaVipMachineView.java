/*
 * Draws the VIP machine. It uses its own layout and front and back images, two swinging side
 * lights, a flashing border and a price label. refreshUi shows or hides the lights according to
 * the machine's active flag, and when the machine is active it rewrites the price and starts the
 * animations. loadAssets skips loading cards when the machine is sold out. isLoadingFinished
 * always reports true.
 */
package com.drabenex.preguntados.gacha.machines.vip;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineView;

public class GachaVipMachineView extends GachaMachineView {

    /**
     * Swing limits in degrees. The clockwise light goes from -15 to 30 and the other from 15 to
     * -30.
     */
    private static final int ROTATING_LIGHTS_START_ANGLE = 15;
    private static final int ROTATING_LIGHTS_END_ANGLE = 30;
    private static final int ROTATING_LIGHTS_ANIM_DURATION_MILLIS = 1000;
    private ImageView machineLightRight;
    private ImageView machineLightLeft;
    private ImageView flashingBorderLights;

    public GachaVipMachineView(Context context) {
        super(context);
        initViews(context);
    }

    public GachaVipMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    public void loadAssets() {
        // A sold-out machine has no cards to load, so it goes straight to the loading-finished
        // check.
        if (mGachaMachineDTO.getStatus() != GachaMachineStatus.SOLD_OUT) {
            loadCards();
        } else {
            checkLoadingFinished();
        }
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        // INVISIBLE rather than GONE keeps the space of the hidden lights in the layout while the
        // machine is inactive.
        setLightsVisible(mGachaMachineDTO.isActive());
        if (mGachaMachineDTO.isActive()) {
            showPrice(mGachaMachineDTO.getPrice());
            startLightsAnimation();
        }
    }

    @Override
    public void applyImageDrawables() {
        mFrontImage.setImageResource(R.drawable.machine_machine_vip_front);
        mBackImage.setImageResource(R.drawable.machine_machine_vip_back);
    }

    public final void initViews(Context context) {
        // The layout is inflated with this view as its root before findViews and the lookups below
        // run, since those lookups resolve ids inside it.
        inflate(context, R.layout.view_gacha_vip_machine, this);
        findViews();
        machineLightRight = (ImageView) findViewById(R.id.machine_lights_right);
        machineLightLeft = (ImageView) findViewById(R.id.machine_lights_left);
        flashingBorderLights = (ImageView) findViewById(R.id.gacha_machine_background_flashing_lights);
    }

    @Override
    public boolean isLoadingFinished() {
        return true;
    }

    /**
     * Pivot is half the view's width and its full height, meaning the bottom centre. With INFINITE
     * repeats and REVERSE mode, the clockwise light swings from -15° to 30° over 1000 ms and then
     * back, forever.
     */
    public Animation createRotationAnimation(boolean clockwise) {
        Animation anim;
        if (clockwise) {
            anim = new RotateAnimation(-ROTATING_LIGHTS_START_ANGLE, ROTATING_LIGHTS_END_ANGLE,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        } else {
            anim = new RotateAnimation(ROTATING_LIGHTS_START_ANGLE, -ROTATING_LIGHTS_END_ANGLE,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        }
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(ROTATING_LIGHTS_ANIM_DURATION_MILLIS);
        return anim;
    }

    public void showPrice(int price) {
        // The price is stored in the DTO first and the label reads it back, so the label and later
        // refreshUi calls show the same value.
        this.mGachaMachineDTO.setPrice(price);
        mGemIndicator.setText(String.valueOf(mGachaMachineDTO.getPrice()));
    }

    public final void startLightsAnimation() {
        // The right light gets the counter-clockwise swing and the left the clockwise one, so the
        // two swing as mirror images. The border image's drawable must be an AnimationDrawable for
        // the cast below.
        machineLightRight.startAnimation(createRotationAnimation(false));
        machineLightLeft.startAnimation(createRotationAnimation(true));
        ((AnimationDrawable) flashingBorderLights.getDrawable()).start();
    }

    public final void setLightsVisible(boolean visible) {
        machineLightLeft.setVisibility(visible ? VISIBLE : INVISIBLE);
        machineLightRight.setVisibility(visible ? VISIBLE : INVISIBLE);
        flashingBorderLights.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
