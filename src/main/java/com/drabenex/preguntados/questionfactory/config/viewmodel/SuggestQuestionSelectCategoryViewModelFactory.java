/*
 * Holds a single INSTANCE, and its private constructor stops other code from creating more.
 */
package com.drabenex.preguntados.questionfactory.config.viewmodel;

public final class SuggestQuestionSelectCategoryViewModelFactory {
    public static final SuggestQuestionSelectCategoryViewModelFactory INSTANCE = new SuggestQuestionSelectCategoryViewModelFactory();

    private SuggestQuestionSelectCategoryViewModelFactory() {
    }

    public final void create$preguntados_googlePlayProRelease(){
    }
}
