/*
 * Turns battle and tournament UI actions into custom events on the AnalyticsTracker, each keyed by
 * a PreguntadosUserInfoKey and most carrying UserInfoAttributes. AmplitudeEvent helpers convert
 * room and tournament ids into the room_referal and tmt_name values. Battle finishes ask
 * PowerUpAnalytics how many power-ups the battle used. Fallback events map the exception class to
 * a reason through a table filled in the constructor. Second-chance events choose a pro or
 * standard key from the flag given at construction.
 */
package com.drabenex.preguntados.battlegrounds.analytics;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.AmplitudeEvent;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.battlegrounds.battle.round.realtime.PowerUpAnalytics;
import com.drabenex.preguntados.data.model.exception.CustomServerException;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class BattlegroundsAnalytics {

    /**
     * trackTournamentSecondChanceMonetization uses the placement name, with the value "tower".
     */
    public static final String ATTRIBUTE_SECOND_CHANCE_VALIDATION = "validation";
    public static final String ATTRIBUTE_SECOND_CHANCE_PLACEMENT = "placement";

    private AnalyticsTracker tracker;
    /**
     * Maps an exact exception class to the reason label sent with fallback events.
     * registerErrorLabels fills it once from the constructor, and after that it is only read.
     */
    private Map<Class, String> errorLabels = new HashMap<>();
    private PowerUpAnalytics powerUpAnalytics;
    /**
     * Fixed at construction; getSecondChanceKey uses it to choose between the pro and standard
     * second-chance keys.
     */
    private boolean pro;

    public BattlegroundsAnalytics(final AnalyticsTracker tracker,
                                  final PowerUpAnalytics powerUpAnalytics,
                                  final boolean pro) {
        this.tracker = tracker;
        this.powerUpAnalytics = powerUpAnalytics;
        this.pro = pro;
        // Has to run before any fallback is tracked, otherwise toErrorReason would label every
        // exception "socket_connection_error".
        registerErrorLabels();
    }

    /**
     * Builds a new array on each call, so a caller can change it without affecting later calls.
     * The array does not include SAMPLING_VIEW_ANSWER or either second-chance key.
     */
    public static UserInfoKey[] getSampledInfoKeys() {
        return new UserInfoKey[]{
                PreguntadosUserInfoKey.BATTLE_DASHBOARD_BUTTON,
                PreguntadosUserInfoKey.BATTLE_INFO_BUTTON,
                PreguntadosUserInfoKey.BATTLE_ENTER_ROOM,
                PreguntadosUserInfoKey.BATTLE_SHOW_MINISHOP,
                PreguntadosUserInfoKey.BATTLE_CREATE_GAME,
                PreguntadosUserInfoKey.BATTLE_FINISH_BUTTON,
                PreguntadosUserInfoKey.TOURNAMENT_ENTER_ROOM,
                PreguntadosUserInfoKey.TOURNAMENT_SHOW_MINISHOP,
                PreguntadosUserInfoKey.TOURNAMENT_INFO,
                PreguntadosUserInfoKey.TOURNAMENT_CREATE_GAME,
                PreguntadosUserInfoKey.TOURNAMENT_FINISH_BUTTON,
                PreguntadosUserInfoKey.TOURNAMENT_SHARE_RESULT,
                PreguntadosUserInfoKey.TOURNAMENT_SHARE_PROGRESS,
                PreguntadosUserInfoKey.BATTLE_FALLBACK};
    }

    public void trackBattleDashboardButton() {
        tracker.trackCustomEvent(PreguntadosUserInfoKey.BATTLE_DASHBOARD_BUTTON);
    }

    public void trackBattleInfoButton() {
        tracker.trackCustomEvent(PreguntadosUserInfoKey.BATTLE_INFO_BUTTON);
    }

    /**
     * The room id is sent as the room_referal value computed by AmplitudeEvent, the same attribute
     * that the minishop and create-game events use.
     */
    public void trackBattleEnterRoom(long roomId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("room_referal", AmplitudeEvent.getBattleRoomReferal(roomId));
        tracker.trackCustomEvent(PreguntadosUserInfoKey.BATTLE_ENTER_ROOM, attributes);
    }

    public void trackBattleShowMinishop(long roomId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("room_referal", AmplitudeEvent.getBattleRoomReferal(roomId));
        tracker.trackCustomEvent(PreguntadosUserInfoKey.BATTLE_SHOW_MINISHOP, attributes);
    }

    public void trackBattleCreateGame(long roomId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("room_referal", AmplitudeEvent.getBattleRoomReferal(roomId));
        tracker.trackCustomEvent(PreguntadosUserInfoKey.BATTLE_CREATE_GAME, attributes);
    }

    /**
     * The opponent type is always "real_time" and the result is passed through toResultName, so
     * for example a result of "draw" is sent as "tie".
     */
    public void trackBattleFinishButton(long roomId, String result, boolean earlyFinish, long battleId) {
        final UserInfoAttributes attributes =
                createBattleAttributes(roomId, earlyFinish, toResultName(result), "real_time", battleId);
        trackBattleFinish(attributes);
    }

    private void registerErrorLabels() {
        errorLabels.put(TimeoutException.class, "timeout");
        errorLabels.put(CustomServerException.class, "api_call_error");
    }

    /**
     * powerups_used is read from PowerUpAnalytics for battleId at the moment the attributes are
     * built, not cached.
     */
    private UserInfoAttributes createBattleAttributes(long roomId, boolean earlyFinish, String result,
                                                      String opponentType, long battleId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("room_referal", AmplitudeEvent.getBattleRoomReferal(roomId));
        attributes.add("result", result);
        attributes.add("opponent_type", opponentType);
        attributes.add("early_finish", earlyFinish);
        attributes.add("powerups_used", powerUpAnalytics.amountOfPowerUpsUsedInBattle(battleId));
        return attributes;
    }

    /**
     * Returns "win" and "lose" unchanged and maps any other non-null string, including an empty
     * one, to "tie". A null result makes the string switch throw NullPointerException.
     */
    private String toResultName(String result) {
        switch (result) {
            case "win":
                return "win";
            case "lose":
                return "lose";
            default:
                return "tie";
        }
    }

    private void trackBattleFinish(UserInfoAttributes attributes) {
        tracker.trackCustomEvent(PreguntadosUserInfoKey.BATTLE_FINISH_BUTTON, attributes);
    }

    public void trackTournamentEnterRoom() {
        tracker.trackCustomEvent(PreguntadosUserInfoKey.TOURNAMENT_ENTER_ROOM);
    }

    public void trackTournamentShowMinishop(long tournamentId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("tmt_name", AmplitudeEvent.createTournamentName(tournamentId));
        tracker.trackCustomEvent(PreguntadosUserInfoKey.TOURNAMENT_SHOW_MINISHOP, attributes);
    }

    public void trackTournamentInfoButton() {
        tracker.trackCustomEvent(PreguntadosUserInfoKey.TOURNAMENT_INFO);
    }

    public void trackTournamentCreateGame(long tournamentId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("tmt_name", AmplitudeEvent.createTournamentName(tournamentId));
        tracker.trackCustomEvent(PreguntadosUserInfoKey.TOURNAMENT_CREATE_GAME, attributes);
    }

    /**
     * Sends no result attribute; the three-argument overload below also adds a result, normalised
     * through toResultName in the same way as battles.
     */
    public void trackTournamentFinishButton(long tournamentId, int prize) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("tmt_name", AmplitudeEvent.createTournamentName(tournamentId));
        attributes.add("prize", prize);
        tracker.trackCustomEvent(PreguntadosUserInfoKey.TOURNAMENT_FINISH_BUTTON, attributes);
    }

    public void trackTournamentFinishButton(long tournamentId, int prize, String result) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("tmt_name", AmplitudeEvent.createTournamentName(tournamentId));
        attributes.add("prize", prize);
        attributes.add("result", toResultName(result));
        tracker.trackCustomEvent(PreguntadosUserInfoKey.TOURNAMENT_FINISH_BUTTON, attributes);
    }

    public void trackTournamentShareButton(long tournamentId, int prize) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("tmt_name", AmplitudeEvent.createTournamentName(tournamentId));
        attributes.add("prize", prize);
        tracker.trackCustomEvent(PreguntadosUserInfoKey.TOURNAMENT_SHARE_RESULT, attributes);
    }

    public void trackTournamentProgressShareButton(long tournamentId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("tmt_name", AmplitudeEvent.createTournamentName(tournamentId));
        tracker.trackCustomEvent(PreguntadosUserInfoKey.TOURNAMENT_SHARE_PROGRESS, attributes);
    }

    public void trackViewAnswers() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("game_type", "battle");
        tracker.trackCustomEvent(PreguntadosUserInfoKey.SAMPLING_VIEW_ANSWER, attributes);
    }

    /**
     * exception must be non-null, because toErrorReason calls getClass on it before anything is
     * sent. A null message is passed unchanged as socket_error_details.
     */
    public void trackFallbackToHTTP(long roomId, Throwable exception) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("room_referal", AmplitudeEvent.getBattleRoomReferal(roomId));
        attributes.add("reason", toErrorReason(exception));
        attributes.add("socket_error_details", exception.getMessage());
        tracker.trackCustomEvent(PreguntadosUserInfoKey.BATTLE_FALLBACK, attributes);
    }

    /**
     * Matches only the exact runtime class, so a subclass of TimeoutException or
     * CustomServerException falls through to "socket_connection_error", the same as any
     * unregistered type.
     */
    private String toErrorReason(Throwable exception) {
        String reason = errorLabels.get(exception.getClass());
        return reason == null ? "socket_connection_error" : reason;
    }

    /**
     * Sends the tower level and the "tower" placement under whichever second-chance key the pro
     * flag selects.
     */
    public void trackTournamentSecondChanceMonetization(int towerLevel) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("tower_level", towerLevel);
        attributes.add(ATTRIBUTE_SECOND_CHANCE_PLACEMENT, "tower");
        tracker.trackCustomEvent(getSecondChanceKey(), attributes);
    }

    private UserInfoKey getSecondChanceKey() {
        return pro ? PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE_PRO
                : PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE;
    }

}
