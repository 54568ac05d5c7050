/*
 * Builds a NewGamePresenter for a view, using an A/B test service from its factory.
 */
package com.drabenex.preguntados.ui.newgame;

import com.drabenex.preguntados.classic.newgame.NewGameABTestServiceFactory;

public class NewGamePresenterProvider {

    public static NewGamePresenter provide(NewGameContract.View view) {
        return new NewGamePresenter(view, NewGameABTestServiceFactory.create());
    }
}
