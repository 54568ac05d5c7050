/*
 * Backs the classic new game screen: it builds the opponent list, keeps one selected opponent and
 * a game language, steps through a two-step tutorial, and creates the game when play is pressed.
 * Construction fills the user info, shows a list holding only the random opponent, and starts a
 * friend search with an empty term. Friend searches and game creation run on the io scheduler and
 * come back on the main thread, while taps change LiveData directly. A successful creation reads
 * the coin count and then sends a one-shot navigation. The LOADING state blocks further presses
 * until the creation succeeds or fails.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer
import com.drabenex.preguntados.classic.newgame.core.action.CheckHasLiveAction
import com.drabenex.preguntados.classic.newgame.core.action.FindNewGameSettingsAction
import com.drabenex.preguntados.classic.newgame.core.action.FindOpponentsAction
import com.drabenex.preguntados.classic.newgame.core.action.MarkAsViewTutorialClassicGameAction
import com.drabenex.preguntados.classic.newgame.core.action.RegisterNewGameStarted
import com.drabenex.preguntados.classic.newgame.core.action.SaveLanguageAction
import com.drabenex.preguntados.classic.newgame.core.action.ShouldShowTutorialClassicGameAction
import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import com.drabenex.preguntados.classic.newgame.core.service.Clock
import com.drabenex.preguntados.classic.newgame.core.tracker.NewGameEventTracker
import com.drabenex.preguntados.classic.newgame.presentation.language.NewGameLanguage
import com.drabenex.preguntados.classic.newgame.presentation.language.mapper.NewGameLanguageMapper
import com.drabenex.preguntados.classic.newgame.presentation.model.Event
import com.drabenex.preguntados.classic.newgame.presentation.model.LOADING
import com.drabenex.preguntados.classic.newgame.presentation.model.MyInfo
import com.drabenex.preguntados.classic.newgame.presentation.model.NOT_LOADING
import com.drabenex.preguntados.classic.newgame.presentation.model.NoLivesPopUp
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.model.State
import com.drabenex.preguntados.classic.newgame.presentation.model.TutorialPlayNavigation
import com.drabenex.preguntados.classic.newgame.presentation.tutorial.NewGameTutorial
import com.drabenex.preguntados.classic.newgame.presentation.tutorial.NoTutorial
import com.drabenex.preguntados.classic.newgame.presentation.tutorial.PlayButtonTutorial
import com.drabenex.preguntados.classic.newgame.presentation.tutorial.RandomOpponentTutorial
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.model.inventory.UserInventoryProvider
import com.drabenex.preguntados.suggestmatches.v2.action.CreateClassicGameAction
import com.drabenex.preguntados.user.service.UserAccount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Referral sent to game creation when the caller of playButtonClicked gives none.
 */
const val CREATE_CLASSIC_GAME_DEFAULT_REFERRAL = "new_game"

/**
 * Tutorial steps of the new game screen, as TutorialManager stores them: first the random
 * opponent is picked, then the play button is pressed.
 */
private const val TUTORIAL_STEP_RANDOM_OPPONENT = "new_game_versus_random_opponent"
private const val TUTORIAL_STEP_PLAY_BUTTON = "new_game_versus_play_button"

/**
 * A friend active within this many seconds counts as online.
 */
private const val ONLINE_SECONDS = 300L

/**
 * Opponent types reported by trackSelectOpponent, chosen by opponentType from isRandom.
 */
private const val OPPONENT_TYPE_RANDOM = "random"
private const val OPPONENT_TYPE_FRIEND = "friend"

/**
 * State of the classic new game screen: the current user, the opponents (the random opponent
 * first, then the friends that match the search), the chosen language, the tutorial steps, and
 * the game creation that leads to the category screen.
 */
class NewGameViewModel(
    private val findNewGameSettings: FindNewGameSettingsAction,
    private val findOpponents: FindOpponentsAction,
    private val createGame: CreateClassicGameAction,
    private val saveLanguage: SaveLanguageAction,
    private val markAsViewTutorial: MarkAsViewTutorialClassicGameAction,
    private val shouldShowTutorial: ShouldShowTutorialClassicGameAction,
    private val inventoryProvider: UserInventoryProvider,
    private val userAccount: UserAccount,
    private val eventTracker: NewGameEventTracker,
    private val soundPlayer: ClassicGameSoundsPlayer,
    private val languageMapper: NewGameLanguageMapper,
    private val checkHasLive: CheckHasLiveAction,
    private val registerNewGameStarted: RegisterNewGameStarted,
    private val clock: Clock
) : ViewModel() {

    /**
     * onExit tracks only Back; CreateNewGame records nothing.
     */
    enum class ExitReason { Back, CreateNewGame }

    /**
     * Starts as NOT_LOADING. LOADING carries the view positions given to playButtonClicked and
     * blocks a second game creation.
     */
    private val _state = MutableLiveData<State>(NOT_LOADING)
    private val _opponentsList = MutableLiveData<List<Opponent>>()
    private val _createdMatch = OneShotLiveData<GameNavigation>()
    private val _languagesList = MutableLiveData<List<NewGameLanguage>>()
    private val _tutorial = MutableLiveData<NewGameTutorial>()
    private val _opponent = MutableLiveData<Opponent>()
    private val _myInfo = MutableLiveData<MyInfo>()
    private val _playerAnimationPlaying = MutableLiveData(false)
    private val _opponentAnimationPlaying = MutableLiveData(false)
    private val _events = OneShotLiveData<Event>()

    val state: LiveData<State> = _state
    val opponentsList: LiveData<List<Opponent>> = _opponentsList
    val createdMatch: LiveData<GameNavigation> = _createdMatch
    val languagesList: LiveData<List<NewGameLanguage>> = _languagesList
    val tutorial: LiveData<NewGameTutorial> = _tutorial
    val opponent: LiveData<Opponent> = _opponent
    val myInfo: LiveData<MyInfo> = _myInfo
    val playerAnimationPlaying: LiveData<Boolean> = _playerAnimationPlaying
    val opponentAnimationPlaying: LiveData<Boolean> = _opponentAnimationPlaying
    val events: LiveData<Event> = _events

    /**
     * Two composites are needed because the actions return both RxJava 3 and RxJava 2 streams.
     * onCleared clears both, so no callback writes to this view model after it is gone.
     */
    private val disposables = CompositeDisposable()
    private val rx2Disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The random opponent at position 0 stays selected until the user picks another.
     * playButtonClicked reads these two fields and language when it creates the game.
     */
    private var selectedOpponent = Opponent.createRandom(true)
    private var selectedPosition = 0
    /**
     * Read from stored settings at once, so a game can be created before loadLanguages finishes.
     * loadLanguages and onLanguageSelected overwrite it later.
     */
    private var language: String = findNewGameSettings.getLastPlayedLanguage()

    init {
        _myInfo.value = MyInfo(
            userAccount.userId,
            userAccount.userName,
            userAccount.bragId,
            userAccount.facebookId,
            userAccount.photoUrl,
            userAccount.showFacebookPicture,
            userAccount.facebookName,
            userAccount.showFacebookName
        )
        _opponent.value = selectedOpponent
        _opponentsList.value = listOf(selectedOpponent)
        // The tutorial starts at the random opponent step only if that step is still to be shown.
        // The play button step follows from onTutorialRandomClicked.
        _tutorial.value = if (shouldShowTutorial.execute(TUTORIAL_STEP_RANDOM_OPPONENT)) {
            RandomOpponentTutorial
        } else {
            NoTutorial
        }
        findFriends("")
    }

    /**
     * Replaces the list with a fresh random entry followed by the friends that match term.
     * showOpponents then flags the entry that matches the selected opponent, so a selection
     * survives a new search while that opponent is still listed. On error the current list stays
     * as it is.
     */
    fun findFriends(term: String) {
        rx2Disposables.add(
            findOpponents.execute(term)
                .map { opponents -> listOf(Opponent.createRandom(false)) + opponents.map(::toOpponent) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ opponents -> showOpponents(opponents) }, { /* the list keeps what it shows */ })
        )
    }

    /**
     * Keeps a selected copy of the opponent and its list position, resets the list's selection
     * flags, and updates the versus view. It plays a sound only for the random opponent. For
     * example, tapping an online friend at position 3 tracks (friend, true, 3) and makes 3 the
     * position sent with game creation.
     */
    fun onOpponentClicked(position: Int, opponent: Opponent) {
        selectedOpponent = opponent.copy(isSelected = true)
        selectedPosition = position
        _opponentsList.value?.let { showOpponents(it) }
        _opponent.value = selectedOpponent
        if (opponent.isRandom) {
            soundPlayer.play(NewGameSound.OPONENTE_ALEATORIO)
        }
        eventTracker.trackSelectOpponent(opponentType(opponent), opponent.isOnline, position)
    }

    /**
     * Stores the last played language and posts the mapped list. postValue lets this run off the
     * main thread. On error the list stays unset, and onLanguageSelected then does nothing.
     */
    fun loadLanguages() {
        disposables.add(
            findNewGameSettings.execute()
                .map { settings ->
                    language = settings.lastPlayedLanguage
                    languageMapper.map(settings.availableLanguages, settings.lastPlayedLanguage)
                }
                .subscribe({ languages -> _languagesList.postValue(languages) }, { /* no languages to show */ })
        )
    }

    /**
     * id is the spinner's item id, that is the language's position in the list.
     */
    fun onLanguageSelected(id: Long) {
        // Returns without effect before the list loads, for an id outside the list, and for the
        // language already selected, so nothing is saved or tracked twice.
        val languages = _languagesList.value ?: return
        val selected = languages.getOrNull(id.toInt()) ?: return
        if (selected.isSelected) return
        // The flags change in place on the held list: the chosen entry is marked and every other
        // entry is cleared. The LiveData itself is not set again.
        languages.forEach { it.isSelected = it === selected }
        language = selected.id
        saveLanguage.execute(selected.id)
        eventTracker.trackChangeLanguage(selected.id)
    }

    fun languageOpened() {
        eventTracker.trackShowLanguage()
    }

    fun trackSearchFriendClicked() {
        eventTracker.trackSearchFriend()
    }

    fun onExit(reason: ExitReason) {
        if (reason == ExitReason.Back) {
            eventTracker.trackBack()
        }
    }

    /**
     * Marks the random opponent step as seen and selects the random opponent at position 0 as a
     * tap would, with sound and tracking. It then moves to the play button step only if that step
     * is still to be shown.
     */
    fun onTutorialRandomClicked() {
        markAsViewTutorial.execute(TUTORIAL_STEP_RANDOM_OPPONENT)
        onOpponentClicked(0, Opponent.createRandom(true))
        _tutorial.value = if (shouldShowTutorial.execute(TUTORIAL_STEP_PLAY_BUTTON)) {
            PlayButtonTutorial
        } else {
            NoTutorial
        }
    }

    /**
     * Finishing the last step hides the tutorial and sends a one-shot event for the view.
     */
    fun onTutorialPlayClicked() {
        markAsViewTutorial.execute(TUTORIAL_STEP_PLAY_BUTTON)
        _tutorial.value = NoTutorial
        _events.value = TutorialPlayNavigation
    }

    /**
     * Creates the game against the chosen opponent in the chosen language. Without lives it asks
     * for the out-of-lives pop-up instead; while a game is being created further presses do nothing.
     */
    fun playButtonClicked(viewPositions: ViewPositionInfo, referral: String = CREATE_CLASSIC_GAME_DEFAULT_REFERRAL) {
        if (_state.value is LOADING) return
        // With no life left, nothing is created or recorded, and the view gets a one-shot pop-up
        // event.
        if (!checkHasLive()) {
            _events.value = NoLivesPopUp
            return
        }
        _state.value = LOADING(viewPositions)
        // Recording the start is fire-and-forget: onErrorComplete swallows its failure, so game
        // creation goes on regardless.
        disposables.add(registerNewGameStarted().onErrorComplete().subscribe())
        val opponent = selectedOpponent
        // A random opponent is sent with no friend id; a friend is sent by its userId.
        val friendId = if (opponent.isRandom) null else opponent.userId
        // On failure the state returns to NOT_LOADING, so play can be pressed again. On success
        // the state stays LOADING until onGameCreated has the coin count.
        rx2Disposables.add(
            createGame.execute(friendId, language, referral, null, selectedPosition, opponent.isOnline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ game -> onGameCreated(game) }, { _state.value = NOT_LOADING })
        )
    }

    override fun onCleared() {
        disposables.clear()
        rx2Disposables.clear()
    }

    /**
     * Reads the inventory and falls back to 0 coins on error. It then clears LOADING and posts the
     * navigation with the game and the coins.
     */
    private fun onGameCreated(game: GameDTO) {
        disposables.add(
            inventoryProvider.inventory(false)
                .map { it.coinsQuantity }
                .onErrorReturnItem(0L)
                .subscribe { coins ->
                    _state.postValue(NOT_LOADING)
                    _createdMatch.postValue(GameNavigation(game, coins))
                }
        )
    }

    /**
     * Builds a new list in which isSelected is true only where an entry's userId equals the
     * selected opponent's.
     */
    private fun showOpponents(opponents: List<Opponent>) {
        _opponentsList.value = opponents.map { it.copy(isSelected = it.userId == selectedOpponent.userId) }
    }

    /**
     * A friend counts as online below ONLINE_SECONDS, so 299 seconds since the last activity is
     * online and 300 is not. A missing frame id stays null.
     */
    private fun toOpponent(opponent: NewGameOpponent) = Opponent(
        opponent.userId,
        opponent.username,
        opponent.frameId?.toString(),
        opponent.facebookId,
        opponent.facebookName,
        opponent.facebookShowName,
        opponent.facebookShowPicture,
        false,
        opponent.secondsSinceLastActivity < ONLINE_SECONDS
    )

    private fun opponentType(opponent: Opponent) =
        if (opponent.isRandom) OPPONENT_TYPE_RANDOM else OPPONENT_TYPE_FRIEND

    /**
     * Hands each value to one observer once, so a view made again (back from the category
     * screen, a rotation) does not repeat a navigation or a pop-up.
     */
    private class OneShotLiveData<T> : MutableLiveData<T>() {
        /**
         * Set by each new value and cleared by the first observer call that claims it. A value
         * that arrives while no observer is active stays pending until one becomes active.
         */
        private val pending = AtomicBoolean(false)

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending.compareAndSet(true, false)) observer.onChanged(value)
            }
        }

        /**
         * postValue also ends in setValue on the main thread, so posted values are flagged too.
         * The flag is set before dispatch, so the wrapped observers see it.
         */
        override fun setValue(value: T?) {
            pending.set(true)
            super.setValue(value)
        }
    }
}
