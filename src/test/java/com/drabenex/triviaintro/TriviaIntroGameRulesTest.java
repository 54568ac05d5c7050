/*
 * Plain JUnit tests of the trivia domain actions over in-memory repositories. The first test
 * builds games through CreateGameAction with a lambda that records the subject id it is asked for
 * and returns a fixed question list. It then reads the game back through GetGameAction from the
 * same CachedGamesRepository. The second test drives UpdateAnsweredQuestions and
 * UpdateCorrectAnswers against a fake state repository to see when a GameState comes into being.
 */
package com.drabenex.triviaintro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.triviaintro.domain.action.CreateGameAction;
import com.drabenex.triviaintro.domain.action.GetGameAction;
import com.drabenex.triviaintro.domain.action.UpdateAnsweredQuestions;
import com.drabenex.triviaintro.domain.action.UpdateCorrectAnswers;
import com.drabenex.triviaintro.domain.exception.GameNotLoaded;
import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.model.GameState;
import com.drabenex.triviaintro.domain.model.Question;
import com.drabenex.triviaintro.domain.repository.GameStateRepository;
import com.drabenex.triviaintro.infrastructure.repository.CachedGamesRepository;
import com.drabenex.triviaintro.infrastructure.repository.InMemoryGamesRepository;
import com.drabenex.triviaintro.infrastructure.repository.InMemorySubjectRepository;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public class TriviaIntroGameRulesTest {

    @Test
    public void createdGameKeepsOneQuestionPerCategoryAndIsTheOneReadBack() {
        // Both actions share this cached repository, so the game read back must be the one just
        // created.
        CachedGamesRepository games = new CachedGamesRepository(new InMemoryGamesRepository());
        InMemorySubjectRepository subject = new InMemorySubjectRepository();
        List<Long> askedSubjects = new ArrayList<>();
        // Five questions under four category spellings; the test expects three kept, each of a
        // different category.
        List<Question> questions = Arrays.asList(
                question("Science"), question("science"), question("Sports"), question("Arts"), question("Arts"));

        // no game yet: the question screen's read fails
        games.getGame().test().assertError(GameNotLoaded.class);

        Game created = new CreateGameAction(id -> {
            askedSubjects.add(id);
            return Single.just(questions);
        }, games, subject).execute().blockingGet();

        // With nothing saved in the subject repository the action asks for subject 0; after
        // save(7L) the next game asks for 7.
        assertEquals(Arrays.asList(0L), askedSubjects); // no subject saved: 0
        assertEquals(3, created.getQuestions().size());
        HashSet<Question.Category> categories = new HashSet<>();
        for (Question q : created.getQuestions()) {
            assertTrue(categories.add(q.getCategory()));
        }
        assertEquals(created, new GetGameAction(games).execute().blockingGet());

        subject.save(7L);
        new CreateGameAction(id -> {
            askedSubjects.add(id);
            return Single.just(questions);
        }, games, subject).execute().blockingGet();
        assertEquals(Long.valueOf(7L), askedSubjects.get(1));
    }

    @Test
    public void answeredQuestionsStartAStateButCorrectAnswersNeedOne() {
        FakeGameStateRepository repository = new FakeGameStateRepository();

        // With no stored state, a correct answer completes without creating one. Answered
        // questions do create it, so two answered and then one correct give 2 shown and 1 correct.
        new UpdateCorrectAnswers(repository).invoke().blockingAwait();
        assertEquals(null, repository.state); // nothing stored: nothing to count on

        new UpdateAnsweredQuestions(repository).invoke().blockingAwait();
        new UpdateAnsweredQuestions(repository).invoke().blockingAwait();
        new UpdateCorrectAnswers(repository).invoke().blockingAwait();

        assertEquals(2, repository.state.getQuestionsShown());
        assertEquals(1, repository.state.getCorrectAnswers());
    }

    private static Question question(String category) {
        // Only the category string varies; every question has the same two answers.
        return new Question("q " + category, category, Arrays.asList("a", "b"), 0);
    }

    /**
     * Keeps the state in one field. fromRunnable defers the write until the Completable is
     * subscribed, and get answers empty while nothing is stored.
     */
    private static final class FakeGameStateRepository implements GameStateRepository {
        GameState state;

        @Override
        public Completable clear() {
            return Completable.fromRunnable(() -> state = null);
        }

        @Override
        public Maybe<GameState> get() {
            return state == null ? Maybe.empty() : Maybe.just(state);
        }

        @Override
        public Completable set(GameState gameState) {
            return Completable.fromRunnable(() -> state = gameState);
        }
    }
}
