/*
 * Chooses which question of the wrapped classic game to present, replacing an image question with
 * the game's backup question when the local image-question preference is turned off.
 */
package com.drabenex.preguntados.classic.single.presentation.question;

import com.drabenex.preguntados.classic.single.presentation.ClassicGameWrapper;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.setting.Preference;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

public final class SingleQuestionActivityPresenter {

    private final ClassicGameWrapper classicGameWrapper;
    private final LocalPreferences localPreferences;

    public SingleQuestionActivityPresenter(ClassicGameWrapper classicGameWrapper, LocalPreferences localPreferences) {
        this.classicGameWrapper = classicGameWrapper;
        this.localPreferences = localPreferences;
    }

    public final QuestionDTO selectCurrentQuestion() {
        boolean isImageQuestion =
                QuestionType.IMAGE == classicGameWrapper.getQuestion().getQuestionType();
        // The preference defaults to true, so an unset preference keeps image questions; the
        // backup is returned only when the preference is false and the current question is IMAGE,
        // so a false preference with a non-image question still returns getQuestion().
        return (!localPreferences.getBooleanPreference(Preference.QUESTION_WITH_IMAGE.getPreferenceName(),
                true) && isImageQuestion) ? classicGameWrapper.getBackupQuestion()
                : classicGameWrapper.getQuestion();
    }
}
