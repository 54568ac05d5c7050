package gameserver;

import java.util.List;

/**
 * The game server stand-in's areas, one file each in this folder: a part adds its area with one
 * line here.
 */
final class Areas {

    private Areas() {
    }

    static List<GameServer.Area> all() {
        return List.of(
                new Accounts(),
                new AppSettings(),
                new Inventory(),
                new Dashboard(),
                new UserProperties(),
                new TreasureMine(),
                new TugOfWar(),
                new Survival(),
                new SurvivalArena(),
                new PicDuel(),
                new Social(),
                new Classic(),
                new Economy(),
                new Gacha(),
                new GachaSlots(),
                new Pet(),
                new Placements(),
                new Analytics(),
                new DynamicLinks(),
                new Images()
        );
    }
}
