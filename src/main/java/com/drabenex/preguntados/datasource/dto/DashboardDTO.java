/*
 * Holds the dashboard snapshot from the server: the user's games, lives, inbox, level, currencies,
 * app configuration and version status. The game list can be null; every count method reads it
 * through gamesOrEmpty and gives zero then, and addOrUpdateGame creates it on first use.
 * addOrUpdateGame replaces a game with the same id in place or appends a new one. Each count walks
 * the whole list once and sorts games by GameDTO's status methods.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.GameSubStatus;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaDisplayPanelDTO;
import com.drabenex.tools.nationality.Nationality;

import com.drabenex.gamescommon.version.VersionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DashboardDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<GameDTO> games;
    private LivesDTO lives;
    private InboxDTO inbox;
    private UserLevelDataDTO levelDataDTO;
    private Nationality country;
    private boolean hasConfirmedCountry;
    private boolean newAchievements;
    private boolean levelUp;
    private int coins;
    private int gems;
    private int gemPoints;
    private int extra_shots;
    private int daysSinceJoin;
    private int unreadConversations;
    private String notificationId;
    private Date lastChatActivity;
    private Date time;
    private GachaDisplayPanelDTO gachaDisplayPanel;
    private PreguntadosAppConfigDTO appConfig;
    private VersionManager.VersionStatus versionStatus;

    /**
     * The app configuration that comes with the dashboard, or null when the server sent none.
     */
    public PreguntadosAppConfigDTO getAppConfig() {
        return appConfig;
    }

    public VersionManager.VersionStatus getVersionStatus() {
        return versionStatus;
    }

    public List<GameDTO> getGames() {
        return games;
    }

    public void setGames(List<GameDTO> games) {
        this.games = games;
    }

    /**
     * Replaces the first game with a matching id and appends any other game. For example, ids [3,
     * 7] with a new game 7 stay [3, 7] with the new copy in place, while a game 9 gives [3, 7, 9].
     */
    public void addOrUpdateGame(GameDTO game) {
        // A dashboard read without games has a null list; creating it here lets an update become
        // the list's first entry.
        if (games == null) {
            games = new ArrayList<>();
        }
        // Looping by index lets set replace the game where it is, so its place in the list does
        // not change.
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getId() == game.getId()) {
                games.set(i, game);
                return;
            }
        }
        games.add(game);
    }

    /**
     * Classic games still on the dashboard: every game that has not ended, pending ones included.
     */
    public int activeClassicGamesCount() {
        int count = 0;
        for (GameDTO game : gamesOrEmpty()) {
            // Leaves out only ended games. For example, one active, one pending and one ended game
            // give 2.
            if (!game.isEnded()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Active games whose first move is still to be played.
     */
    public int pendingFirstMoveGamesCount() {
        int count = 0;
        for (GameDTO game : gamesOrEmpty()) {
            // Both conditions are needed: a first-turn sub status on a game that is not active is
            // not counted.
            if (game.isActive() && isOnFirstTurn(game.getSubStatus())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Games that wait for the opponent to accept them.
     */
    public int pendingOpponentApprovalCount() {
        int count = 0;
        for (GameDTO game : gamesOrEmpty()) {
            // Leaves out games pending the user's own approval, which pendingMyApprovalCount
            // counts instead.
            if (game.isPendingApproval() && !game.isPendingMyApproval()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Games that wait for me to accept them.
     */
    public int pendingMyApprovalCount() {
        int count = 0;
        for (GameDTO game : gamesOrEmpty()) {
            // Only isPendingMyApproval is checked here, not isPendingApproval.
            if (game.isPendingMyApproval()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Matches under way: status ACTIVE (accepted and not ended).
     */
    public int classicActiveMatchesCount() {
        int count = 0;
        for (GameDTO game : gamesOrEmpty()) {
            if (game.isActive()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Every game counts either here or in activeClassicGamesCount, so the two add up to the list's
     * size.
     */
    public int endedGamesCount() {
        int count = 0;
        for (GameDTO game : gamesOrEmpty()) {
            if (game.isEnded()) {
                count++;
            }
        }
        return count;
    }

    // One of the four *_FIRST_TURN sub statuses.
    private static boolean isOnFirstTurn(GameSubStatus subStatus) {
        return subStatus == GameSubStatus.P1_WAITING_FIRST_TURN || subStatus == GameSubStatus.P1_PLAYING_FIRST_TURN
                || subStatus == GameSubStatus.P2_WAITING_FIRST_TURN || subStatus == GameSubStatus.P2_PLAYING_FIRST_TURN;
    }

    /**
     * Returns a new empty list on each call when games is null, so counting never creates or
     * changes the field.
     */
    private List<GameDTO> gamesOrEmpty() {
        return games == null ? new ArrayList<GameDTO>() : games;
    }

    public LivesDTO getLives() {
        return lives;
    }

    public GachaDisplayPanelDTO getGachaDisplayPanel() {
        return gachaDisplayPanel;
    }

    public InboxDTO getInbox() {
        return inbox;
    }

    public UserLevelDataDTO getLevelDataDTO() {
        return levelDataDTO;
    }

    public Nationality getCountry() {
        return country;
    }

    public boolean hasConfirmedCountry() {
        return hasConfirmedCountry;
    }

    public void setHasConfirmedCountry(boolean hasConfirmedCountry) {
        this.hasConfirmedCountry = hasConfirmedCountry;
    }

    public boolean hasNewAchievements() {
        return newAchievements;
    }

    public void setNewAchievements(boolean newAchievements) {
        this.newAchievements = newAchievements;
    }

    public boolean isLevelUp() {
        return levelUp;
    }

    public void setLevelUp(boolean levelUp) {
        this.levelUp = levelUp;
    }

    public int getCoins() {
        return coins;
    }

    public int getGems() {
        return gems;
    }

    public int getGemPoints() {
        return gemPoints;
    }

    public int getExtra_shots() {
        return extra_shots;
    }

    public int getDaysSinceJoin() {
        return daysSinceJoin;
    }

    public int getUnreadConversations() {
        return unreadConversations;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public Date getLastChatActivity() {
        return lastChatActivity;
    }

    public Date getTime() {
        return time;
    }
}
