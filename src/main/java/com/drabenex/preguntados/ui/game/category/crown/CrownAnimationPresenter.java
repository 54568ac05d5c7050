/*
 * Decides whether to show the crown-earned animation. onCrownEarned runs the asynchronous
 * tournament-membership check on the RXUtils single schedulers and asks the view to show the crown
 * only when the result is true. Subscriptions are kept in a CompositeDisposable, so onViewReleased
 * can cancel any check still in flight and keep the view from being called after release.
 */
package com.drabenex.preguntados.ui.game.category.crown;

import com.drabenex.preguntados.ui.game.category.action.IsPlayerJoinedToClassicTournament;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class CrownAnimationPresenter implements CrownAnimationContract.Presenter {

    private final CrownAnimationContract.View view;
    private final IsPlayerJoinedToClassicTournament isPlayerJoinedToClassicTournament;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onViewReleased() {
        // clear() disposes pending checks but leaves the container usable, so a later
        // onCrownEarned still works.
        compositeDisposable.clear();
    }

    public CrownAnimationPresenter(CrownAnimationContract.View view,
                                   IsPlayerJoinedToClassicTournament isPlayerJoinedToClassicTournament) {
        this.view = view;
        this.isPlayerJoinedToClassicTournament = isPlayerJoinedToClassicTournament;
    }

    @Override
    public void onCrownEarned() {
        // Each call starts its own check. If several calls overlap, each true result calls
        // showCrownEarned.
        Disposable subscribe = isPlayerJoinedToClassicTournament.invoke()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public final void accept(Boolean bool) {
                        showCrownIfEarned(bool.booleanValue());
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public final void accept(Throwable throwable) {
                        // Membership unknown: the crown stays hidden.
                    }
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * A false result does nothing; the crown is never explicitly hidden.
     */
    private final void showCrownIfEarned(boolean isPlayerJoinedToClassicTournament) {
        if (isPlayerJoinedToClassicTournament) {
            view.showCrownEarned();
        }
    }

}
