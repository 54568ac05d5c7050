/*
 * Bundles a game, the type of spin being played, the player's coins, free power-up flag and extra
 * shots, and an optional category into one Serializable object. Each question accessor first finds
 * the spin in gameDTO's spins data whose type equals spinType and then picks from it. For a crown
 * spin it takes the question and backup for selectedCategory; otherwise it takes the classic
 * question, backup or power-up question. Nothing is cached, so each accessor rescans the spin
 * list.
 */
package com.drabenex.preguntados.classic.single.presentation;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.SpinDTO;
import com.drabenex.preguntados.datasource.dto.SpinsDataDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ClassicGameWrapper implements Serializable {
    private final GameDTO gameDTO;
    private final SpinType spinType;
    private final long coins;
    private final boolean hasFreePowerUp;
    private final int extraShots;
    /**
     * Nullable, and read only on the crown path, where it selects the category's question.
     */
    private final QuestionCategory selectedCategory;

    public ClassicGameWrapper(GameDTO gameDTO,
                              SpinType spinType,
                              long coins,
                              boolean hasFreePowerUp,
                              int extraShots,
                              QuestionCategory selectedCategory) {
        Intrinsics.checkParameterIsNotNull(gameDTO, "gameDTO");
        Intrinsics.checkParameterIsNotNull(spinType, "spinType");
        this.gameDTO = gameDTO;
        this.spinType = spinType;
        this.coins = coins;
        this.hasFreePowerUp = hasFreePowerUp;
        this.extraShots = extraShots;
        this.selectedCategory = selectedCategory;
    }

    // Default-arguments constructor: bit 0x20 of the mask leaves selectedCategory as null
    public ClassicGameWrapper(GameDTO gameDTO,
                              SpinType spinType,
                              long coins,
                              boolean hasFreePowerUp,
                              int extraShots,
                              QuestionCategory selectedCategory,
                              int defaultsMask,
                              DefaultConstructorMarker marker) {
        // For example, mask 0x21 still yields a null category because 0x21 & 0x20 is 0x20, while
        // mask 0x1F keeps the category passed in; no other bit changes any argument here.
        this(gameDTO, spinType, coins, hasFreePowerUp, extraShots,
                (defaultsMask & 0x20) != 0 ? null : selectedCategory);
    }

    /**
     * This decides which lookup getQuestion and getBackupQuestion use; any other spin type takes
     * the classic path.
     */
    public final boolean isCrownQuestion() {
        return spinType == SpinType.CROWN;
    }

    public final QuestionDTO getBackupQuestion() {
        if (isCrownQuestion()) {
            QuestionDTO backupQuestion = getSpin().backupQuestionFor(selectedCategory);
            // A null question from the spin makes this check throw, so callers never receive null
            // from this method.
            Intrinsics.checkExpressionValueIsNotNull(backupQuestion, "getSpin().backupQuestionFor(selectedCategory)");
            return backupQuestion;
        } else {
            QuestionDTO backupQuestion = getSpin().getClassicBackupQuestion();
            Intrinsics.checkExpressionValueIsNotNull(backupQuestion, "getSpin().classicBackupQuestion");
            return backupQuestion;
        }
    }

    public final long getCoins() {
        return coins;
    }

    public final boolean getHasFreePowerUp() {
        return hasFreePowerUp;
    }

    public final int getExtraShots() {
        return extraShots;
    }

    public final GameDTO getGameDTO() {
        return gameDTO;
    }

    public final QuestionDTO getPowerUpQuestion() {
        // Unlike getQuestion, this ignores the crown case and always reads the classic power-up
        // question of the matched spin.
        QuestionDTO powerUpQuestion = getSpin().getClassicPowerUpQuestion();
        Intrinsics.checkExpressionValueIsNotNull(powerUpQuestion, "getSpin().classicPowerUpQuestion");
        return powerUpQuestion;
    }

    public final QuestionDTO getQuestion() {
        if (isCrownQuestion()) {
            // Category-specific lookup; selectedCategory is passed as it is, including null when
            // none was given.
            QuestionDTO question = getSpin().questionFor(selectedCategory);
            Intrinsics.checkExpressionValueIsNotNull(question, "getSpin().questionFor(selectedCategory)");
            return question;
        } else {
            QuestionDTO question = getSpin().getClassicQuestion();
            Intrinsics.checkExpressionValueIsNotNull(question, "getSpin().classicQuestion");
            return question;
        }
    }

    public final QuestionCategory getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Searches gameDTO.spinsData.spins in order for the first spin whose type equals spinType, so
     * if several match, the earliest wins. It throws NoSuchElementException when none matches, and
     * fails on a null spinsData, spins list or spin element.
     */
    public final SpinDTO getSpin() {
        SpinsDataDTO spinsData = gameDTO.getSpinsData();
        Intrinsics.checkExpressionValueIsNotNull(spinsData, "gameDTO.spinsData");
        Iterable spins = spinsData.getSpins();
        Intrinsics.checkExpressionValueIsNotNull(spins, "gameDTO.spinsData\n                .spins");
        Iterator iterator = spins.iterator();

        SpinDTO spinDTO;
        do {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            spinDTO = (SpinDTO) iterator.next();
            Intrinsics.checkExpressionValueIsNotNull(spinDTO, "spinDTO");
        } while (spinType != spinDTO.getType());

        return spinDTO;
    }

    public final SpinType getSpinType() {
        return spinType;
    }
}
