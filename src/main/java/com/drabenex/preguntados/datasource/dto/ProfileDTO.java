/*
 * Extends UserDTO with profile data, so a profile can be passed wherever a user is expected. Most
 * fields are read-only, but achievements, blocked and friend also have setters and can change
 * after the object is built.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.gacha.datasource.GachaAlbumDTO;

import java.util.List;

/**
 * A user as the profile endpoint sends it: the user with level, statistics, duels against the
 * asking user, achievements, friends and card album.
 */
public class ProfileDTO extends UserDTO {

    private static final long serialVersionUID = 1L;
    private UserLevelDataDTO level;
    private ProfileStatisticsDTO statistics;
    private ChallengeDTO versus;
    private List<AchievementDTO> achievements;
    private List<UserDTO> friends;
    /**
     * The snake-case field names stay as they are; getters such as getMutualFriends expose them
     * under camel-case names.
     */
    private List<UserDTO> mutual_friends;
    /**
     * The counts are separate ints, and nothing here keeps them equal to the sizes of the friends
     * or mutual_friends lists.
     */
    private int friends_count;
    private int mutual_friends_count;
    private long consulted_user_id;
    private boolean blocked;
    private boolean friend;
    private GachaAlbumDTO album;

    public UserLevelDataDTO getLevel() {
        return level;
    }

    public ProfileStatisticsDTO getStatistics() {
        return statistics;
    }

    public ChallengeDTO getVersus() {
        return versus;
    }

    public List<AchievementDTO> getAchievements() {
        return achievements;
    }

    public void setAchievements(List<AchievementDTO> achievements) {
        this.achievements = achievements;
    }

    public List<UserDTO> getFriends() {
        return friends;
    }

    public List<UserDTO> getMutualFriends() {
        return mutual_friends;
    }

    public int getFriendsCount() {
        return friends_count;
    }

    public int getMutualFriendsCount() {
        return mutual_friends_count;
    }

    public long getConsultedUserId() {
        return consulted_user_id;
    }

    /**
     * Reads the flag through the inherited getIsAppUser under a boolean-style name.
     */
    public boolean isAppUser() {
        return getIsAppUser();
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Setting blocked or friend changes only this object; nothing here sends the change anywhere.
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public GachaAlbumDTO getAlbum() {
        return album;
    }
}
