/*
 * Defines an empty view model for the question factory panel, holding only two private string keys
 * and an empty Companion holder.
 */
package com.drabenex.preguntados.questionsfactory.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuestionFactoryPanelViewModel extends ViewModel {
    private static final String FIRST_SUGGEST_QUESTION_KEY = "firstSuggestQuestion";
    private static final String SUGGEST_WARNING_CLOSED = "suggest_warning_closed";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
