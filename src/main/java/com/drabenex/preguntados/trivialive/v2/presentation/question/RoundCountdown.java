package com.drabenex.preguntados.trivialive.v2.presentation.question;

/**
 * The round's right-answer state as trivia live v2's question screen shows it (written from its view model): whether
 * a right answer can be used now, how many the player has, and whether the game allows them. Its view model copies
 * it as a Kotlin data class is copied (copy$default: a set bit of the mask keeps that field's current value).
 */
public final class RoundCountdown {
    private final boolean canUseRightAnswer;
    private final int rightAnswersCount;
    private final boolean isRightAnswerAllowed;

    public RoundCountdown(boolean canUseRightAnswer, int rightAnswersCount, boolean isRightAnswerAllowed) {
        this.canUseRightAnswer = canUseRightAnswer;
        this.rightAnswersCount = rightAnswersCount;
        this.isRightAnswerAllowed = isRightAnswerAllowed;
    }

    public static RoundCountdown copy$default(RoundCountdown current, boolean canUseRightAnswer, int rightAnswersCount,
            boolean isRightAnswerAllowed, int mask, Object unused) {
        return new RoundCountdown((mask & 1) != 0 ? current.canUseRightAnswer : canUseRightAnswer,
                (mask & 2) != 0 ? current.rightAnswersCount : rightAnswersCount,
                (mask & 4) != 0 ? current.isRightAnswerAllowed : isRightAnswerAllowed);
    }

    public final boolean getCanUseRightAnswer() {
        return canUseRightAnswer;
    }

    public final int getRightAnswersCount() {
        return rightAnswersCount;
    }

    public final boolean isRightAnswerAllowed() {
        return isRightAnswerAllowed;
    }
}
