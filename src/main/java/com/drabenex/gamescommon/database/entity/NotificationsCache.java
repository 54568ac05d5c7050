/*
 * Maps one row of the notifications_cache table for ORMLite and also serves as the criteria object
 * that NotificationsCacheDao reads. Four id columns (notification, game, user, message) say what a
 * cached notification belongs to; the other fields hold what was shown and are replaced through
 * update. Every setter returns the instance, so a criteria can be built in one chained expression.
 */
package com.drabenex.gamescommon.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A push notification that is kept while it is shown, so that later ones with the same
 * notification id can be stacked with it. Each field left null in a criteria object matches any
 * value (see NotificationsCacheDao).
 */
@DatabaseTable(tableName = "notifications_cache")
public class NotificationsCache {

    /**
     * Column names shared with NotificationsCacheDao, which builds its WHERE clauses from them;
     * renaming one changes both the table's column and the queries.
     */
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String GAME_ID = "game_id";
    public static final String USER_ID = "user_id";
    public static final String MESSAGE_ID = "message_id";

    /**
     * Filled in by the database on insert; null on objects built in code, such as criteria.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField(columnName = NOTIFICATION_ID)
    private Integer notificationId;
    @DatabaseField(columnName = GAME_ID)
    private Long gameId;
    @DatabaseField(columnName = USER_ID)
    private Long userId;
    @DatabaseField(columnName = MESSAGE_ID)
    private Long messageId;
    /**
     * Stored under the field's own name, since no columnName is given.
     */
    @DatabaseField
    private String username;
    @DatabaseField
    private String message;
    @DatabaseField
    private String stackedMessage;
    @DatabaseField
    private String bigPictureUrl;
    @DatabaseField
    private Long time;

    /**
     * ORMLite builds rows through this no-argument constructor before it sets the fields.
     */
    public NotificationsCache() {
    }

    /**
     * Takes the shown values of a newer notification of the same game, user and message.
     */
    public void update(NotificationsCache other) {
        // Only the shown content is copied; id and the four id columns stay, so this object keeps
        // its row id and its matching keys.
        this.username = other.username;
        this.message = other.message;
        this.stackedMessage = other.stackedMessage;
        this.bigPictureUrl = other.bigPictureUrl;
        this.time = other.time;
    }

    public Long getId() {
        return id;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    /**
     * Returns this, like every setter here, for chaining as findByNull does.
     */
    public NotificationsCache setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public Long getGameId() {
        return gameId;
    }

    public NotificationsCache setGameId(Long gameId) {
        this.gameId = gameId;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    public NotificationsCache setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public Long getMessageId() {
        return messageId;
    }

    public NotificationsCache setMessageId(Long messageId) {
        this.messageId = messageId;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public NotificationsCache setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public NotificationsCache setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getStackedMessage() {
        return stackedMessage;
    }

    public NotificationsCache setStackedMessage(String stackedMessage) {
        this.stackedMessage = stackedMessage;
        return this;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public NotificationsCache setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
        return this;
    }

    public Long getTime() {
        return time;
    }

    public NotificationsCache setTime(Long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out username, stacked message, picture URL and time, so two printed entries can
        // look alike while differing in those.
        return "NotificationsCache{notificationId=" + notificationId + ", gameId=" + gameId + ", userId=" + userId
                + ", messageId=" + messageId + ", message=" + message + "}";
    }
}
