/*
 * Fixed catalog of atlas animations, each built once when the class loads and then shared by every
 * caller. Every constant pairs an asset name with a numeric id. The gacha tutorial entries also
 * carry a drawable resource and width and height dimension resources. getAllAnimations gathers all
 * of them into one list, so a new constant has to be declared as a field and also added in that
 * method before it appears in the list.
 */
package com.drabenex.preguntados.animations.atlas;

import com.drabenex.preguntados.R;

import java.util.ArrayList;
import java.util.List;

public class AtlasAnimations {

    /**
     * No two constants in this class share an id, and the ids do not follow declaration order: 37
     * and 38 are declared before 4.
     */
    public static final LocalAtlasAnimation SHINNING_GEM = new LocalAtlasAnimation("gema_dashboard", 37L);
    public static final LocalAtlasAnimation TUTORIAL_SPIN = new LocalAtlasAnimation("tutorial_spin", 38L);

    /**
     * There is one popup per category, and their ids fill the range 4 to 9 without a gap.
     */
    public static final LocalAtlasAnimation ART = new LocalAtlasAnimation("arte_popup", 4L);
    public static final LocalAtlasAnimation ENTERTAINMENT = new LocalAtlasAnimation("entretenimiento_popup", 9L);
    public static final LocalAtlasAnimation GEOGRAPHY = new LocalAtlasAnimation("geografia_popup", 5L);
    public static final LocalAtlasAnimation HISTORY = new LocalAtlasAnimation("historia_popup", 6L);
    public static final LocalAtlasAnimation SCIENCE = new LocalAtlasAnimation("ciencia_popup", 7L);
    public static final LocalAtlasAnimation SPORTS = new LocalAtlasAnimation("deportes_popup", 8L);

    public static final LocalAtlasAnimation TUTORIAL_ENT = new LocalAtlasAnimation("turno01", 13L);
    public static final LocalAtlasAnimation TUTORIAL_GEO = new LocalAtlasAnimation("tutorial_geo", 14L);

    public static final LocalAtlasAnimation EXTRA_TIME_POPUP = new LocalAtlasAnimation("sintiempo", 30L);
    public static final LocalAtlasAnimation CROWN_OR_DUEL = new LocalAtlasAnimation("coronaduelo_popup", 31L);

    // Trivia rush (battlegrounds): the round result, the tournament result and the rooms' houses.
    public static final LocalAtlasAnimation WILLY_WIN = new LocalAtlasAnimation("willy_win", 39L);
    public static final LocalAtlasAnimation WILLY_LOSE = new LocalAtlasAnimation("willy_lose", 40L);
    public static final LocalAtlasAnimation WILLY_TIE = new LocalAtlasAnimation("willy_tie", 41L);
    public static final LocalAtlasAnimation WILLY_TIE_INCORRECT = new LocalAtlasAnimation("willy_tie_incorrect", 42L);
    public static final LocalAtlasAnimation FINAL_TOURNAMENT_WON = new LocalAtlasAnimation("final_tournament_won", 43L);
    public static final LocalAtlasAnimation FINAL_TOURNAMENT_WON_HALF = new LocalAtlasAnimation("final_tournament_won_half", 44L);
    public static final LocalAtlasAnimation FINAL_TOURNAMENT_LOST = new LocalAtlasAnimation("final_tournament_lost", 45L);
    public static final LocalAtlasAnimation TINA_RANKING_HOUSE = new LocalAtlasAnimation("tina_ranking_house", 46L);
    public static final LocalAtlasAnimation TITO_TOURNAMENT_HOUSE = new LocalAtlasAnimation("tito_tournament_house", 47L);

    /**
     * Besides a name and an id, each gacha tutorial step takes a drawable id and two dimension ids
     * from the generated R class, so those resources must exist or the class does not compile.
     */
    public static final GachaTutorialAtlasAnimation TUTORIAL_GACHA_01 = new GachaTutorialAtlasAnimation("tutorial_01", 25L,
            R.drawable.tutorial_gatcha_tina_a_tutorial_gatcha_tina_01_0,
            R.dimen.tutorial_gacha_01_width,
            R.dimen.tutorial_gacha_01_height);
    public static final GachaTutorialAtlasAnimation TUTORIAL_GACHA_02 = new GachaTutorialAtlasAnimation("tutorial_02", 26L,
            R.drawable.tutorial_gatcha_hector_a_tutorial_gatcha_hector_0,
            R.dimen.tutorial_gacha_02_width,
            R.dimen.tutorial_gacha_02_height);
    public static final GachaTutorialAtlasAnimation TUTORIAL_GACHA_03 = new GachaTutorialAtlasAnimation("tutorial_03", 27L,
            R.drawable.tutorial_gatcha_bonzo_a_tutorial_gatcha_bonzo_01_0,
            R.dimen.tutorial_gacha_03_width,
            R.dimen.tutorial_gacha_03_height);
    public static final GachaTutorialAtlasAnimation TUTORIAL_GACHA_04 = new GachaTutorialAtlasAnimation("tutorial_04", 28L,
            R.drawable.tutorial_gatcha_tito_a_tutorial_gatcha_tito_01_0,
            R.dimen.tutorial_gacha_04_width,
            R.dimen.tutorial_gacha_04_height);
    public static final GachaTutorialAtlasAnimation TUTORIAL_GACHA_05 = new GachaTutorialAtlasAnimation("tutorial_05", 29L,
            R.drawable.tutorial_gatcha_willy_a_tutorial_gatcha_willy_01_0,
            R.dimen.tutorial_gacha_05_width,
            R.dimen.tutorial_gacha_05_height);

    /**
     * Builds a new ArrayList on every call holding all 26 constants in declaration order. A caller
     * may add to or remove from the returned list without affecting later calls, but the animation
     * objects inside are the shared constants.
     */
    public static List<LocalAtlasAnimation> getAllAnimations() {
        List<LocalAtlasAnimation> animations = new ArrayList<LocalAtlasAnimation>();

        animations.add(SHINNING_GEM);
        animations.add(TUTORIAL_SPIN);

        animations.add(ART);
        animations.add(ENTERTAINMENT);
        animations.add(GEOGRAPHY);
        animations.add(HISTORY);
        animations.add(SCIENCE);
        animations.add(SPORTS);

        animations.add(TUTORIAL_ENT);
        animations.add(TUTORIAL_GEO);

        animations.add(EXTRA_TIME_POPUP);
        animations.add(CROWN_OR_DUEL);

        animations.add(WILLY_WIN);
        animations.add(WILLY_LOSE);
        animations.add(WILLY_TIE);
        animations.add(WILLY_TIE_INCORRECT);
        animations.add(FINAL_TOURNAMENT_WON);
        animations.add(FINAL_TOURNAMENT_WON_HALF);
        animations.add(FINAL_TOURNAMENT_LOST);
        animations.add(TINA_RANKING_HOUSE);
        animations.add(TITO_TOURNAMENT_HOUSE);

        // The gacha entries go into the same List<LocalAtlasAnimation>, which compiles because
        // GachaTutorialAtlasAnimation is assignable to LocalAtlasAnimation; a caller that needs
        // their drawable or dimensions must check and cast the runtime type.
        animations.add(TUTORIAL_GACHA_01);
        animations.add(TUTORIAL_GACHA_02);
        animations.add(TUTORIAL_GACHA_03);
        animations.add(TUTORIAL_GACHA_04);
        animations.add(TUTORIAL_GACHA_05);

        return animations;
    }
}
