package com.drabenex.preguntados.ui.dashboard;

import android.view.View;
import android.view.animation.Animation;

import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;

/**
 * The redeem animation's listener: when the button's animation ends, the layer shows the "+amount" text (on its own
 * plus one animation, whose end is the redeem's end) and the reward's icon above the button, and the boost is ready to
 * be redeemed.
 */
final class RedeemIconAnimationListener implements AnimationLayerView.AnimationListener {
    private final GachaRedeemAnimationLayerView layerView;
    private final GachaRedeemAnimationLayerView.RedeemAnimationListener redeemAnimationListener;
    private final GachaBoostDTO gachaBoostDTO;

    RedeemIconAnimationListener(GachaRedeemAnimationLayerView layerView,
                                GachaRedeemAnimationLayerView.RedeemAnimationListener redeemAnimationListener,
                                GachaBoostDTO gachaBoostDTO) {
        this.layerView = layerView;
        this.redeemAnimationListener = redeemAnimationListener;
        this.gachaBoostDTO = gachaBoostDTO;
    }

    @Override
    public void onAnimationStart(Animation animation, View v) {
        redeemAnimationListener.onAnimationStart(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation, View v) {
        redeemAnimationListener.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationEnd(Animation animation, View button) {
        Animation plusOneAnimation = PreguntadosAnimations.getGachaPlusOneAnimation();
        plusOneAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation plusOne) {
            }

            @Override
            public void onAnimationRepeat(Animation plusOne) {
            }

            @Override
            public void onAnimationEnd(Animation plusOne) {
                redeemAnimationListener.onAnimationEnd(plusOne);
            }
        });
        layerView.showPlusOne(gachaBoostDTO.getAmount(), button, plusOneAnimation);
        layerView.showRedeemIcon(gachaBoostDTO.getType(), button);
        redeemAnimationListener.onBoostReadyToRedeem();
    }
}
