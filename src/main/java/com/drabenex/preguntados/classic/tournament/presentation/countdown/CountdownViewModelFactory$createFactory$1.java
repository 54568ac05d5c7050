/*
 * Builds each CountdownViewModel from the captured expiration date and a new parser from
 * CountdownViewModelFactory. The instance is cast to T without checking modelClass.
 */
package com.drabenex.preguntados.classic.tournament.presentation.countdown;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.joda.time.DateTime;

public final class CountdownViewModelFactory$createFactory$1 implements ViewModelProvider.Factory {
    final DateTime expirationDate;

    CountdownViewModelFactory$createFactory$1(DateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CountdownViewModel(this.expirationDate, CountdownViewModelFactory.INSTANCE.createParser());
    }
}
