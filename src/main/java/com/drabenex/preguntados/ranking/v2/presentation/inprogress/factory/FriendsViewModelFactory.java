/*
 * Supplies the ViewModel provider with a FriendsViewModel. The ranking variants come from
 * RankingModuleV4, and the cached friends-ranking finder, analytics and session configuration come
 * from Factory. The Facebook link is the one handed to this factory.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.RankingFacebookLink;
import com.drabenex.preguntados.ranking.RankingModuleV4;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.friends.FriendsViewModel;

public final class FriendsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    private final RankingFacebookLink facebookLink;

    public FriendsViewModelFactory(Context context,
                                   RankingFacebookLink facebookLink) {
        super();
        this.context = context;
        this.facebookLink = facebookLink;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so this always builds a FriendsViewModel. The cast is unchecked,
        // so a request for another class only fails with a ClassCastException where the result is
        // used.
        FriendsViewModel friendsViewModel = new FriendsViewModel(RankingModuleV4.INSTANCE.getRankingVariants(), Factory.INSTANCE.createCachedFindFriendsRanking(context), Factory.INSTANCE.createAnalytics(context), Factory.INSTANCE.createSessionConfiguration(), this.facebookLink);
        return (T) friendsViewModel;
    }
}
