/*
 * Maps a notification payload to the object that renders it. create reads the type string from the
 * bundle under NotificationType.DATA_TYPE and switches on it against NotificationType constants.
 * Each matching case builds its notification class with the same context and bundle, so that class
 * reads the rest of the payload itself. Callers must check the result for null before use. The
 * class holds no state and cannot be instantiated.
 */
package com.drabenex.preguntados.notification;

import android.content.Context;
import android.os.Bundle;

import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.preguntados.notification.types.CustomNotificationType;
import com.drabenex.preguntados.notification.types.DuelGroupStartedNotificacion;
import com.drabenex.preguntados.notification.types.DuelLostNotification;
import com.drabenex.preguntados.notification.types.DuelWonNotification;
import com.drabenex.preguntados.notification.types.FirstDailyBonusNotification;
import com.drabenex.preguntados.notification.types.GameExpiredNotification;
import com.drabenex.preguntados.notification.types.GameLostNotification;
import com.drabenex.preguntados.notification.types.GameNearlyExpiredNotification;
import com.drabenex.preguntados.notification.types.GameNearlyToShiftTurnNotification;
import com.drabenex.preguntados.notification.types.GameWonNotification;
import com.drabenex.preguntados.notification.types.LivesFullNotificationType;
import com.drabenex.preguntados.notification.types.NewDuelNotification;
import com.drabenex.preguntados.notification.types.NudgeNotification;
import com.drabenex.preguntados.notification.types.QuestionApprovalNotification;
import com.drabenex.preguntados.notification.types.QuestionDisapprovalNotification;
import com.drabenex.preguntados.notification.types.SecondDailyBonusNotification;
import com.drabenex.preguntados.notification.types.ThirdDailyBonusNotification;
import com.drabenex.preguntados.notification.types.TriviaLivePreShowNotificationType;
import com.drabenex.preguntados.notification.types.TurnPlayedNotification;
import com.drabenex.preguntados.notification.types.UserRejectNotification;
import com.drabenex.preguntados.notification.types.UserResignNotification;

/**
 * Builds the notification type that shows a pushed or local notification, chosen by the payload's
 * "data.TYPE" value. Types that this app shows no system notification for (chat messages, app and
 * user invitations) and unknown values give null, and nothing is shown.
 */
public final class NotificationTypeFactory {

    /**
     * Private constructor: only the static create is used.
     */
    private NotificationTypeFactory() {
    }

    /**
     * Each call builds a new notification object; nothing is cached, so two calls with the same
     * bundle give two distinct instances.
     */
    public static BaseNotificationType create(Context context, Bundle notificationData) {
        // Bundle.getString gives null when the key is absent or maps to a non-string value.
        String type = notificationData.getString(NotificationType.DATA_TYPE);
        // Needed because a switch on a null String throws NullPointerException in Java; returning
        // null here matches the default branch's result.
        if (type == null) {
            return null;
        }
        // A String switch compares with equals, so matching is case-sensitive: a value that
        // differs from a constant only in letter case falls to default.
        switch (type) {
            case NotificationType.TYPE_NEW_GAME:
                // The whole bundle is passed on, so each notification class pulls its own fields
                // from it.
                return new NewDuelNotification(context, notificationData);
            case NotificationType.TYPE_YOU_WIN:
                return new GameWonNotification(context, notificationData);
            case NotificationType.TYPE_YOU_LOST:
                return new GameLostNotification(context, notificationData);
            case NotificationType.TYPE_NUDGE:
                return new NudgeNotification(context, notificationData);
            case NotificationType.TYPE_USER_REJECT:
                return new UserRejectNotification(context, notificationData);
            case NotificationType.TYPE_USER_RESIGN:
                return new UserResignNotification(context, notificationData);
            case NotificationType.TYPE_USER_PLAYED:
                return new TurnPlayedNotification(context, notificationData);
            case NotificationType.TYPE_GAME_NEARLY_TO_SHIFT_TURN:
                return new GameNearlyToShiftTurnNotification(context, notificationData);
            case NotificationType.TYPE_GAME_EXPIRED:
                return new GameExpiredNotification(context, notificationData);
            case NotificationType.TYPE_GAME_NEARLY_EXPIRED:
                return new GameNearlyExpiredNotification(context, notificationData);
            case NotificationType.TYPE_QUESTION_APPROVAL:
                return new QuestionApprovalNotification(context, notificationData);
            case NotificationType.TYPE_QUESTION_DISAPPROVAL:
                return new QuestionDisapprovalNotification(context, notificationData);
            case NotificationType.TYPE_LIVES_FULL:
                return new LivesFullNotificationType(context, notificationData);
            case NotificationType.TYPE_CUSTOM:
                return new CustomNotificationType(context, notificationData);
            case NotificationType.TYPE_DUEL_STARTED:
                return new DuelGroupStartedNotificacion(context, notificationData);
            case NotificationType.TYPE_DUEL_ENDED_WON:
                return new DuelWonNotification(context, notificationData);
            case NotificationType.TYPE_DUEL_ENDED_LOST:
                return new DuelLostNotification(context, notificationData);
            case NotificationType.TYPE_TRIVIA_LIVE_PRE_SHOW:
                return new TriviaLivePreShowNotificationType(context, notificationData);
            // The three daily bonus stages are separate type values, each with its own class.
            case NotificationType.TYPE_DAILY_BONUS_FIRST_NOTIFICATION:
                return new FirstDailyBonusNotification(context, notificationData);
            case NotificationType.TYPE_DAILY_BONUS_SECOND_NOTIFICATION:
                return new SecondDailyBonusNotification(context, notificationData);
            case NotificationType.TYPE_DAILY_BONUS_THIRD_NOTIFICATION:
                return new ThirdDailyBonusNotification(context, notificationData);
            // Gives the same null as a missing type, so callers can't tell the two apart; a new
            // type value shows nothing until a case is added above.
            default:
                return null;
        }
    }
}
