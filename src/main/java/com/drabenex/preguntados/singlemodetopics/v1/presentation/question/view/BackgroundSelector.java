/*
 * Maps a topic category name to the resource ids used to paint its question screen: a solid color,
 * top, left and right backgrounds, and a stroke resource. Companion.get looks up a constant by
 * exact enum name, and each getter simply returns one stored id.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view;

import com.drabenex.preguntados.R;

public enum BackgroundSelector {

  ARTS(
      R.color.topics_bg_art,
      R.drawable.background_single_mode_topics_question_6,
      R.drawable.background_single_mode_topics_question_8,
      R.drawable.background_single_mode_topics_question_7,
      R.drawable.bg_single_mode_topics_arts_score
  ),
  ENTERTAINMENT(
      R.color.topics_bg_ent,
      R.drawable.background_single_mode_topics_question_2,
      R.drawable.background_single_mode_topics_question_13,
      R.drawable.background_single_mode_topics_question_14,
      R.drawable.bg_single_mode_topics_entertainment_score
  ),
  SCIENCE(
      R.color.topics_bg_sci,
      R.drawable.background_single_mode_topics_question_1,
      R.drawable.background_single_mode_topics_question_15,
      R.drawable.background_single_mode_topics_question_16,
      R.drawable.bg_single_mode_topics_science_score
  ),
  SPORTS(
      R.color.topics_bg_spo,
      R.drawable.background_single_mode_topics_question_3,
      R.drawable.background_single_mode_topics_question_17,
      R.drawable.background_single_mode_topics_question_18,
      R.drawable.bg_single_mode_topics_sports_score
  ),
  HISTORY(
      R.color.topics_bg_his,
      R.drawable.background_single_mode_topics_question_5,
      R.drawable.background_single_mode_topics_question_9,
      R.drawable.background_single_mode_topics_question_10,
      R.drawable.bg_single_mode_topics_history_score
  ),
  GEOGRAPHY(
      R.color.topics_bg_geo,
      R.drawable.background_single_mode_topics_question_4,
      R.drawable.background_single_mode_topics_question_11,
      R.drawable.background_single_mode_topics_question_12,
      R.drawable.bg_single_mode_topics_geography_score
  ),
  SPECIAL(
      R.color.topics_bg_special,
      R.drawable.background_single_mode_topics_question_special,
      R.drawable.background_single_mode_topics_question_special_left,
      R.drawable.background_single_mode_topics_question_special_right,
      R.drawable.bg_single_mode_topics_special_score
  ),
  /**
   * Unlike the topic constants, DEFAULT stores the same color resource in its first four slots
   * instead of drawables, and a second color in the stroke slot.
   */
  DEFAULT(
      R.color.petroleum,
      R.color.petroleum,
      R.color.petroleum,
      R.color.petroleum,
      R.color.gray_light
  );

  public static final Companion Companion = new Companion();

  /**
   * Each field holds an Android resource id from R, not a resolved color or drawable, so callers
   * must resolve it against resources.
   */
  private final int solidColor;
  private final int bgTop;
  private final int bgLeft;
  private final int bgRight;
  private final int stroke;

  /**
   * Argument order is solid color, top, left, right, stroke; swapping two of them would still
   * compile because all are plain ints.
   */
  BackgroundSelector(int solidColor, int bgTop, int bgLeft, int bgRight, int stroke) {
    this.solidColor = solidColor;
    this.bgTop = bgTop;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.stroke = stroke;
  }

  public final int getBgLeft() {
    return bgLeft;
  }

  public final int getBgRight() {
    return bgRight;
  }

  public final int getBgTop() {
    return bgTop;
  }

  public final int getSolidColor() {
    return solidColor;
  }

  public final int getStroke() {
    return stroke;
  }

  public static final class Companion {

    private Companion() {
    }

    // Falls back to DEFAULT when no constant matches the category name
    public final BackgroundSelector get(String category) {
      // Matching uses name().equals, so it is exact and case-sensitive: "SCIENCE" returns SCIENCE
      // while "science" returns DEFAULT.
      for (BackgroundSelector selector : BackgroundSelector.values()) {
        if (selector.name().equals(category)) {
          return selector;
        }
      }
      // A null category also reaches this line, since equals(null) is false for every name.
      return DEFAULT;
    }
  }
}
