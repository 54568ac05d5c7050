/*
 * Creates SummaryViewModel instances around one shared GetSummary action.
 */
package com.drabenex.preguntados.ladder.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ladder.core.actions.GetSummary;
import com.drabenex.preguntados.ladder.presentation.viewmodel.SummaryViewModel;

public final class SummaryViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final GetSummary getSummary;

    public SummaryViewModelFactory(GetSummary getSummary) {
        this.getSummary = getSummary;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored: whatever type is requested receives a SummaryViewModel through an
        // unchecked cast.
        return (T) new SummaryViewModel(getSummary);
    }

}
