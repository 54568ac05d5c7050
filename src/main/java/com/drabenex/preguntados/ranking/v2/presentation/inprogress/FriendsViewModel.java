/*
 * Loads the friends ranking when the tab is selected and turns the outcome into one-shot events
 * for the view: disabled, no friends, or a ranking. It also keeps a loading flag. onTabSelected
 * disposes any earlier load, records the tab click, then either posts the disabled event or
 * subscribes to the cached ranking source. Results go through onRankingLoaded, which uses
 * emptyPosted and the last posted ranking to drop a result whose positions equal those already
 * shown. onDestroy disposes the running load.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.RankingVariants;
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.cache.CachedFindFriendsRanking;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FriendsViewModel
extends ViewModel {
    private final RankingVariants rankingVariants;
    private final CachedFindFriendsRanking cachedFindFriendsRanking;
    private final RankingAnalytics analytics;
    /**
     * At most one load is tracked: disposeSubscription clears it before each new load and on
     * destroy.
     */
    private Disposable disposable;
    /**
     * True after the latest new result was empty. It forces the next ranking to be posted even
     * when its positions equal the older ranking still held in friendsRanking. Example: ranking A
     * is posted, then an empty result, then A again; A is reposted, so the view leaves the
     * no-friends placeholder.
     */
    private boolean emptyPosted;
    private final SingleLiveEvent<Boolean> showDisabled;
    private final SingleLiveEvent<Boolean> emptyFriends;
    private final SingleLiveEvent<FriendsRanking> friendsRanking;
    /**
     * MutableLiveData keeps its latest value, so an observer attaching later still sees the
     * current loading state.
     */
    private final MutableLiveData<Boolean> loading;

    public FriendsViewModel(RankingVariants rankingVariants, CachedFindFriendsRanking cachedFindFriendsRanking, RankingAnalytics rankingAnalytics) {
        this.rankingVariants = rankingVariants;
        this.cachedFindFriendsRanking = cachedFindFriendsRanking;
        this.analytics = rankingAnalytics;
        this.showDisabled = new SingleLiveEvent();
        this.emptyFriends = new SingleLiveEvent();
        this.friendsRanking = new SingleLiveEvent();
        this.loading = new MutableLiveData();
    }

    /**
     * A ranking counts as new unless the last posted result was a ranking with equal positions.
     * Only posted rankings are kept, so empty results are never compared.
     */
    private final boolean isNewRanking(FriendsRanking friendsRanking) {
        // Positions are compared with equals on the two position lists. Example: with [a, b] last
        // posted, a new [a, b] is dropped, but a new [b, a] is posted.
        if (!this.emptyPosted && this.friendsRanking.getValue() != null) {
            FriendsRanking friendsRanking2 = this.friendsRanking.getValue();
            if (friendsRanking2 == null) {
                Intrinsics.throwNpe();
            }
            if (this.samePositions(friendsRanking2, friendsRanking)) {
                return false;
            }
        }
        return true;
    }

    private final void onRankingLoaded(FriendsRanking friendsRanking) {
        if (!this.isNewRanking(friendsRanking)) {
            return;
        }
        // A null ranking, null positions or empty positions all lead to the no-friends event.
        if (this.hasPositions(friendsRanking)) {
            this.emptyPosted = false;
            // postValue delivers on the main thread whatever thread the subscription callback runs
            // on.
            this.friendsRanking.postValue(friendsRanking);
        } else {
            this.emptyPosted = true;
            this.emptyFriends.postValue(true);
        }
    }

    private final boolean hasPositions(FriendsRanking friendsRanking) {
        return friendsRanking != null && friendsRanking.getPositions() != null && !friendsRanking.getPositions().isEmpty();
    }

    public final SingleLiveEvent<Boolean> getEmptyFriends() {
        return this.emptyFriends;
    }

    public final SingleLiveEvent<FriendsRanking> getFriendsRanking() {
        return this.friendsRanking;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<Boolean> getShowDisabled() {
        return this.showDisabled;
    }

    public final void onDestroy() {
        this.disposeSubscription();
    }

    public final void onTabSelected() {
        // Disposing first means repeated tab selections never leave two loads feeding the same
        // events.
        this.disposeSubscription();
        this.analytics.trackFriendsTabClick();
        // A null rankingVariants counts as friends disabled.
        if (this.rankingVariants != null && this.rankingVariants.isFriendsEnabled()) {
            this.loading.postValue(true);
            // An error posts no ranking or empty event, so the view keeps the state it showed
            // last.
            this.disposable = (SchedulerExtensionsKt.onDefaultSchedulers(this.cachedFindFriendsRanking.invoke())).subscribe(new Function1(){

                @Override
                public Object invoke(Object object) {
                    this.onValue((FriendsRanking)object);
                    return Unit.INSTANCE;
                }

                public final void onValue(FriendsRanking friendsRanking) {
                    FriendsViewModel.this.onRankingLoaded(friendsRanking);
                    // Loading is set to false in this result callback and in the error callback.
                    FriendsViewModel.this.getLoading().postValue(false);
                }
            }::invoke, throwable -> this.loading.postValue(false));
        } else {
            this.showDisabled.postValue(true);
        }
    }

    private final boolean samePositions(FriendsRanking friendsRanking, FriendsRanking friendsRanking2) {
        // The second ranking may be null; the comparison is then against null and is false
        // whenever the first ranking's positions are non-null.
        return Intrinsics.areEqual(friendsRanking.getPositions(), friendsRanking2 != null ? friendsRanking2.getPositions() : null);
    }

    private final void disposeSubscription() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // Cleared so that a later call finds nothing to dispose.
        this.disposable = null;
    }
}
