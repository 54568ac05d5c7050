/*
 * Supplies RankingViewModel instances and gathers their dependencies at creation time. These are a
 * FindRanking built from the context, an AccountAnalytics created lazily once per factory, and the
 * user's id, Facebook id and name from the shared TriviaLive configuration.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.trivialive.v3.core.tracker.AccountAnalytics;
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;
import com.drabenex.preguntados.trivialive.v3.ranking.RankingFactory;
import com.drabenex.preguntados.trivialive.v3.ranking.core.action.FindRanking;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class RankingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;
    private final Lazy accountAnalyticsDelegate;

    public RankingViewModelFactory(@NotNull final Context context) {
        this.context = context;
        // The analytics object is built on first use and then reused for every view model this
        // factory creates.
        accountAnalyticsDelegate = LazyKt.lazy(new Function0<AccountAnalytics>() {
            @Override
            public final AccountAnalytics invoke() {
                return ActionFactory.INSTANCE.accountAnalytics$trivialive_release(context);
            }
        });
    }

    private AccountAnalytics getAccountAnalytics() {
        return (AccountAnalytics) accountAnalyticsDelegate.getValue();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
        // A new FindRanking is built on each create call, unlike the analytics object.
        FindRanking findRanking = RankingFactory.INSTANCE.findRanking$trivialive_release(context);
        AccountAnalytics accountAnalytics = getAccountAnalytics();
        long userId = TriviaLiveModule.INSTANCE.getConfiguration().getUserId();
        String facebookId = TriviaLiveModule.INSTANCE.getConfiguration().getFacebookId();
        String userName = TriviaLiveModule.INSTANCE.getConfiguration().getUserName();

        String name;
        // RankingViewModel requires a non-null name, so a missing configured name becomes an empty
        // string. facebookId is passed through even when it is null.
        if (userName != null) {
            name = userName;
        } else {
            name = "";
        }

        // The cast is valid only when modelClass is RankingViewModel or one of its supertypes,
        // because no other class is ever built here.
        return (T) new RankingViewModel(findRanking, accountAnalytics, userId, facebookId, name);
    }
}
