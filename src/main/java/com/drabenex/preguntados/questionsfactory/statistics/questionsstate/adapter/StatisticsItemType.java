/*
 * Kinds of statistics rows; their ordinals also serve as the adapter's view-type ids.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

public enum StatisticsItemType {
    CATEGORY_HEADER,
    QUESTION,
    VIEW_MORE
}
