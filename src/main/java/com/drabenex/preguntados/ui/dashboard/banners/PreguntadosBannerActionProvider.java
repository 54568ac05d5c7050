package com.drabenex.preguntados.ui.dashboard.banners;

import android.app.Activity;
import android.app.Dialog;

import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.factory.Promotions;
import com.drabenex.preguntados.promotion.ui.BannerPromotionBuyDialogV2;
import com.drabenex.preguntados.social.FacebookLikeDialogV2;
import com.drabenex.preguntados.social.TwitterFollowDialogV2;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.view.PacksDialog;

/**
 * Opens the pop-up that a promo link names, as the banner action provider V2 opens a banner's
 * pop-up: a packs target opens the packs dialog, a promotion that has not expired its buy dialog,
 * and otherwise the Twitter or Facebook dialog that the target names.
 */
public class PreguntadosBannerActionProvider {

    private final Activity activity;
    private final PacksTargetParser packsTargetParser;
    private Dialog popUp;

    public PreguntadosBannerActionProvider(Activity activity, PacksTargetParser packsTargetParser) {
        this.activity = activity;
        this.packsTargetParser = packsTargetParser;
    }

    /**
     * The promotion runs for expirationMs from receivedTimeMs.
     */
    public void handleOpenPopUpAction(String target, long expirationMs, long receivedTimeMs) {
        if (popUp != null && popUp.isShowing()) {
            return;
        }
        Promotion promotion = System.currentTimeMillis() < receivedTimeMs + expirationMs
                ? buildPromotion(target, expirationMs, receivedTimeMs) : null;
        if (packsTargetParser.isValidPackAction(target)) {
            String imageName = packsTargetParser.getImageFrom(target).get() + "_"
                    + ResourceManager.getScreenDensity(activity, ResourceManager.ScreenDensity.XXHDPI).getValue() + ".png";
            popUp = new PacksDialog(activity, imageName, packsTargetParser.getProductIdFrom(target).get());
        } else if (promotion != null) {
            popUp = new BannerPromotionBuyDialogV2(activity, promotion);
        } else if ("follow_twitter".equals(target)) {
            popUp = new TwitterFollowDialogV2(activity);
        } else if ("like_facebook".equals(target)) {
            popUp = new FacebookLikeDialogV2(activity);
        } else {
            return;
        }
        popUp.show();
    }

    private Promotion buildPromotion(String target, long expirationMs, long receivedTimeMs) {
        try {
            return Promotions.provideFactory().build(target, receivedTimeMs, expirationMs);
        } catch (IllegalArgumentException unknownTarget) {
            return null;
        }
    }

    public void destroy() {
        if (popUp != null && popUp.isShowing()) {
            popUp.dismiss();
        }
    }
}
