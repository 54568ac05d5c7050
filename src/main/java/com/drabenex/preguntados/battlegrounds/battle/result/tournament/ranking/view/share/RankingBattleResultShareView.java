/*
 * Builds a shareable card showing a player's avatar, a score and a battle score, and tells a
 * listener when the card is ready. The avatar view gets notifyViewReady as its completion
 * callback, and that callback hands this view to the listener. getShareText supplies the
 * accompanying message from a string resource.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.view.share;

import android.content.Context;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.sharing.ShareView;

public class RankingBattleResultShareView extends ShareView {

    private final IUserPopulable user;
    private final String score;
    private final String battleScore;
    private final RankingBattleResultShareView$Listener listener;

    public RankingBattleResultShareView(Context context, IUserPopulable user, String score, String battleScore, RankingBattleResultShareView$Listener listener) {
        super(context);
        this.user = user;
        this.score = score;
        this.battleScore = battleScore;
        this.listener = listener;
        // This call must follow the field assignments, because setUpView reads score, battleScore,
        // user and listener.
        setUpView();
    }

    private void setUpView() {
        inflate(getContext(), R.layout.view_ranking_battle_result_share, this);
        AvatarView avatarView = findViewById(R.id.player_avatar);
        TextView scoreView = findViewById(R.id.score);
        TextView battleScoreView = findViewById(R.id.battle_score);
        scoreView.setText(score);
        battleScoreView.setText(battleScore);
        // Readiness is reported through the avatar view's callback, not at the end of this method,
        // so the listener hears nothing until displayIconImage invokes it.
        avatarView.displayIconImage(user, this::notifyViewReady);
    }

    private void notifyViewReady() {
        listener.onViewReady(this);
    }

    @Override
    public String getShareText() {
        return getResourceString(R.string.share_end_match_social);
    }

    private String getResourceString(int resId){
        return getResources().getString(resId);
    }
}
