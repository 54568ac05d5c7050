/*
 * Singleton one-argument function that the friends tab registers on the view model's
 * Facebook-link-success LiveData; each emission, whatever its Boolean value, refreshes
 * RankingModule.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress.friends;

import com.drabenex.preguntados.ranking.RankingModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FacebookLinkSuccessObserver extends Lambda implements Function1 {

    public static final FacebookLinkSuccessObserver INSTANCE;

    public final void onFacebookLinkSuccess(Boolean it) {
        RankingModule.INSTANCE.refresh();
    }

    FacebookLinkSuccessObserver() {
        super(1);
    }

    static {
        FacebookLinkSuccessObserver observer = new FacebookLinkSuccessObserver();
        INSTANCE = observer;
    }

    @Override
    public Object invoke(Object value) {
        // Casts the argument to Boolean and returns Unit, as Function1 requires.
        onFacebookLinkSuccess((Boolean) value);
        return Unit.INSTANCE;
    }

}
