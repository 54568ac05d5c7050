/*
 * Shared string constants for notification type values and for the payload keys that name data
 * entries, plus an enum mapping named notification kinds to fixed ints.
 */
package com.drabenex.preguntados.notification;

public class NotificationType {

    public static final String TYPE_NEW_GAME = "NEW_GAME";
    public static final String TYPE_NEW_APP = "NEW_APP";
    public static final String TYPE_NEW_MESSAGE = "NEW_MESSAGE";
    public static final String TYPE_YOU_WIN = "YOU_WIN";
    public static final String TYPE_YOU_LOST = "YOU_LOST";
    /**
     * The constant name and its string value differ here ("USER_NUDGE"), so any comparison must
     * use the value, not the name.
     */
    public static final String TYPE_NUDGE = "USER_NUDGE";
    public static final String TYPE_USER_REJECT = "USER_REJECT";
    public static final String TYPE_USER_RESIGN = "USER_RESIGN";
    /**
     * The value carries an "_02" suffix, so only that exact string matches this type.
     */
    public static final String TYPE_USER_PLAYED = "USER_PLAYED_02";
    public static final String TYPE_GAME_NEARLY_TO_SHIFT_TURN = "GAME_NEARLY_TO_SHIFT_TURN";
    public static final String TYPE_USER_INVITE = "USER_INVITE";
    public static final String TYPE_GAME_EXPIRED = "GAME_EXPIRED";
    /**
     * The name says NEARLY_EXPIRED but the value is "GAME_NEARLY_TO_EXPIRE"; code matching on text
     * must use the value.
     */
    public static final String TYPE_GAME_NEARLY_EXPIRED = "GAME_NEARLY_TO_EXPIRE";
    public static final String TYPE_QUESTION_APPROVAL = "QUESTION_APPROVAL";
    public static final String TYPE_QUESTION_DISAPPROVAL = "QUESTION_DISAPPROVAL";
    public static final String TYPE_LIVES_FULL = "LIVES_FULL";
    public static final String TYPE_CUSTOM = "CUSTOM";
    public static final String TYPE_DUEL_STARTED = "DUEL_STARTED";
    public static final String TYPE_DUEL_ENDED_WON = "DUEL_ENDED_WON";
    public static final String TYPE_DUEL_ENDED_LOST = "DUEL_ENDED_LOST";
    /**
     * Unlike the other type values, this one keeps the "TYPE_" prefix inside the string itself.
     */
    public static final String TYPE_TRIVIA_LIVE_PRE_SHOW = "TYPE_TRIVIA_LIVE_PRE_SHOW";
    public static final String TYPE_DAILY_BONUS_FIRST_NOTIFICATION = "DAILY_BONUS_FIRST";
    public static final String TYPE_DAILY_BONUS_SECOND_NOTIFICATION = "DAILY_BONUS_SECOND";
    public static final String TYPE_DAILY_BONUS_THIRD_NOTIFICATION = "DAILY_BONUS_THIRD";

    /**
     * Every key below starts with "data."; the TYPE_ constants above have no such prefix.
     */
    public static final String DATA_TYPE = "data.TYPE";
    public static final String DATA_MESSAGE = "data.M";
    public static final String DATA_GAME_ID = "data.GID";
    public static final String DATA_OPPONENT_NAME = "data.OPP";
    public static final String DATA_USER_ID = "data.U";
    public static final String DATA_MESSAGE_ID = "data.MID";
    public static final String DATA_INVITATION_USERNAME = "data.NME";
    public static final String DATA_INVITATION_APP_NAME = "data.ANME";
    public static final String DATA_INVITATION_APP_LINK = "data.LNK";
    public static final String DATA_NEW_USER_ID = "data.NID";
    public static final String DATA_NEW_USERNAME = "data.UNM";
    public static final String DATA_HOURS_TO_SHIFT_TURN = "data.HTST";
    public static final String DATA_CUSTOM_TEXT = "data.TEXT";
    public static final String DATA_GROUP_DUEL_NAME = "data.DN";

    /**
     * Each constant maps to a distinct int. GAME through TRIVIA_LIVE step by ten from 1010, while
     * the three daily bonus entries take the consecutive values 1060, 1061 and 1062.
     */
    public enum NotificationId {
        GAME(1010),
        CHAT(1020),
        USER(1030),
        CUSTOM(1040),
        TRIVIA_LIVE(1050),
        DAILY_BONUS_FIRST(1060),
        DAILY_BONUS_SECOND(1061),
        DAILY_BONUS_THIRD(1062);

        /**
         * Assigned only in the constructor, so each constant's id stays as declared.
         */
        private int notiId;

        NotificationId(int id) {
            this.notiId = id;
        }

        public int getId() {
            return this.notiId;
        }
    }

    public @interface LocalNotification {

    }
}
