/*
 * Builds the text, image and button visibility for the tournament second-chance offer. One boolean
 * chooses between paying with coins and watching a video, and that choice sets which button shows,
 * which image is used and which subtitle is used. The title is the same in both cases. Strings
 * come through the injected ResourceProvider, so the class can be built and tested without a
 * Context.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model;

import com.drabenex.preguntados.pro.R;

public class TournamentSecondChanceViewModel {

    private final boolean buyWithCoins;
    private final int price;
    private final ResourceProvider resourceProvider;

    public TournamentSecondChanceViewModel(boolean buyWithCoins, int price, ResourceProvider resourceProvider) {
        this.buyWithCoins = buyWithCoins;
        this.price = price;
        this.resourceProvider = resourceProvider;
    }

    public String title() {
        return resourceProvider.getString(R.string.second_chance_title_03);
    }

    public String subtitle() {
        return resourceProvider.getString(subtitleTextResId());
    }

    /**
     * Plain decimal text; for example, a price of 50 gives "50".
     */
    public String price() {
        return String.valueOf(price);
    }

    /**
     * For any instance, exactly one of this and isBuyWithCoinsVisible is true.
     */
    public boolean isWatchVideoVisible() {
        return !buyWithCoins;
    }

    public boolean isBuyWithCoinsVisible() {
        return buyWithCoins;
    }

    public int image() {
        return buyWithCoins ? R.drawable.willy_secondchance_pro : R.drawable.willy_second_chance;
    }

    private int subtitleTextResId() {
        return buyWithCoins ? R.string.second_chance_text_06 : R.string.second_chance_text_05;
    }
}
