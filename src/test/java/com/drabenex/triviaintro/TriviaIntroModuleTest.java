package com.drabenex.triviaintro;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.triviaintro.di.TriviaIntroDI;
import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class TriviaIntroModuleTest {

    /**
     * The loading screen's preload: the game comes from the bundled questions file, one question
     * of each of the six categories, and it is the game the question screen then reads.
     */
    @Test
    public void preloadCreatesTheGameTheQuestionScreenReads() {
        Context context = RuntimeEnvironment.getApplication();
        CommonModule.init(context);

        TriviaIntroModule.INSTANCE.preload().blockingAwait();

        Game game = TriviaIntroDI.INSTANCE.provideGetGameAction().execute().blockingGet();
        EnumSet<Question.Category> categories = EnumSet.noneOf(Question.Category.class);
        for (Question question : game.getQuestions()) {
            categories.add(question.getCategory());
        }
        assertEquals(6, game.getQuestions().size());
        assertEquals(EnumSet.allOf(Question.Category.class), categories);
    }
}
