/*
 * Checks capitalizeFirstCharacter for answers (last argument false) and questions (true) in
 * Spanish and English, including empty and null text.
 */
package com.drabenex.preguntados.questionsfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabenex.gamescommon.language.Language;

import org.junit.Test;

public class QuestionsFactoryUtilsTest {

    @Test
    public void anAnswerGetsItsFirstCharacterUpperCasedAndTheRestKept() {
        assertEquals("París es la capital", QuestionsFactoryUtils.capitalizeFirstCharacter("parís es la capital", Language.ES, false));
        // For an answer, only the very first character is changed, so a leading "¿" stays and the
        // word after it stays lower case.
        assertEquals("¿quién?", QuestionsFactoryUtils.capitalizeFirstCharacter("¿quién?", Language.ES, false));
        assertEquals("", QuestionsFactoryUtils.capitalizeFirstCharacter("", Language.EN, false));
        // Empty text comes back empty, and null comes back null without throwing.
        assertNull(QuestionsFactoryUtils.capitalizeFirstCharacter(null, Language.EN, false));
    }

    @Test
    public void aQuestionGetsItsFirstLetterUpperCasedAfterOpeningPunctuation() {
        // For a question, the first letter after the opening mark is upper-cased, and the rest of
        // the text is kept as typed.
        assertEquals("¿Quién pintó la Gioconda?", QuestionsFactoryUtils.capitalizeFirstCharacter("¿quién pintó la Gioconda?", Language.ES, true));
        assertEquals("Which river is the longest?", QuestionsFactoryUtils.capitalizeFirstCharacter("which river is the longest?", Language.EN, true));
        // With no letter after the opening mark, the question text comes back unchanged.
        assertEquals("¿?", QuestionsFactoryUtils.capitalizeFirstCharacter("¿?", Language.ES, true));
    }
}
