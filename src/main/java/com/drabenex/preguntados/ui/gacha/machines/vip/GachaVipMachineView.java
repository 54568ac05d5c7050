/*
 * Draws the VIP variant of a gacha machine. Its layout adds two swinging light images and a
 * flashing background to the base views. It always reports loading as finished. During setup, a
 * machine that is not sold out gets its cards bound; a sold-out machine goes straight to
 * tryFinishLoading. On each view update, the lights are visible only while the machine is active;
 * an active machine also shows its price and starts the swing and flash animations. showPrice
 * writes the price into the machine model before the gem counter shows it.
 */
package com.drabenex.preguntados.ui.gacha.machines.vip;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaMachineView;

public class GachaVipMachineView extends GachaMachineView {

    private ImageView machineLightsLeft;
    private ImageView machineLightsRight;
    private ImageView flashingLights;

    public GachaVipMachineView(Context context) {
        super(context);
        initView(context);
    }

    public GachaVipMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public boolean isLoadingFinished() {
        // Returns true whatever the machine's state.
        return true;
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_gacha_vip_machine, this);
        // Inflating first puts the layout's views in place for bindViews and for the lookups
        // below.
        bindViews();
        machineLightsRight = findViewById(R.id.machine_lights_right);
        machineLightsLeft = findViewById(R.id.machine_lights_left);
        flashingLights = findViewById(R.id.gacha_machine_background_flashing_lights);
    }

    /**
     * INVISIBLE, not GONE, so hidden lights still take up their layout space.
     */
    private void setLightsVisible(boolean visible) {
        machineLightsLeft.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        machineLightsRight.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        flashingLights.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void startLightAnimations() {
        machineLightsRight.startAnimation(createLightRotation(false));
        machineLightsLeft.startAnimation(createLightRotation(true));
        // The cast throws ClassCastException if the image's drawable is not an AnimationDrawable.
        AnimationDrawable flashingLightsDrawable = (AnimationDrawable) flashingLights.getDrawable();
        flashingLightsDrawable.start();
    }

    @Override
    protected void setupMachine() {
        if (gachaMachine.getStatus() != GachaMachineStatus.SOLD_OUT) {
            bindCards();
        } else {
            tryFinishLoading();
        }
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        setLightsVisible(gachaMachine.isActive());
        // An inactive machine only has its lights hidden; animations already running are not
        // stopped here.
        if (gachaMachine.isActive()) {
            showPrice(gachaMachine.getPrice());
            startLightAnimations();
        }

    }

    @Override
    protected void applyImages() {
        frontImageView.setImageResource(R.drawable.machine_machine_vip_front);
        backgroundImageView.setImageResource(R.drawable.machine_machine_vip_back);
    }

    public void showPrice(int price) {
        // The price is stored on the model and the text is read back from it, so the counter
        // always matches the model.
        gachaMachine.setPrice(price);
        gemsIndicator.setText(String.valueOf(gachaMachine.getPrice()));
    }

    /**
     * Swings the image about its bottom-centre pivot, at 50% of its width and 100% of its height.
     * Forward goes from 15 to -30 degrees and reverse from -15 to 30 degrees. Each leg takes 1000
     * ms and the swing repeats back and forth forever. The right lights use forward and the left
     * lights use reverse, so the two sides swing as mirror images.
     */
    Animation createLightRotation(boolean reverse) {
        RotateAnimation animation = new RotateAnimation(reverse ? -15f : 15f,
                reverse ? 30f : -30f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(1000);
        return animation;
    }

}
