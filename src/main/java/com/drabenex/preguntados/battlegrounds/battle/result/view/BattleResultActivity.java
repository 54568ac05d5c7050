/*
 * Screen that hosts a battle's result and shows either the classic fragment or the tournament
 * ranking fragment, as the presenter decides. On a fresh start it builds a BattleResultPresenter
 * with this activity as the view and the battleground repository, then calls onViewCreated. The
 * presenter reaches the screen only through the two show methods, each of which adds its fragment
 * to the main content container.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.preguntados.battlegrounds.battle.result.BattleResultContract$View;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.ClassicBattleResultFragment;
import com.drabenex.preguntados.battlegrounds.battle.result.presenter.BattleResultPresenter;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.view.RankingBattleResultFragment;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class BattleResultActivity extends BaseActivity implements BattleResultContract$View {

    private BattleResultPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built only on a fresh start. After recreation the fragment manager
        // restores the fragment already added, and presenter stays null.
        if (savedInstanceState == null) {
            presenter = new BattleResultPresenter(this, ActualBattlegroundRepositoryInstanceProvider.provide());
            presenter.onViewCreated();
        }
    }
    public static Intent newIntent(Context context) {
        return new Intent(context, BattleResultActivity.class);
    }

    /**
     * Overriding without calling super means the back button cannot leave the result screen.
     */
    @Override
    public void onBackPressed() {
        /* Blocking back */
    }

    @Override
    public void showClassicView() {
        ActivityUtils.addFragment(this, ClassicBattleResultFragment.newInstance(), R.id.mainContent);
    }

    @Override
    public void showTournamentRankingView() {
        ActivityUtils.addFragment(this, RankingBattleResultFragment.newInstance(), R.id.mainContent);
    }
}
