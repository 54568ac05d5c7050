package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.datasource.dto.enums.EndedReason;
import com.drabenex.preguntados.datasource.dto.enums.GameStatus;
import com.drabenex.preguntados.datasource.dto.enums.GameSubStatus;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.mediadownloader.DownloadableMedia;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class GameDTO implements Serializable, DownloadableMedia {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private Language languageCode;
    private int roundNumber;
    private int previousTurnRoundNumber;
    private int statusVersion;
    private UserDTO opponent;
    private OpponentType opponentType;
    private String originalOpponentType;
    private String originalReferral;
    private EndedReason endedReason;
    private GameStatus gameStatus;
    private GameSubStatus subStatus;
    private Date created;
    private Date endedDate;
    private Date expirationDate;
    private SpinType questionType;
    private int sectionType;
    private int coinReward;
    private List<QuestionCategory> availableCrowns;
    private int myPlayerNumber;
    private GameUserDTO myPlayerInfo;
    private GameUserDTO opponentPlayerInfo;
    private List<String> opponentsCrownsWonInLastTurn;
    private boolean myTurn;
    private boolean sponsored;
    private boolean bonusRouletteAvailable;
    private boolean nudgeAvailable;
    private SpinsDataDTO spinsData;
    private GameOpponentDto gameOpponentDto;
    private StatisticsDTO statistics;
    private List<EventDTO> events;
    private boolean exceededFirstTurnCrownsLimit;
    private int myLevel;
    private GameType gameType;
    private UserDTO duelCreator;
    private List<DuelPlayerDTO> duelPlayers;
    private List<QuestionDTO> duelQuestions;
    private int maxReward;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Language getLanguageCode() {
        return languageCode;
    }

    public int getRoundNumber() {
        return roundNumber;
    }

    /**
     * The round in which the last turn was played (the classic feedback's ribbon).
     */
    public int getPreviousTurnRoundNumber() {
        return previousTurnRoundNumber;
    }

    public int getStatusVersion() {
        return statusVersion;
    }

    public UserDTO getOpponent() {
        return opponent;
    }

    public OpponentType getOpponentType() {
        return opponentType;
    }

    public String getOriginalOpponentType() {
        return originalOpponentType;
    }

    public String getOriginalReferral() {
        return originalReferral;
    }

    public EndedReason getEndedReason() {
        return endedReason;
    }

    public GameSubStatus getSubStatus() {
        return subStatus;
    }

    public Date getCreated() {
        return created;
    }

    public Date getEndedDate() {
        return endedDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public SpinType getQuestionType() {
        return questionType;
    }

    public int getSectionType() {
        return sectionType;
    }

    public int getCoinReward() {
        return coinReward;
    }

    public List<QuestionCategory> getAvailableCrowns() {
        return availableCrowns;
    }

    public int getMyPlayerNumber() {
        return myPlayerNumber;
    }

    public GameUserDTO getMyPlayerInfo() {
        return myPlayerInfo;
    }

    public GameUserDTO getOpponentPlayerInfo() {
        return opponentPlayerInfo;
    }

    public List<String> getOpponentsCrownsWonInLastTurn() {
        return opponentsCrownsWonInLastTurn;
    }

    public SpinsDataDTO getSpinsData() {
        return spinsData;
    }

    /**
     * The turn's spins carry the questions whose images the downloaders fetch.
     */
    @Override
    public boolean haveMediaToDownload() {
        return spinsData != null && spinsData.getSpins() != null;
    }

    @Override
    public void downloadMediaWith(PreguntadosImagesDownloader downloader) {
        downloader.downloadFromGameDto(this);
    }

    @Override
    public void preloadMediaWith(PreguntadosImagesDownloader downloader) {
        downloader.preloadFromGameDto(this);
    }

    public boolean isPendingApproval() {
        return GameStatus.PENDING_APPROVAL == gameStatus;
    }

    public boolean isActive() {
        return GameStatus.ACTIVE == gameStatus;
    }

    public boolean isEnded() {
        return GameStatus.ENDED == gameStatus;
    }

    /**
     * Pending approval on my side: the game waits for me to accept it (the dashboard's "your
     * approval" row); a pending game on the opponent's turn waits for the opponent.
     */
    public boolean isPendingMyApproval() {
        return isPendingApproval() && myTurn;
    }

    /**
     * Won when the game's final sub status names my player number as the winner.
     */
    public boolean isWin() {
        return (myPlayerNumber == 1 && GameSubStatus.P1_WON == subStatus)
                || (myPlayerNumber == 2 && GameSubStatus.P2_WON == subStatus);
    }

    /**
     * Seconds from the game's creation to its end, 0 while either date is missing.
     */
    public long finishedDuration() {
        if (created == null || endedDate == null) {
            return 0L;
        }
        return (endedDate.getTime() - created.getTime()) / 1000L;
    }

    public boolean isMyTurn() {
        return myTurn;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public boolean isBonusRouletteAvailable() {
        return bonusRouletteAvailable;
    }

    public boolean isNudgeAvailable() {
        return nudgeAvailable;
    }

    public boolean isRandomGame() {
        return OpponentType.RANDOM == opponentType;
    }

    public String opponentName() {
        return opponent.getName();
    }

    public Long opponentId() {
        return opponent.getId();
    }

    public List<QuestionCategory> myCrowns() {
        return myPlayerInfo.getCrowns();
    }

    public List<QuestionCategory> opponentCrowns() {
        return opponentPlayerInfo.getCrowns();
    }

    public GameOpponentDto getGameOpponentDto() {
        return gameOpponentDto;
    }

    public StatisticsDTO getStatistics() {
        return statistics;
    }

    public List<EventDTO> getEvents() {
        return events;
    }

    public boolean hasExceededFirstTurnCrownsLimit() {
        return exceededFirstTurnCrownsLimit;
    }

    public boolean isRandomOpponent() {
        return isRandomGame();
    }

    /**
     * After an answer the question screens open the wheel's screen when the player spins again (the game goes on and
     * the turn is still mine), when the game has ended (the wheel's screen shows its end), or when the answer brought
     * events that the wheel's screen replays (a duel's end, the first turn's crowns limit), even with the turn passed.
     */
    public boolean shouldGoToWheel() {
        return (isActive() && myTurn) || isEnded() || (events != null && !events.isEmpty());
    }

    /**
     * Ended through the final duel (the tie-break), not by crowns.
     */
    public boolean isAFinishedDuel() {
        return isEnded() && EndedReason.FINAL_DUEL == endedReason;
    }

    public boolean isResigned() {
        return isEnded() && EndedReason.RESIGNED == endedReason;
    }

    public boolean isRejected() {
        return isEnded() && EndedReason.REJECTED == endedReason;
    }

    public boolean isExpired() {
        return isEnded() && EndedReason.EXPIRED == endedReason;
    }

    /**
     * Ended for a reason other than play (normal or final duel): the game is over, not won or lost.
     */
    public boolean finishedAbnormal() {
        return isEnded() && EndedReason.NORMAL != endedReason && EndedReason.FINAL_DUEL != endedReason;
    }

    public boolean wonNormally() {
        return isWin() && !finishedAbnormal();
    }

    public int userLevel() {
        return myLevel;
    }

    /**
     * 0 while the opponent's level is unknown (the dashboard hides level 0).
     */
    public int opponentLevel() {
        return gameOpponentDto == null || gameOpponentDto.getLevelData() == null ? 0 : gameOpponentDto.getLevelData().getLevel();
    }

    /**
     * A player's score is the number of crowns won.
     */
    public int userScore() {
        return myCrowns() == null ? 0 : myCrowns().size();
    }

    public int opponentScore() {
        return opponentCrowns() == null ? 0 : opponentCrowns().size();
    }

    public GameType getGameType() {
        return gameType;
    }

    /**
     * The duel's creator (the duel screens offer a rematch to the creator alone).
     */
    public UserDTO getDuelCreator() {
        return duelCreator;
    }

    public List<DuelPlayerDTO> getDuelPlayers() {
        return duelPlayers;
    }

    /**
     * A duel's questions, asked in list order.
     */
    public List<QuestionDTO> getDuelQuestions() {
        return duelQuestions;
    }

    public int getMaxReward() {
        return maxReward;
    }

    public int numberOfDuelPlayers() {
        return duelPlayers == null ? 0 : duelPlayers.size();
    }

    /**
     * A duel of two: the signed-in player against one opponent.
     */
    public boolean isDualGameDuel() {
        return numberOfDuelPlayers() == 2;
    }

    /**
     * The first duel player who is not the signed-in one.
     */
    public Optional<DuelPlayerDTO> getFirstOpponent() {
        if (duelPlayers != null) {
            for (DuelPlayerDTO player : duelPlayers) {
                if (!player.isMe()) {
                    return Optional.of(player);
                }
            }
        }
        return Optional.empty();
    }
}
