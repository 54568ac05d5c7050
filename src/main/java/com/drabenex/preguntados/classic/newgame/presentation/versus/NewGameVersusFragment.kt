/*
 * Runs the versus screen for starting a classic game: a horizontal opponent list, a search box, a
 * language spinner in the options menu and a players view, with user actions passed to the
 * activity-scoped NewGameViewModel. Results come back through LiveData observers registered in
 * onViewCreated, which bind the players, toggle the VS marker and avatars, fill both adapters and
 * add or remove tutorial child fragments. When the ViewModel reports a created match, the fragment
 * creates the category ViewModel in the activity scope and navigates to the category graph. The
 * search Rx chain lives in a CompositeDisposable, which onCreate must create before onViewCreated
 * subscribes to it and which onDestroyView clears.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.GameNavigation
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModel
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModelFactory
import com.drabenex.preguntados.classic.newgame.presentation.language.NewGameLanguage
import com.drabenex.preguntados.classic.newgame.presentation.language.adapter.LanguagesAdapter
import com.drabenex.preguntados.classic.newgame.presentation.model.Event
import com.drabenex.preguntados.classic.newgame.presentation.model.LOADING
import com.drabenex.preguntados.classic.newgame.presentation.model.LOADING_NO_INFO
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
import com.drabenex.preguntados.classic.newgame.presentation.versus.adapter.NewGameVersusAdapter
import com.drabenex.preguntados.classic.newgame.presentation.versus.tutorial.PlayButtonTutorialFragment
import com.drabenex.preguntados.classic.newgame.presentation.versus.tutorial.RandomOpponentTutorialFragment
import com.drabenex.preguntados.classic.newgame.presentation.versus.view.NewGameRandomOpponentView
import com.drabenex.preguntados.databinding.FragmentNewGameVersusBinding
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.flavorfeatures.FlavorFeature
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager
import com.drabenex.preguntados.ui.game.category.CategoryFragment
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModel
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModelFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * Only one tutorial child fragment is kept under this tag; showTutorialFragment adds nothing while
 * any fragment still holds it.
 */
private const val TAG_TUTORIAL_FRAGMENT = "tutorial"

class NewGameVersusFragment : Fragment(R.layout.fragment_new_game_versus) {

    /**
     * Binds the layout passed to the Fragment constructor through
     * FragmentNewGameVersusBinding::bind.
     */
    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentNewGameVersusBinding::bind))

    private val opponentsAdapter by lazy { createOpponentsAdapter(this) }
    /**
     * Both adapters are created on first use, so requireContext in the language adapter only runs
     * once the fragment is attached.
     */
    private val languagesAdapter by lazy { createLanguagesAdapter(this) }
    /**
     * Each tutorial fragment is one instance reused across tutorial changes, which is why
     * showTutorialFragment checks isAdded before adding it.
     */
    private val randomOpponentTutorialFragment by lazy { createRandomOpponentTutorialFragment() }
    private val playButtonTutorialFragment by lazy { createPlayButtonTutorialFragment() }
    /**
     * Scoped to the activity, so this is the same NewGameViewModel instance that the tutorial
     * child fragments get from ViewModelProvider on the activity.
     */
    private val viewModel by activityViewModels<NewGameViewModel> { createViewModelFactory() }

    /**
     * Stays null until onCreateOptionsMenu builds the menu; a language list that arrives before
     * then only fills the adapter.
     */
    private var spinner: Spinner? = null
    /**
     * It is cleared rather than disposed in onDestroyView, so it can accept new subscriptions when
     * the view is created again.
     */
    private lateinit var disposable: CompositeDisposable

    private val opponentClickListener = object : NewGameVersusAdapter.ClickListener {
        override fun onOpponentClicked(position: Int, opponent: Opponent) {
            // Focus moves to the list and the keyboard closes before the click is reported, so
            // picking an opponent ends any search editing.
            binding.recyclerView.requestFocus()
            binding.searchView.hideKeyboard()
            viewModel.onOpponentClicked(position, opponent)
        }
    }

    private val languageClickListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Passes the row id rather than the position; the id is whatever LanguagesAdapter
            // returns for that row.
            viewModel.onLanguageSelected(id)
        }
    }

    /**
     * Runs on layouts of the recycler view until updateTutorialPosition removes it after its first
     * run.
     */
    private val opponentTutorialLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateTutorialPosition()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar becomes the action bar only once the activity exists, because setupToolbar
        // works on the hosting AppCompatActivity.
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the language spinner is never built.
        setHasOptionsMenu(true)
        disposable = CompositeDisposable()
        // The callback is tied to this fragment's lifecycle, so the dispatcher only calls it while
        // the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            onBackPressed = ::handleBackPressed
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_new_game, menu)
        // The menu item's action view must be a Spinner, or this cast throws ClassCastException.
        spinner = menu.findItem(R.id.languageSpinner).actionView as Spinner
        spinner?.let { spinner ->
            spinner.adapter = languagesAdapter
            spinner.gravity = Gravity.END
            spinner.contentDescription = getString(R.string.select_language)
        }
        // Languages are requested once the spinner exists, so handleLanguagesList can select the
        // current language on it.
        viewModel.loadLanguages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing ends the search chain, whose doOnDispose detaches the query listener from this
        // view's SearchView.
        disposable.clear()
        // The layout listener is registered on this view's tree, so it has to be removed along
        // with the view.
        removeTutorialLayoutListener()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow goes through the activity's back handling, so
            // handleBackPressed also tracks this exit.
            activity?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        setListeners()
        // Focus goes to the list instead of the search box, and any soft keyboard open on entry is
        // hidden.
        binding.recyclerView.requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Tracks the exit, then lets the dispatcher handle the back press as usual.
    private fun handleBackPressed(callback: OnBackPressedCallback) {
        viewModel.onExit(NewGameViewModel.ExitReason.Back)
        // Disabling first stops the dispatcher from calling this handler again, so the repeated
        // press falls through to the next callback or the activity's default.
        callback.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Takes the fragment explicitly so the adapter reports clicks to opponentClickListener; the
     * lazy delegate only calls this after construction, when the listener exists.
     */
    private fun createOpponentsAdapter(fragment: NewGameVersusFragment) =
        NewGameVersusAdapter(fragment.opponentClickListener)

    private fun createLanguagesAdapter(fragment: NewGameVersusFragment) =
        LanguagesAdapter(fragment.requireContext())

    private fun createPlayButtonTutorialFragment() =
        PlayButtonTutorialFragment()

    private fun createRandomOpponentTutorialFragment() =
        RandomOpponentTutorialFragment()

    private fun setListeners() {
        // Tracking fires each time the search box gains focus, not once per query.
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackSearchFriendClicked()
            }
        }

        binding.playNowButton.setOnClickListener {
            // The click hands over the players view's viewPositions and the referral taken from
            // the activity intent.
            viewModel.playButtonClicked(
                binding.playersView.viewPositions,
                getReferral(activity?.intent)
            )
        }

        // Non-empty search texts are debounced before looking up friends.
        val searchSubscription = Observable
            .create<String> { emitter ->
                val listener = object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        // Every change is emitted, including clearing the box; the empty filter
                        // then drops cleared text, so no lookup runs for it.
                        emitter.onNext(newText)
                        return true
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Submitting is consumed without emitting, so only typing drives lookups.
                        return true
                    }
                }
                // A SearchView holds one query listener, so this replaces any earlier one;
                // doOnDispose sets it back to null.
                binding.searchView.setOnQueryTextListener(listener)
            }
            .filter { text -> text.isNotEmpty() }
            .distinctUntilChanged()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { binding.searchView.setOnQueryTextListener(null) }
            .subscribe(
                { text ->
                    viewModel.findFriends(text)
                },
                { error ->
                    error.message
                }
            )
        // Adding the subscription to the composite lets onDestroyView end the chain; for example,
        // typing a, an, ann with gaps under 400 ms calls findFriends once, with ann, 400 ms after
        // the last key.
        searchSubscription.addTo(disposable)
    }

    private fun createViewModelFactory(): NewGameViewModelFactory =
        NewGameViewModelFactory()

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they go away with the view and are
        // registered again in the next onViewCreated; a null list is ignored and the adapter keeps
        // its contents.
        viewModel.opponentsList.observe(viewLifecycleOwner) { opponents ->
            opponents?.let { opponentsAdapter.submitList(it) }
        }
        viewModel.createdMatch.observe(viewLifecycleOwner, ::handleCreatedMatch)
        viewModel.languagesList.observe(viewLifecycleOwner, ::handleLanguagesList)
        viewModel.tutorial.observe(viewLifecycleOwner, ::handleTutorial)
        viewModel.opponent.observe(viewLifecycleOwner, ::handleOpponent)
        viewModel.myInfo.observe(viewLifecycleOwner, ::handleMyInfo)
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        viewModel.playerAnimationPlaying.observe(viewLifecycleOwner, ::handlePlayerAnimation)
        viewModel.opponentAnimationPlaying.observe(viewLifecycleOwner, ::handleOpponentAnimation)
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun handleCreatedMatch(gameNavigation: GameNavigation) {
        // Navigation happens only when a game is present; a GameNavigation with a null game is
        // ignored.
        gameNavigation.game?.let { navigateToCategory(it, gameNavigation.coins) }
    }

    private fun handleLanguagesList(languages: List<NewGameLanguage>?) {
        languages?.let { languagesList ->
            languagesAdapter.submitList(languagesList)
            // Listeners are attached again on each list update, after setSelection has placed the
            // row flagged isSelected.
            spinner?.let { spinner ->
                val position = languagesList.indexOfFirst { language -> language.isSelected }
                spinner.setSelection(position, false)
                spinner.onItemSelectedListener = languageClickListener
                spinner.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        viewModel.languageOpened()
                    }
                    // Returning false lets the spinner still handle the touch and open, while
                    // languageOpened is reported on finger-up.
                    false
                }
            }
        }
    }

    /**
     * Used as an expression over the sealed NewGameTutorial, this when must cover every subtype,
     * so adding a new tutorial fails to compile until it is handled here.
     */
    private fun handleTutorial(tutorial: NewGameTutorial) = when (tutorial) {
        is RandomOpponentTutorial -> showRandomOpponentTutorial()
        is PlayButtonTutorial -> showPlayButtonTutorial()
        is NoTutorial -> removeTutorialFragment()
    }

    private fun handleOpponent(opponent: Opponent?) {
        // Null opponent and null info values are ignored, leaving the previous binding on screen.
        opponent?.let { binding.playersView.bindOpponent(it) }
    }

    private fun handleMyInfo(myInfo: MyInfo?) {
        myInfo?.let { binding.playersView.bindMyInfo(it) }
    }

    private fun handleState(state: State?) {
        // LOADING and LOADING_NO_INFO hide only the VS marker and leave the avatars to the
        // animation observers; NOT_LOADING and any other state, null included, show the marker and
        // both avatars.
        when (state) {
            is LOADING -> binding.playersView.hideVS(true)
            is NOT_LOADING -> {
                binding.playersView.hideVS(false)
                binding.playersView.hideLeftAvatar(false)
                binding.playersView.hideRightAvatar(false)
            }
            is LOADING_NO_INFO -> binding.playersView.hideVS(true)
            else -> {
                binding.playersView.hideVS(false)
                binding.playersView.hideLeftAvatar(false)
                binding.playersView.hideRightAvatar(false)
            }
        }
    }

    private fun handlePlayerAnimation(animationRunning: Boolean?) {
        // A null value counts as not running, so the left avatar is shown.
        binding.playersView.hideLeftAvatar(animationRunning == true)
    }

    private fun handleOpponentAnimation(animationRunning: Boolean?) {
        // A null value counts as not running, so the right avatar is shown.
        binding.playersView.hideRightAvatar(animationRunning == true)
    }

    private fun handleEvent(event: Event) = when (event) {
        // Used as an expression, this when must cover every Event; the tutorial play path calls
        // playButtonClicked with only the current view positions.
        TutorialPlayNavigation -> viewModel.playButtonClicked(binding.playersView.viewPositions)
        NoLivesPopUp -> PreguntadosDialogManager.showDashboardOutOfLivesDialog(
            requireActivity().supportFragmentManager
        )
    }

    private fun navigateToCategory(game: GameDTO, coins: Long) {
        // The CategoryViewModel is created in the activity scope before navigating, so a later get
        // of CategoryViewModel on this activity returns the instance built with this game and
        // coins.
        val categoryViewModelFactory = CategoryViewModelFactory(
            requireActivity(),
            FlavorFeature.applicationVersion,
            game,
            coins,
            false
        )
        val categoryViewModel = ViewModelProvider(
            requireActivity(),
            categoryViewModelFactory
        ).get(CategoryViewModel::class.java)
        // The exit is tracked as CreateNewGame before navigating, not as Back.
        viewModel.onExit(NewGameViewModel.ExitReason.CreateNewGame)
        NavHostFragment.findNavController(this).navigate(
            R.id.action_newGameVersusFragment_to_category_navigation,
            CategoryFragment.buildArguments(game, coins)
        )
    }

    private fun getReferral(intent: Intent?): String {
        // Falls back to new_game when there is no intent or it has no referral extra.
        return intent?.getStringExtra("referral") ?: "new_game"
    }

    private fun showPlayButtonTutorial() {
        // The layout listener and the current tutorial are cleared first, so the play-button
        // overlay replaces the random-opponent one instead of stacking on it.
        removeTutorialLayoutListener()
        removeTutorialFragment()
        binding.tutorialContainer.visibility = View.VISIBLE
        showTutorialFragment(playButtonTutorialFragment)
    }

    private fun showRandomOpponentTutorial() {
        removeTutorialLayoutListener()
        removeTutorialFragment()
        binding.tutorialContainer.visibility = View.VISIBLE
        // The random-opponent overlay is not added here; it waits for the list's next layout so it
        // can be placed over the row that is laid out.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(opponentTutorialLayoutListener)
    }

    private fun removeTutorialFragment() {
        childFragmentManager.findFragmentByTag(TAG_TUTORIAL_FRAGMENT)?.let {
            // commitNow throws once state is saved, so the removal is skipped then and the old
            // fragment stays until a later call.
            if (!childFragmentManager.isStateSaved) {
                childFragmentManager.beginTransaction().remove(it).commitNow()
            }
        }
    }

    private fun showTutorialFragment(tutorialFragment: Fragment) {
        // These checks stop a second add, a commit after state is saved, and an add while another
        // tutorial still holds the tag, in which case nothing is shown.
        if (!tutorialFragment.isAdded && isAdded && !childFragmentManager.isStateSaved &&
            childFragmentManager.findFragmentByTag(TAG_TUTORIAL_FRAGMENT) == null
        ) {
            // commitNow adds the fragment synchronously, so updateTutorialPosition can rely on
            // isAdded right after this call.
            childFragmentManager.beginTransaction()
                .add(R.id.tutorialContainer, tutorialFragment, TAG_TUTORIAL_FRAGMENT)
                .commitNow()
        }
    }

    private fun updateTutorialPosition() {
        // Guards against the layout callback arriving after the fragment's view is gone.
        if (view == null) return
        showTutorialFragment(randomOpponentTutorialFragment)
        val recyclerView = binding.recyclerView
        // The lookup uses stable ids, which NewGameVersusAdapter takes from userId, so it finds
        // the row whose userId is 0, but only if that row is currently laid out.
        val opponentViewHolder = recyclerView
            .findViewHolderForItemId(RECYCLER_VIEW_FIRST_POSITION_ID)
        val opponent = opponentViewHolder?.itemView as? NewGameRandomOpponentView
        if (opponent != null && randomOpponentTutorialFragment.isAdded) {
            randomOpponentTutorialFragment.updatePosition(opponent)
        }

        // The listener is removed after one run even when no row was found, so the overlay is
        // positioned at most once per tutorial request.
        removeTutorialLayoutListener()
    }

    private fun removeTutorialLayoutListener() {
        // Callers remove it unconditionally, and removing a listener that was never added has no
        // effect.
        binding.recyclerView.viewTreeObserver
            .removeOnGlobalLayoutListener(opponentTutorialLayoutListener)
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            // The title is left empty and the up arrow is enabled; onOptionsItemSelected handles
            // taps on it.
            activity.supportActionBar?.let { actionBar ->
                actionBar.title = ""
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }
        }
    }

    private fun setupRecyclerView() {
        // Horizontal and not reversed; the divider drawable must load, since the !! throws if
        // getDrawable returns null.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.apply {
            adapter = opponentsAdapter
            this.layoutManager = layoutManager
            addItemDecoration(
                DividerItemDecoration(this@NewGameVersusFragment.context, layoutManager.orientation).apply {
                    setDrawable(
                        ContextCompat.getDrawable(context, R.drawable.divider_new_game_versus_list)!!
                    )
                }
            )
        }
    }

    /**
     * As a member extension it can only be called inside this fragment; it hides the keyboard for
     * the window this view belongs to.
     */
    fun View.hideKeyboard() {
        val imm = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(this.windowToken, 0)
    }

    companion object {
        /**
         * The stable id that updateTutorialPosition looks for; the adapter's ids come from
         * Opponent.userId.
         */
        private const val RECYCLER_VIEW_FIRST_POSITION_ID = 0L
    }
}
