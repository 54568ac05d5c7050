/*
 * Singleton catalogue of mission screen images. Each getter builds a new AssetNames that pairs a
 * relative path under missionsV4/ with an Android drawable resource id from R. The getters take no
 * arguments and share no state, so they can be called in any order, and repeated calls give equal
 * arguments but distinct objects. Path file names and drawable names follow different schemes, so
 * find an asset by its method rather than by deriving one name from the other.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.assets;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.resources.loading.infrastructure.representation.AssetNames;

public final class MissionAssetNames {

    public static final MissionAssetNames INSTANCE = new MissionAssetNames();

    private MissionAssetNames() {
    }

    /**
     * Entry icon for missions, paired with the mission_button drawable.
     */
    public final AssetNames getButtonFileName() {
        return new AssetNames("missionsV4/missions_icon.png", R.drawable.mission_button);
    }

    /**
     * First of three start images, each a separate file under the missions_start_ prefix.
     */
    public final AssetNames getStartSpaceshipFileName() {
        return new AssetNames("missionsV4/missions_start_spaceship.png", R.drawable.mission_v3_start_spaceship);
    }

    public final AssetNames getStartCharacterFileName() {
        return new AssetNames("missionsV4/missions_start_characters.png", R.drawable.mission_v3_start_characters);
    }

    public final AssetNames getStartPlanetsFileName() {
        return new AssetNames("missionsV4/missions_start_planets.png", R.drawable.mission_v3_start_planets);
    }

    /**
     * The shared background's path says common, while its drawable is named fondo_misiones_2.
     */
    public final AssetNames getBackgroundFileName() {
        return new AssetNames("missionsV4/missions_common_background.png", R.drawable.fondo_misiones_2);
    }

    /**
     * Four character detail images, one per character name, each following the
     * missions_detail_<name>.png path pattern.
     */
    public final AssetNames getAlCharacterFileName() {
        return new AssetNames("missionsV4/missions_detail_al.png", R.drawable.al_misiones_2);
    }

    public final AssetNames getWillyCharacterFileName() {
        return new AssetNames("missionsV4/missions_detail_willy.png", R.drawable.willy_misiones_2);
    }

    public final AssetNames getHectorCharacterFileName() {
        return new AssetNames("missionsV4/missions_detail_hector.png", R.drawable.hector_misiones_2);
    }

    public final AssetNames getPopCharacterFileName() {
        return new AssetNames("missionsV4/missions_detail_pop.png", R.drawable.pop_misiones_2);
    }

    /**
     * Task markers cover only the completed and blocked states; no asset in this class covers in
     * progress.
     */
    public final AssetNames getProgressCompletedIconFileName() {
        return new AssetNames("missionsV4/missions_detail_completed_icon.png", R.drawable.task_complete);
    }

    public final AssetNames getProgressBlockedIconFileName() {
        return new AssetNames("missionsV4/missions_detail_blocked_icon.png", R.drawable.task_blocked);
    }

    /**
     * Coins and cards each have a chest and a flag. The chest paths say final_won and the flag
     * paths say partial_won.
     */
    public final AssetNames getWonCoinsChestFileName() {
        return new AssetNames("missionsV4/missions_final_won_coins.png", R.drawable.mission_won_chest);
    }

    public final AssetNames getWonCoinsFlagFileName() {
        return new AssetNames("missionsV4/missions_partial_won_coins_flag.png", R.drawable.mission_won_flag);
    }

    public final AssetNames getWonCardsChestFileName() {
        return new AssetNames("missionsV4/missions_final_won_cards.png", R.drawable.missions_final_won_cards);
    }

    public final AssetNames getWonCardsFlagFileName() {
        return new AssetNames("missionsV4/missions_partial_won_cards_flag.png", R.drawable.missions_partial_won_cards_flag);
    }

    /**
     * The rays and quantity background have no separate coins or cards variant.
     */
    public final AssetNames getWonRaysFileName() {
        return new AssetNames("missionsV4/missions_final_won_rays.png", R.drawable.mission_won_rays);
    }

    public final AssetNames getWonQuantityBackgroundFileName() {
        return new AssetNames("missionsV4/missions_won_quantity_background.png", R.drawable.mission_won_quantity_background);
    }

    /**
     * Timer and card backgrounds, named description in their methods but detail in their paths.
     */
    public final AssetNames getDescriptionTimerFileName() {
        return new AssetNames("missionsV4/missions_detail_timer_background.png", R.drawable.mission_carousel_timer_background);
    }

    public final AssetNames getDescriptionCardFileName() {
        return new AssetNames("missionsV4/missions_detail_card.png", R.drawable.mission_card_background);
    }

    /**
     * The lost-screen character is the only asset with lost in its path.
     */
    public final AssetNames getLostCharacterFileName() {
        return new AssetNames("missionsV4/missions_lost_character.png", R.drawable.missions_v3_lost_character);
    }

    /**
     * Coins chest for the detail screen; the cards chest comes from getCardChestDetails.
     */
    public final AssetNames getCoinChestDetails() {
        return new AssetNames("missionsV4/missions_detail_coins.png", R.drawable.mission_chest);
    }

    public final AssetNames getCardChestDetails() {
        return new AssetNames("missionsV4/missions_detail_cards.png", R.drawable.missions_cards_chest);
    }

    /**
     * Card icon, kept separate from the card chest and the card background assets.
     */
    public final AssetNames getMissionCardIcon() {
        return new AssetNames("missionsV4/missions_card_icon.png", R.drawable.missions_card_icon);
    }
}
