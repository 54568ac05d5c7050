/*
 * Maps a category name to five resource ids per category: a solid color, top, left and right
 * backgrounds, and a score stroke. Callers pick a constant through Companion.get, which matches
 * the enum constant name exactly and falls back to DEFAULT. They then read the ids through the
 * getters. The enum only stores ids and resolves no resources itself.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view;

import com.drabenex.preguntados.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BackgroundSelector {
    ARTS(R.color.topics_bg_art, R.drawable.background_single_mode_topics_question_6, R.drawable.background_single_mode_topics_question_8, R.drawable.background_single_mode_topics_question_7, R.drawable.bg_single_mode_topics_arts_score),
    ENTERTAINMENT(R.color.topics_bg_ent, R.drawable.background_single_mode_topics_question_2, R.drawable.background_single_mode_topics_question_13, R.drawable.background_single_mode_topics_question_14, R.drawable.bg_single_mode_topics_entertainment_score),
    SCIENCE(R.color.topics_bg_sci, R.drawable.background_single_mode_topics_question_1, R.drawable.background_single_mode_topics_question_15, R.drawable.background_single_mode_topics_question_16, R.drawable.bg_single_mode_topics_science_score),
    SPORTS(R.color.topics_bg_spo, R.drawable.background_single_mode_topics_question_3, R.drawable.background_single_mode_topics_question_17, R.drawable.background_single_mode_topics_question_18, R.drawable.bg_single_mode_topics_sports_score),
    HISTORY(R.color.topics_bg_his, R.drawable.background_single_mode_topics_question_5, R.drawable.background_single_mode_topics_question_9, R.drawable.background_single_mode_topics_question_10, R.drawable.bg_single_mode_topics_history_score),
    GEOGRAPHY(R.color.topics_bg_geo, R.drawable.background_single_mode_topics_question_4, R.drawable.background_single_mode_topics_question_11, R.drawable.background_single_mode_topics_question_12, R.drawable.bg_single_mode_topics_geography_score),
    SPECIAL(R.color.topics_bg_special, R.drawable.background_single_mode_topics_question_special, R.drawable.background_single_mode_topics_question_special_left, R.drawable.background_single_mode_topics_question_special_right, R.drawable.bg_single_mode_topics_special_score),
    /**
     * DEFAULT fills all five slots with color resource ids rather than drawable ids, with the same
     * color in the four background and fill slots.
     */
    DEFAULT(R.color.petroleum, R.color.petroleum, R.color.petroleum, R.color.petroleum, R.color.gray_light);

    private final int bgLeft;
    private final int bgRight;
    private final int bgTop;
    private final int solidColor;
    private final int stroke;

    public static final Companion Companion = new Companion(null);

    /**
     * Arguments arrive as color, top, left, right, stroke, which is not the field declaration
     * order. Each entry above lists its ids in this order, so SCIENCE's top background is
     * question_1 and its left one is question_15.
     */
    BackgroundSelector(int solidColor, int bgTop, int bgLeft, int bgRight, int stroke) {
        this.solidColor = solidColor;
        this.bgTop = bgTop;
        this.bgLeft = bgLeft;
        this.bgRight = bgRight;
        this.stroke = stroke;
    }

    public final int getBgLeft() {
        return this.bgLeft;
    }

    public final int getBgRight() {
        return this.bgRight;
    }

    public final int getBgTop() {
        return this.bgTop;
    }

    public final int getSolidColor() {
        return this.solidColor;
    }

    public final int getStroke() {
        return this.stroke;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans values() in declaration order and returns the first constant whose name() equals
         * category under case-sensitive String.equals. Example: "HISTORY" returns HISTORY, while
         * "history", an unknown name or null (equals(null) is false) all return DEFAULT, so the
         * result is never null.
         */
        public final BackgroundSelector get(String category) {
            BackgroundSelector[] values = BackgroundSelector.values();
            int length = values.length;
            BackgroundSelector backgroundSelector = null;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                BackgroundSelector backgroundSelector2 = values[i];
                if (backgroundSelector2.name().equals(category)) {
                    backgroundSelector = backgroundSelector2;
                    break;
                }
                i++;
            }
            return backgroundSelector != null ? backgroundSelector : BackgroundSelector.DEFAULT;
        }

        // Kotlin's constructor bridge for the companion instance
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
