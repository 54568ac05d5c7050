/*
 * Builds a WithoutCoinsHelper from the application context; each create() call returns a new
 * helper.
 */
package com.drabenex.preguntados.ui.withoutcoins;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public class WithoutCoinsHelperFactory {

    public static WithoutCoinsHelper create() {
        return new WithoutCoinsHelper(AndroidComponentsFactory.provideContext());
    }

}
