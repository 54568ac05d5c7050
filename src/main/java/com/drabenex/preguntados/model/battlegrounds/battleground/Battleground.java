package com.drabenex.preguntados.model.battlegrounds.battleground;

/**
 * A room where battles are played: its id, the price to enter, the reward for a win and the
 * template (look) of the room.
 */
public abstract class Battleground implements java.io.Serializable {

    private final long id;
    private final int price;
    private final int winReward;
    private final String template;

    public static String[] getValidTemplates() {
        return new String[]{Battleground$Template.HOUSE_001, Battleground$Template.TOURNAMENT_001,
                Battleground$Template.TOURNAMENT_002};
    }

    protected Battleground(long id, int price, int winReward, String template) {
        this.id = id;
        this.price = price;
        this.winReward = winReward;
        this.template = template;
    }

    public long getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getWinReward() {
        return winReward;
    }

    public String getTemplate() {
        return template;
    }

    /** A free battleground shows the free label instead of a price. */
    public boolean isFree() {
        return price == 0;
    }

    /** With no win reward the reward area is hidden instead of showing a zero. */
    public boolean hasWinRewardZero() {
        return winReward == 0;
    }

    public abstract void visit(BattlegroundVisitor visitor);
}
