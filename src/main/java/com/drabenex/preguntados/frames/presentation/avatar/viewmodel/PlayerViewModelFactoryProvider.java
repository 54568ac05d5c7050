/*
 * Builds a new PlayerViewModelFactory on each call, wired to the flag source from
 * FlagProvider.get().
 */
package com.drabenex.preguntados.frames.presentation.avatar.viewmodel;

import com.drabenex.preguntados.utils.toggle.FlagProvider;

public class PlayerViewModelFactoryProvider {
    public static PlayerViewModelFactory provide(){
        return new PlayerViewModelFactory(FlagProvider.get());
    }
}
