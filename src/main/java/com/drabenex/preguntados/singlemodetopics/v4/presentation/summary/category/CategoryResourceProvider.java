/*
 * Maps each topic category to the Android color and drawable resource ids that style its summary
 * button, character, play button, icon and score frame. Each constant carries ten fixed ids, set
 * once through the constructor and read back through plain getters. Callers turn a category name
 * into a constant with Companion.get. That method matches enum names exactly and falls back to
 * DEFAULT for anything unknown, so a caller gets a full set of ids rather than null.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import com.drabenex.preguntados.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declaration order fixes the order of values(), which get scans from first to last; enum names
 * are unique, so at most one constant can match.
 */
public enum CategoryResourceProvider {
    ARTS(R.color.topics_bg_art, R.color.topics_secondary_bg_art, R.drawable.selector_button_arts,
        R.drawable.bg_single_mode_topics_arts_button_category_container,
        R.drawable.bg_single_mode_topics_arts_button_category_frame,
        R.drawable.single_mode_topics_button_tina, R.drawable.single_mode_topics_button_completed_tina,
        R.drawable.bg_single_mode_topics_button_arts_play,
        R.drawable.ic_arts, R.drawable.bg_single_mode_topics_arts_score),
    ENTERTAINMENT(R.color.topics_bg_entertainment, R.color.topics_secondary_bg_entertainment,
        R.drawable.selector_button_entertainment,
        R.drawable.bg_single_mode_topics_entertainment_button_category_container,
        R.drawable.bg_single_mode_topics_entertainment_button_category_frame,
        R.drawable.single_mode_topics_button_pop, R.drawable.single_mode_topics_button_completed_pop,
        R.drawable.bg_single_mode_topics_button_entertaiment_play,
        R.drawable.ic_entertainment, R.drawable.bg_single_mode_topics_entertainment_score),
    SCIENCE(R.color.topics_bg_science, R.color.topics_secondary_bg_science,
        R.drawable.selector_button_science,
        R.drawable.bg_single_mode_topics_science_button_category_container,
        R.drawable.bg_single_mode_topics_science_button_category_frame,
        R.drawable.single_mode_topics_button_albert, R.drawable.single_mode_topics_button_completed_albert,
        R.drawable.bg_single_mode_topics_button_science_play,
        R.drawable.ic_science, R.drawable.bg_single_mode_topics_science_score),
    SPORTS(R.color.topics_bg_sports, R.color.topics_secondary_bg_sports, R.drawable.selector_button_sports,
        R.drawable.bg_single_mode_topics_sports_button_category_container,
        R.drawable.bg_single_mode_topics_sports_button_category_frame,
        R.drawable.single_mode_topics_button_bonzo, R.drawable.single_mode_topics_button_completed_bonzo,
        R.drawable.bg_single_mode_topics_button_sports_play,
        R.drawable.ic_sports, R.drawable.bg_single_mode_topics_sports_score),
    HISTORY(R.color.topics_bg_history, R.color.topics_secondary_bg_history, R.drawable.selector_button_history,
        R.drawable.bg_single_mode_topics_history_button_category_container,
        R.drawable.bg_single_mode_topics_history_button_category_frame,
        R.drawable.single_mode_topics_button_hector, R.drawable.single_mode_topics_button_completed_hector,
        R.drawable.bg_single_mode_topics_button_history_play,
        R.drawable.ic_history, R.drawable.bg_single_mode_topics_history_score),
    GEOGRAPHY(R.color.topics_bg_geography, R.color.topics_secondary_bg_geography,
        R.drawable.selector_button_geography,
        R.drawable.bg_single_mode_topics_geography_button_category_container,
        R.drawable.bg_single_mode_topics_geography_button_category_frame,
        R.drawable.single_mode_topics_button_tito, R.drawable.single_mode_topics_button_completed_tito,
        R.drawable.bg_single_mode_topics_button_geography_play,
        R.drawable.ic_geography, R.drawable.bg_single_mode_topics_geography_score),
    SPECIAL(R.color.topics_bg_special, R.color.topics_secondary_bg_special,
        R.drawable.selector_button_special,
        R.drawable.bg_single_mode_topics_special_button_category_container,
        R.drawable.bg_single_mode_topics_special_button_category_frame,
        R.drawable.single_mode_topics_button_special, R.drawable.single_mode_topics_button_completed_special,
        R.drawable.bg_single_mode_topics_button_special_play,
        R.drawable.ic_special, R.drawable.bg_single_mode_topics_special_score),
    /**
     * DEFAULT passes the same color resource for all ten slots, including the slots the other
     * constants fill with drawables, so every getter on the fallback returns that one color id.
     */
    DEFAULT(
        R.color.petroleum,
        R.color.petroleum,
        R.color.petroleum,
        R.color.petroleum,
        R.color.petroleum,
        R.color.petroleum,
        R.color.petroleum,
        R.color.petroleum,
        R.color.petroleum,
        R.color.petroleum
    );

    /**
     * Single holder for get, built once when the enum class initializes; null fills the marker
     * parameter of the public constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Every field holds a resource id from R; all are final and never change after the constant is
     * built.
     */
    private final int bgColor;
    private final int secondaryBgColor;
    private final int buttonBgDrawable;
    private final int buttonOverlayDrawable;
    private final int characterFrameDrawable;
    private final int characterImage;
    private final int characterCompletedImage;
    private final int playButtonBgResource;
    private final int iconImage;
    private final int scoreFrameDrawable;

    /**
     * Arguments must follow the field order: two colors, button background, button overlay,
     * character frame, character image, completed character image, play button background, icon
     * and score frame. Swapping two ints still compiles but mixes up the visuals of that category.
     */
    CategoryResourceProvider(int bgColor, int secondaryBgColor,
        int buttonBgDrawable,
        int buttonOverlayDrawable, int characterFrameDrawable, int characterImage,
        int characterCompletedImage, int playButtonBgResource, int iconImage, int scoreFrameDrawable) {
        this.bgColor = bgColor;
        this.secondaryBgColor = secondaryBgColor;
        this.buttonBgDrawable = buttonBgDrawable;
        this.buttonOverlayDrawable = buttonOverlayDrawable;
        this.characterFrameDrawable = characterFrameDrawable;
        this.characterImage = characterImage;
        this.characterCompletedImage = characterCompletedImage;
        this.playButtonBgResource = playButtonBgResource;
        this.iconImage = iconImage;
        this.scoreFrameDrawable = scoreFrameDrawable;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final int getButtonBgDrawable() {
        return this.buttonBgDrawable;
    }

    public final int getButtonOverlayDrawable() {
        return this.buttonOverlayDrawable;
    }

    public final int getCharacterCompletedImage() {
        return this.characterCompletedImage;
    }

    public final int getCharacterFrameDrawable() {
        return this.characterFrameDrawable;
    }

    public final int getCharacterImage() {
        return this.characterImage;
    }

    public final int getIconImage() {
        return this.iconImage;
    }

    public final int getPlayButtonBgResource() {
        return this.playButtonBgResource;
    }

    public final int getScoreFrameDrawable() {
        return this.scoreFrameDrawable;
    }

    public final int getSecondaryBgColor() {
        return this.secondaryBgColor;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only public entry to construction; it ignores the marker and delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Looks up the provider whose name matches the category, falling back to DEFAULT.
        public final CategoryResourceProvider get(String category) {
            // A null category is rejected here with an exception before any scan, so get never
            // returns DEFAULT for null.
            Intrinsics.checkNotNullParameter(category, "category");
            CategoryResourceProvider[] values = values();
            int length = values.length;
            int i = 0;
            while (true) {
                // match is reset on every pass, so it holds a value only within the iteration that
                // found it, and the lookup returns at the first equal name.
                CategoryResourceProvider match = null;
                if (i < length) {
                    CategoryResourceProvider candidate = values[i];
                    // The comparison is exact and case sensitive: "SCIENCE" returns SCIENCE, while
                    // "science" or "Science" run past every constant and end at DEFAULT.
                    if (Intrinsics.areEqual(candidate.name(), category)) {
                        match = candidate;
                    }
                    if (match != null) {
                        return match;
                    }
                    i++;
                } else {
                    // Reached only after every constant failed to match, so match is always null
                    // here and DEFAULT is returned; the string "DEFAULT" itself matches earlier
                    // and gives the same result.
                    if (match == null) {
                        match = CategoryResourceProvider.DEFAULT;
                    }
                    return match;
                }
            }
        }
    }
}
