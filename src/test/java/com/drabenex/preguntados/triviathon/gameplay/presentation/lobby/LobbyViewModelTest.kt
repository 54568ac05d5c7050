/*
 * Checks that pressing play in the triviathon lobby sets showError when creating the game fails.
 * The game repository returns an IOException, the question repository is empty, and the summary
 * service never emits. The IO and main-thread schedulers are replaced with trampoline so the whole
 * chain runs on the test thread.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.lobby

import com.annimon.stream.Optional
import com.drabenex.preguntados.triviathon.gameplay.core.action.CreateGame
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetSummary
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question
import com.drabenex.preguntados.triviathon.gameplay.core.repository.GameRepository
import com.drabenex.preguntados.triviathon.gameplay.core.repository.QuestionRepository
import com.drabenex.preguntados.triviathon.gameplay.core.repository.SummaryRepository
import com.drabenex.preguntados.triviathon.gameplay.core.service.SummaryService
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The triviathon lobby's play button when the game cannot be created. */
@RunWith(RobolectricTestRunner::class)
class LobbyViewModelTest {

    @Before
    fun setUp() {
        // Trampoline runs work scheduled on the IO and main-thread schedulers at once on the
        // calling thread, so the error has reached showError when onPlayButtonClicked returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aGameThatCannotBeCreatedShowsTheError() {
        // This repository fails every game request with an IOException, which is the failure the
        // lobby must turn into an error.
        val games = GameRepository { Single.error(IOException("no network")) }
        val questions = object : QuestionRepository {
            override fun put(list: List<Question>) {}
            override fun findNextQuestion(): Optional<Question> = Optional.empty()
            override fun clear() {}
        }
        val viewModel = LobbyViewModel(
            GetSummary(SummaryService { Single.never() }, SummaryRepository { }),
            CreateGame(games, questions)
        )

        viewModel.onPlayButtonClicked()

        // showError carries Unit, so the value being Unit shows that the event was set.
        assertEquals(Unit, viewModel.showError.value)
    }
}
