/*
 * Turns a BattlegroundDTO into a domain Battleground after validating it. createFrom runs
 * checkBattlegroundDto, which checks nullity, non-negative price and win reward, an allowed id and
 * type, and the fields specific to tournament or classic battlegrounds. It wraps any failure in
 * InvalidBattlegroundException. createBattleground then builds a ClassicBattleground or a
 * TournamentBattleground, deriving a tournament's end date from the server time plus the seconds
 * remaining. Templates are resolved against Battleground.getValidTemplates during construction,
 * outside the validation wrapper.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.factory;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundDTO;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.validation.Preconditions;
import com.drabenex.preguntados.utils.time.ServerTimeProvider;
import com.drabenex.preguntados.utils.toggle.FlagDomo;

import java.util.Calendar;

public class BattlegroundFactory {

    /**
     * Whitelist of ids accepted by isValidBattlegroundId; ids 5, 7 and 8 and anything above 9 are
     * rejected.
     */
    public static long BATTLEGROUND_PINK_ID = 1;
    public static long BATTLEGROUND_TOYS_ID = 2;
    public static long BATTLEGROUND_ROBOT_ID = 3;
    public static long BATTLEGROUND_CASTLE_ID = 4;
    public static long BATTLEGROUND_TOURNAMENT_TOWER = 6;
    public static long BATTLEGROUND_TOURNAMENT_RANKING = 9;

    private final ServerTimeProvider serverTimeProvider;
    private final FlagDomo flagDomo;

    public BattlegroundFactory(ServerTimeProvider serverTimeProvider, FlagDomo flagDomo) {
        this.serverTimeProvider = serverTimeProvider;
        this.flagDomo = flagDomo;
    }

    /**
     * Validation always runs first, so createBattleground can rely on a known type and, for
     * tournaments, on tournament info being present.
     */
    public Battleground createFrom(BattlegroundDTO battlegroundDTO) {
        checkBattlegroundDto(battlegroundDTO);
        return createBattleground(battlegroundDTO);
    }

    private void checkBattlegroundDto(BattlegroundDTO battlegroundDTO) {
        // Anything thrown in this block is rethrown as InvalidBattlegroundException carrying the
        // original message and cause. This includes the IllegalArgumentException from
        // checkBattlegroundType and an InvalidBattlegroundException from the id check.
        try {
            Preconditions.checkNotNull(battlegroundDTO);
            Preconditions.checkNotNull(battlegroundDTO.getType(), "El battleground type es mandatorio");
            Preconditions.checkArgument(battlegroundDTO.getPrice() >= 0, "El precio del battleground debe ser mayor a 0");
            Preconditions.checkArgument(battlegroundDTO.getWinReward() >= 0, "El premio por ganar debe ser mayor o igual a 0");
            checkBattlegroundId(battlegroundDTO);
            checkBattlegroundType(battlegroundDTO.getType());
            // The two branches are exclusive because the type is already restricted to tournament
            // or classic. Only a classic battleground needs a non-negative tie reward.
            if (isATournament(battlegroundDTO)) {
                Preconditions.checkNotNull(battlegroundDTO.getTournamentInfoResponse(), "tournamentInfoResponse es mandatorio");
                // The remaining seconds must be strictly positive; zero or a negative value is
                // rejected.
                Preconditions.checkArgument(battlegroundDTO.getTournamentInfoResponse().getSecondsToEnd() > 0, "La cantidad de segundos restantes debe ser mayor a 0");
                checkTournamentMode(battlegroundDTO.getTournamentInfoResponse().getMode());
            } else if (isAClassicBattleground(battlegroundDTO)) {
                Preconditions.checkArgument(battlegroundDTO.getTieReward() >= 0, "El premio por empate debe ser mayor o igual a 0");
            }
        } catch (Exception e) {
            throw new InvalidBattlegroundException(e.getMessage(), e);
        }
    }

    private Battleground createBattleground(BattlegroundDTO battlegroundDTO) {
        // Any type other than classic takes the tournament branch, which validation limits to
        // tournament. The comparison ignores case, so "CLASSIC" and "Classic" both build a
        // ClassicBattleground.
        if (BattlegroundFactory$BattlegroundType.CLASSIC.equalsIgnoreCase(battlegroundDTO.getType())) {
            return new ClassicBattleground(battlegroundDTO.getId(),
                                           battlegroundDTO.getPrice(),
                                           battlegroundDTO.getWinReward(),
                                           battlegroundDTO.getTieReward(),
                                           adaptTemplate(battlegroundDTO.getTemplate()));
        } else {
            // Only this branch reads the tournament info, which validation guarantees is present
            // with a TOWER or RANKING mode.
            return new TournamentBattleground(battlegroundDTO.getId(),
                                              battlegroundDTO.getPrice(),
                                              battlegroundDTO.getWinReward(),
                                              adaptTemplate(battlegroundDTO.getTemplate()),
                                              battlegroundDTO.getTournamentInfoResponse().getMode(),
                                              getDateToEndTest(battlegroundDTO.getTournamentInfoResponse().getSecondsToEnd()),
                                              battlegroundDTO.getTournamentInfoResponse().isInProgress());
        }
    }

    private boolean isATournament(BattlegroundDTO battlegroundDTO) {
        return BattlegroundFactory$BattlegroundType.TOURNAMENT.equalsIgnoreCase(battlegroundDTO.getType());
    }

    private boolean isAClassicBattleground(BattlegroundDTO battlegroundDTO) {
        return BattlegroundFactory$BattlegroundType.CLASSIC.equalsIgnoreCase(battlegroundDTO.getType());
    }

    // Returns the matching valid template, throwing if none matches
    private String adaptTemplate(String template) {
        // Because this runs outside checkBattlegroundDto, a null or unknown template fails from
        // createFrom without the validation wrapper. The value returned is the entry from
        // getValidTemplates rather than the input, so an input differing only in case comes back
        // in the stored spelling.
        Preconditions.checkNotNull(template);
        return Stream.of(Battleground.getValidTemplates())
                .filter((Predicate<String>) template::equalsIgnoreCase)
                .findFirst()
                .executeIfAbsent((Runnable) () -> {
                    throw new InvalidBattlegroundException(template + " no es un template valido");
                })
                .get();
    }

    private void checkTournamentMode(String mode) {
        Preconditions.checkNotNull(mode);
        if (!isAValidTournamentMode(mode)) {
            throw new InvalidBattlegroundException(mode + " no es un modo de torneo valido");
        }
    }

    /**
     * Modes are matched ignoring case, so "tower" and "Ranking" are accepted.
     */
    private boolean isAValidTournamentMode(String mode) {
        return "TOWER".equalsIgnoreCase(mode) || "RANKING".equalsIgnoreCase(mode);
    }

    /**
     * Adds secondsToEnd to the current server time; for example, 3600 seconds gives a calendar one
     * hour after the server clock's now. The seconds are converted to int for Calendar.add.
     */
    private Calendar getDateToEndTest(long secondsToEnd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(serverTimeProvider.getCurrentServerTime());
        calendar.add(Calendar.SECOND, Long.valueOf(secondsToEnd).intValue());
        return calendar;
    }

    /**
     * Throws IllegalArgumentException rather than InvalidBattlegroundException; the catch in
     * checkBattlegroundDto converts it.
     */
    private void checkBattlegroundType(String type) {
        if (!isValidBattlegroundType(type)) {
            throw new IllegalArgumentException(type + " no es un tipo de battleground valido");
        }
    }

    private void checkBattlegroundId(BattlegroundDTO battlegroundDTO) {
        // Positivity is checked before whitelist membership, so a zero or negative id fails with
        // the positivity message.
        Preconditions.checkArgument(battlegroundDTO.getId() > 0, "El battleground id debe ser mayor a 0");
        if (!isValidBattlegroundId(battlegroundDTO.getId())){
            throw new InvalidBattlegroundException(String.valueOf(battlegroundDTO.getId()) + " no es un ID valido");
        }
    }

    private boolean isValidBattlegroundId(long id){
        return  id == BATTLEGROUND_CASTLE_ID ||
                id == BATTLEGROUND_PINK_ID ||
                id == BATTLEGROUND_ROBOT_ID ||
                id == BATTLEGROUND_TOYS_ID ||
                id == BATTLEGROUND_TOURNAMENT_TOWER ||
                id == BATTLEGROUND_TOURNAMENT_RANKING;
    }

    private boolean isValidBattlegroundType(String type) {
        return BattlegroundFactory$BattlegroundType.CLASSIC.equalsIgnoreCase(type) || BattlegroundFactory$BattlegroundType.TOURNAMENT.equalsIgnoreCase(type);
    }

}
