/*
 * Builds a real NewGameViewModel out of its real actions and swaps only the edges for in-memory
 * fakes: opponent and match repositories that record search terms and created games, a lives
 * counter, an events tracker that records names and parameters, a fixed inventory and toggles that
 * are all off. setUp routes the Rx io and main-thread schedulers to trampoline, so most work
 * finishes inside the call that starts it, and registers the application as the Context in
 * InstanceCache; tearDown undoes both. Each test then calls the view model's click and search
 * methods and reads its LiveData values, idling the main looper where results are posted.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import android.os.Looper
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList
import com.drabenex.preguntados.analytics.core.domain.model.Event
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer
import com.drabenex.preguntados.classic.newgame.core.action.CheckHasLiveAction
import com.drabenex.preguntados.classic.newgame.core.action.FindNewGameSettingsAction
import com.drabenex.preguntados.classic.newgame.core.action.FindOpponentsAction
import com.drabenex.preguntados.classic.newgame.core.action.MarkAsViewTutorialClassicGameAction
import com.drabenex.preguntados.classic.newgame.core.action.RegisterNewGameStarted
import com.drabenex.preguntados.classic.newgame.core.action.SaveLanguageAction
import com.drabenex.preguntados.classic.newgame.core.action.ShouldShowTutorialClassicGameAction
import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import com.drabenex.preguntados.classic.newgame.core.repository.OpponentsRepository
import com.drabenex.preguntados.classic.newgame.core.service.LivesService
import com.drabenex.preguntados.classic.newgame.core.service.OpponentsService
import com.drabenex.preguntados.classic.newgame.core.tracker.NewGameEventTracker
import com.drabenex.preguntados.classic.newgame.infrastructure.service.TimeClock
import com.drabenex.preguntados.classic.newgame.presentation.language.mapper.NewGameLanguageMapper
import com.drabenex.preguntados.classic.newgame.presentation.model.LOADING
import com.drabenex.preguntados.classic.newgame.presentation.model.NOT_LOADING
import com.drabenex.preguntados.classic.newgame.presentation.model.NoLivesPopUp
import com.drabenex.preguntados.classic.newgame.presentation.model.TutorialPlayNavigation
import com.drabenex.preguntados.classic.newgame.presentation.tutorial.NoTutorial
import com.drabenex.preguntados.classic.newgame.presentation.tutorial.PlayButtonTutorial
import com.drabenex.preguntados.classic.newgame.presentation.tutorial.RandomOpponentTutorial
import com.drabenex.preguntados.classic.single.domain.model.ErrorReferral
import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import android.content.Context
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.model.inventory.UserInventoryProvider
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory
import com.drabenex.preguntados.suggestmatches.v2.action.CreateClassicGameAction
import com.drabenex.preguntados.suggestmatches.v2.repository.MatchRepository
import com.drabenex.preguntados.ui.game.category.service.ToggleService
import com.drabenex.preguntados.ui.tutorial.TutorialManager
import com.drabenex.preguntados.user.service.UserAccount
import com.drabenex.preguntados.analytics.CreateGameAnalyticsTracker
import com.annimon.stream.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxjava3.core.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/**
 * The classic new game screen's view model, with its own actions: the lives check, the game it
 * creates against the chosen opponent in the saved language, the friend search and the tutorial steps.
 */
@RunWith(RobolectricTestRunner::class)
class NewGameViewModelTest {

    /**
     * Read by the LivesService lambda at call time, so setting it before building the view model
     * is enough; 3 lets play go ahead.
     */
    private var lives = 3L
    /**
     * One (opponentId, language, referral) entry for each create call, in order.
     */
    private val created = mutableListOf<Triple<Long?, String, String>>()
    private val searched = mutableListOf<String>()

    private val friend = NewGameOpponent(42L, "ana", null, null, null, false, false, 10L)
    private val awayFriend = NewGameOpponent(43L, "anabel", null, null, null, false, false, 86_400L)

    /**
     * Only name and plain parameters are kept; sets and lists are dropped.
     */
    private val tracked = mutableListOf<Pair<String, Map<String, String>>>()

    private val eventsTracker = object : EventsTracker {
        override fun trackEvent(name: String, params: Map<String, String>, sets: Map<String, Set<String>>, lists: Map<String, List<String>>) {
            tracked += name to params
        }
        override fun trackRevenue(productId: String, quantity: Int, price: Float, referral: String, type: String, store: String) {}
        override fun trackEventOutOfSession(name: String, params: Map<String, String>, sets: Map<String, Set<String>>) {}
    }

    /**
     * Holds no events: every lookup misses and every write is dropped.
     */
    private val noEvents = object : EventsRepository {
        override fun findBy(name: String): Event? = null
        override fun findAll(): Set<Event> = emptySet()
        override fun isEmpty() = true
        override fun replaceAll(events: Set<Event>) {}
        override fun addAll(events: Set<Event>) {}
        override fun clear() {}
        override fun contains(event: Event) = false
    }

    private val account = object : UserAccount {
        override val userId = 7L
        override val userName = "me"
        override val bragId: String? = null
        override val showFacebookName = false
        override val showFacebookPicture = false
        override val facebookName: String? = null
        override val facebookId: String? = null
        override fun hasFacebook() = false
        override val photoUrl: String? = null
    }

    /**
     * Both fakes ignore the user id they get; a search returns the offline friend whatever the
     * term and records the term.
     */
    private val opponents = object : OpponentsRepository {
        override fun findAll(userId: Long): Observable<List<NewGameOpponent>> = Observable.just(listOf(friend, awayFriend))
        override fun findByTerm(userId: Long, term: String): Observable<List<NewGameOpponent>> {
            searched += term
            return Observable.just(listOf(awayFriend))
        }
    }

    /**
     * Answers at once with an empty GameDTO, so with trampoline schedulers creation completes
     * inside playButtonClicked.
     */
    private val matches = object : MatchRepository {
        override fun create(opponentId: Long?, language: String, referral: String): Single<GameDTO> {
            created += Triple(opponentId, language, referral)
            return Single.just(GameDTO())
        }
    }

    private val gameTracker = object : CreateGameAnalyticsTracker {
        override fun trackNewGame(game: GameDTO, opponent: String, referral: String, originalReferral: String?, originalOpponentType: String?) {}
        override fun trackNewGame(game: GameDTO, opponent: String, referral: String, source: String?, position: Int?, isOnline: Boolean?, originalReferral: String?, originalOpponentType: String?) {}
        override fun trackQuestionLanguage(language: String) {}
    }

    private val inventory = object : UserInventoryProvider(null, null, null, null, null, null, null) {
        override fun inventory(force: Boolean) = io.reactivex.rxjava3.core.Single.just(
            UserInventory(150L, 0, 0L, 0, 0, 0, 0, 0, false, 0, 0, 0, Optional.empty())
        )
    }

    /**
     * Every toggle the view model asks about reads as off.
     */
    private val toggles = object : ToggleService {
        override fun isEnabled(toggleName: String) = io.reactivex.rxjava3.core.Single.just(false)
    }

    private val analytics = object : AnalyticsService {
        override fun trackErrorShown(referral: ErrorReferral) = Completable.complete()
        override fun registerFeatureStarted(feature: String) = Completable.complete()
        override fun registerFeatureLoaded(feature: String) = Completable.complete()
        override fun trackTurnFinished(isCorrect: Boolean, categoryId: Long, type: String, questionId: Long) {}
    }

    /**
     * The game's data source, of which the screen asks only the languages: made without its
     * constructor, which starts the whole client.
     */
    open class LanguagesDataSource : PreguntadosDataSource(null) {
        override fun getAvailableLanguages() = listOf("EN", "ES")
    }

    /**
     * Gets the JVM's static theUnsafe field by reflection and uses allocateInstance, which leaves
     * every field at its default value, so only the overridden getAvailableLanguages can be relied
     * on.
     */
    private val dataSource = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
        .apply { isAccessible = true }
        .let { it.get(null) as sun.misc.Unsafe }
        .allocateInstance(LanguagesDataSource::class.java) as PreguntadosDataSource

    /**
     * Passed through to playButtonClicked; all zero pairs and nulls.
     */
    private val positions = ViewPositionInfo(0 to 0, 0 to 0, 0 to 0, null, null, null, null)

    @Before
    fun setUp() {
        // Registered before each test and flushed in tearDown, so no entry carries over from one
        // test to the next.
        InstanceCache.instance(Context::class.java) { RuntimeEnvironment.getApplication() }
        // Trampoline runs scheduled work on the calling thread, so subscriptions on io and main
        // complete before the view model call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Reset, so the trampoline handlers do not leak into other test classes in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        InstanceCache.flush()
    }

    private fun viewModel(matchRepository: MatchRepository = matches): NewGameViewModel {
        // One application context is shared by the language and tutorial actions, so what one of
        // them saves is seen by later view models in the same test.
        val context = AndroidComponentsFactory.provideContext()!!
        val tutorialManager = TutorialManager()
        return NewGameViewModel(
            FindNewGameSettingsAction(context, dataSource),
            FindOpponentsAction(OpponentsService(account, opponents)),
            CreateClassicGameAction(matchRepository, gameTracker),
            SaveLanguageAction(context),
            MarkAsViewTutorialClassicGameAction(tutorialManager, context),
            ShouldShowTutorialClassicGameAction(tutorialManager, context),
            inventory,
            account,
            NewGameEventTracker(TrackEvent(noEvents, eventsTracker, EventsWhiteList().apply { acceptAllEvents() })),
            ClassicGameSoundsPlayer(),
            NewGameLanguageMapper(),
            CheckHasLiveAction(object : LivesService {
                // Returns the field's current value on every call.
                override fun findLives() = lives
            }),
            RegisterNewGameStarted(toggles, analytics),
            TimeClock()
        )
    }

    @Test
    fun playingAgainstAChosenFriendCreatesTheGameInTheSavedLanguage() {
        SaveLanguageAction(AndroidComponentsFactory.provideContext()!!).execute("es")
        val viewModel = viewModel()
        // Row 0 is user id 0, the random opponent, selected from the start; the friends follow in
        // repository order.
        val listed = viewModel.opponentsList.value!!
        assertEquals(listOf(0L, 42L, 43L), listed.map { it.userId })
        assertTrue(listed[0].isSelected)
        assertTrue(listed[1].isOnline)
        assertTrue(!listed[2].isOnline)

        // The event reports the position argument as a string and the friend as "friend".
        viewModel.onOpponentClicked(1, listed[1])
        assertEquals(
            "ab_nw_select_opponent" to mapOf("opponent_type" to "friend", "is_online" to "true", "position" to "1"),
            tracked.last()
        )
        // Selection moves to the clicked row and off the random opponent.
        assertEquals(listOf(false, true, false), viewModel.opponentsList.value!!.map { it.isSelected })
        viewModel.playButtonClicked(positions)
        // Runs what was posted to the main looper before createdMatch is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Triple(42L as Long?, "ES", "new_game")), created)
        assertEquals(150L, viewModel.createdMatch.value!!.coins)
        assertSame(NOT_LOADING, viewModel.state.value)
    }

    @Test
    fun withoutLivesPlayAsksForThePopUpAndCreatesNoGame() {
        // CheckHasLiveAction sees no lives left.
        lives = 0L
        val viewModel = viewModel()

        viewModel.playButtonClicked(positions, "dashboard")

        // The pop-up event is raised, loading ends, and no create call happens, so the lives check
        // comes before creation.
        assertSame(NoLivesPopUp, viewModel.events.value)
        assertSame(NOT_LOADING, viewModel.state.value)
        assertTrue(created.isEmpty())
    }

    @Test
    fun aPressWhileTheGameIsBeingCreatedCreatesNoSecondGame() {
        // Single.never keeps creation pending, so the view model stays LOADING.
        val pending = object : MatchRepository {
            override fun create(opponentId: Long?, language: String, referral: String): Single<GameDTO> {
                created += Triple(opponentId, language, referral)
                return Single.never()
            }
        }
        val viewModel = viewModel(pending)

        viewModel.playButtonClicked(positions)
        // Second press while the first creation is still pending.
        viewModel.playButtonClicked(positions)

        assertEquals(1, created.size)
        assertTrue(viewModel.state.value is LOADING)
        assertNull(viewModel.createdMatch.value)
    }

    @Test
    fun aSearchOfThreeLettersOrMoreAsksForTheTermAndKeepsTheRandomOpponentFirst() {
        val viewModel = viewModel()

        // Two letters: the repository is not searched, so only "anab" is recorded.
        viewModel.findFriends("an")
        viewModel.findFriends("anab")

        assertEquals(listOf("anab"), searched)
        // The random opponent stays first and selected, followed by the search result.
        assertEquals(listOf(0L, 43L), viewModel.opponentsList.value!!.map { it.userId })
        assertTrue(viewModel.opponentsList.value!![0].isSelected)
    }

    @Test
    fun theTutorialLeadsFromTheRandomOpponentToPlayOnceAndIsNotShownAgain() {
        val viewModel = viewModel()
        // With no tutorial marked as seen, the first step is the random opponent.
        assertSame(RandomOpponentTutorial, viewModel.tutorial.value)

        viewModel.onTutorialRandomClicked()
        assertSame(PlayButtonTutorial, viewModel.tutorial.value)
        // The tutorial's random step also selects the random opponent.
        assertTrue(viewModel.opponent.value!!.isRandom)

        viewModel.onTutorialPlayClicked()
        assertSame(NoTutorial, viewModel.tutorial.value)
        assertSame(TutorialPlayNavigation, viewModel.events.value)

        // A view model built afterwards starts with no tutorial, because the step was stored
        // through the shared context.
        assertSame(NoTutorial, viewModel().tutorial.value)
    }

    @Test
    fun aLanguageChosenFromTheMenuIsSavedAndTheGameIsCreatedInIt() {
        SaveLanguageAction(AndroidComponentsFactory.provideContext()!!).execute("es")
        val viewModel = viewModel()
        viewModel.loadLanguages()
        // The languages are posted, so the looper must run before languagesList is read.
        shadowOf(Looper.getMainLooper()).idle()
        // ES, index 1, is selected because "es" was saved.
        assertEquals(listOf(false, true), viewModel.languagesList.value!!.map { it.isSelected })

        // Index 0 is EN, the first language from the data source.
        viewModel.onLanguageSelected(0)
        viewModel.playButtonClicked(positions)

        assertEquals(listOf(true, false), viewModel.languagesList.value!!.map { it.isSelected })
        assertEquals("EN", created.single().second)
        // A new FindNewGameSettingsAction reads EN back, so the choice was stored through the
        // context, not only held in the view model.
        assertEquals("EN", FindNewGameSettingsAction(AndroidComponentsFactory.provideContext()!!, dataSource).getLastPlayedLanguage())
    }
}
