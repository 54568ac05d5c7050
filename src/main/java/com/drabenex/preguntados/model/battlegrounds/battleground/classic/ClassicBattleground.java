package com.drabenex.preguntados.model.battlegrounds.battleground.classic;

import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.BattlegroundVisitor;

/**
 * A battleground of single battles; besides the win reward it pays a reward for a tie.
 */
public class ClassicBattleground extends Battleground {

    private final int tieReward;

    public ClassicBattleground(long id, int price, int winReward, int tieReward, String template) {
        super(id, price, winReward, template);
        this.tieReward = tieReward;
    }

    public int getTieReward() {
        return tieReward;
    }

    public boolean hasTieRewardZero() {
        return tieReward == 0;
    }

    @Override
    public void visit(BattlegroundVisitor visitor) {
        visitor.accept(this);
    }
}
