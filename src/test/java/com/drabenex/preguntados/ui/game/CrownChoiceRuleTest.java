package com.drabenex.preguntados.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabenex.preguntados.classic.single.SelectCategoryActivity;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The crown screen asks the question of the chosen category from the game's crown spin: none when the crown spin
 * has no question of that category, when the game's spin is not a crown spin, or when the game has no spins.
 */
@RunWith(RobolectricTestRunner.class)
public class CrownChoiceRuleTest {

    private static GameDTO game(String spins) {
        return new Gson().fromJson("{'id': 1" + spins + "}", GameDTO.class);
    }

    private static String spin(String type) {
        return ", 'spinsData': {'spins': [{'type': '" + type + "', 'questions': ["
                + "{'question': {'id': 11, 'category': 'SPORTS', 'answers': ['a', 'b', 'c', 'd'], 'correctAnswer': 1}},"
                + "{'question': {'id': 12, 'category': 'ARTS', 'answers': ['a', 'b', 'c', 'd'], 'correctAnswer': 2}}]}]}";
    }

    @Test
    public void theCrownSpinsQuestionOfTheChosenCategoryIsAskedAndNoneElse() {
        SelectCategoryActivity screen = new SelectCategoryActivity();

        assertEquals(12, screen.findQuestionByCategory(game(spin("CROWN")), QuestionCategory.ARTS).getId());
        assertEquals(11, screen.findQuestionByCategory(game(spin("CROWN")), QuestionCategory.SPORTS).getId());
        assertNull(screen.findQuestionByCategory(game(spin("CROWN")), QuestionCategory.HISTORY));
        assertNull(screen.findQuestionByCategory(game(spin("NORMAL")), QuestionCategory.ARTS));
        assertNull(screen.findQuestionByCategory(game(""), QuestionCategory.ARTS));
    }
}
