/*
 * Animation layer that plays a gacha boost redeem effect over a button. Construction inflates a
 * layout holding the plus-one text. runRedeemAnimation builds a redeem animation delayed by the
 * given offset and passes it to runAnimation with a RedeemIconAnimationListener carrying this
 * layer, the caller's listener and the boost. The package-visible show methods place a "+amount"
 * label or an animated reward icon just above the button.
 */
package com.drabenex.preguntados.ui.dashboard;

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
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.widgets.OutlineTextView;

public class GachaRedeemAnimationLayerView extends AnimationLayerView {

    private OutlineTextView plusOneText;

    public GachaRedeemAnimationLayerView(Context context) {
        super(context);
        initView();
    }

    public GachaRedeemAnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // attachToRoot true adds the layout's children directly to this view, which the
        // plus_one_text lookup below relies on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_gacha_redeem_animation_layer, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Being clickable, the layer consumes touches that land on it.
        setClickable(true);

        plusOneText = findViewById(R.id.plus_one_text);
    }

    public void runRedeemAnimation(ImageView button,
                                   GachaBoostDTO gachaBoostDTO,
                                   long startOffset,
                                   final RedeemAnimationListener redeemAnimationListener) {
        final Animation gachaRedeemAnimation = PreguntadosAnimations.getGachaRedeemAnimation(1.0f);

        gachaRedeemAnimation.setStartOffset(startOffset);
        // Fill-after keeps the animation's final state on screen once it ends, rather than
        // snapping back.
        gachaRedeemAnimation.setFillAfter(true);

        runAnimation(button, gachaRedeemAnimation, new RedeemIconAnimationListener(this, redeemAnimationListener, gachaBoostDTO));
    }

    final void showPlusOne(int amount, View button, Animation gachaRedeemAnimation) {
        // An amount of 5 shows "+5".
        plusOneText.setText("+" + amount);
        plusOneText.setVisibility(VISIBLE);

        // The label matches the button's height; the cast requires the button's layout params to
        // be RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams orientedLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, button.getHeight());
        orientedLayoutParams.leftMargin = ((RelativeLayout.LayoutParams) button.getLayoutParams()).leftMargin;
        // The label sits 1.125 button heights above the button: top margin 400 and height 80 give
        // 400 - 90 = 310; the int cast truncates, so height 75 gives 84.375 and a 84 pixel shift.
        orientedLayoutParams.topMargin = ((RelativeLayout.LayoutParams) button.getLayoutParams()).topMargin - (int)(1.125f * button.getHeight());
        // A minimum width equal to the button's, with horizontal centering, keeps the text
        // centered over the button.
        plusOneText.setMinWidth(button.getWidth());
        plusOneText.setGravity(Gravity.CENTER_HORIZONTAL);
        plusOneText.setLayoutParams(orientedLayoutParams);

        plusOneText.startAnimation(gachaRedeemAnimation);
    }

    final void showRedeemIcon(RewardType rewardType, View button) {
        ImageView iconImage = new ImageView(getContext());
        // The icon matches the button's size and uses the same above-the-button offset as the
        // plus-one text.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
        layoutParams.leftMargin = ((RelativeLayout.LayoutParams) button.getLayoutParams()).leftMargin;
        layoutParams.topMargin = ((RelativeLayout.LayoutParams) button.getLayoutParams()).topMargin - (int)(1.125f * button.getHeight());
        iconImage.setLayoutParams(layoutParams);
        // Only these four reward types set a drawable, and the start call below expects it to be
        // an AnimationDrawable.
        switch (rewardType) {
            case COINS:
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.coin_redeem_animation_drawable));
                break;
            case GEMS:
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.gem_redeem_animation_drawable));
                break;
            case EXTRA_SHOTS:
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.spin_redeem_animation_drawable));
                break;
            case LIVES:
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.live_redeem_animation_drawable));
                break;
        }
        // Every call adds another ImageView child to the layer; nothing here removes it.
        addView(iconImage);
        ((AnimationDrawable) iconImage.getDrawable()).start();
    }

    /**
     * Standard animation callbacks plus one extra notification, onBoostReadyToRedeem.
     */
    public interface RedeemAnimationListener extends Animation.AnimationListener {

        void onBoostReadyToRedeem();
    }
}
