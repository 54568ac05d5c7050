/*
 * A debug screen that lets a tester switch the game modes' server URLs between DEV, TEST and PROD,
 * apply per-mode proxies, open cheats and browse shared preferences. onCreate builds the game-mode
 * list from DebugCore's URLManager, shows the stored environment, then wires each button. The
 * recycler shows the same list objects that setEnvironment and updateGameModeProxies change.
 * Picking an environment or saving applies the change first, then logs out, which starts
 * LoginActivity and finishes this screen; the chosen environment is kept in a private preferences
 * file and read back on the next launch.
 */
package com.drabenex.preguntados.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.debug.gamemodes.urls.AdsUrl
import com.drabenex.preguntados.debug.gamemodes.urls.ClassicUrl
import com.drabenex.preguntados.debug.gamemodes.urls.DynamicAssetsUrl
import com.drabenex.preguntados.debug.gamemodes.urls.GameMode
import com.drabenex.preguntados.debug.gamemodes.urls.LadderUrl
import com.drabenex.preguntados.debug.gamemodes.urls.PetUrl
import com.drabenex.preguntados.debug.gamemodes.urls.ElreRioUrl
import com.drabenex.preguntados.debug.gamemodes.urls.ProfileUrl
import com.drabenex.preguntados.debug.gamemodes.urls.RankingUrl
import com.drabenex.preguntados.debug.gamemodes.urls.SurvivalArenaUrl
import com.drabenex.preguntados.debug.gamemodes.urls.SurvivalUrl
import com.drabenex.preguntados.debug.gamemodes.urls.TugOfWarUrl
import com.drabenex.preguntados.debug.sharedprefs.DebugSharedPreferencesActivity
import com.drabenex.preguntados.login.LoginActivity
import com.drabenex.preguntados.ui.settings.LogoutInstanceProvider
import com.drabenex.tools.api.datasource.URLManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DebugConfigurationActivity : AppCompatActivity() {

    companion object {
        /**
         * Name of the private preferences file that holds the debug environment;
         * showSavedEnvironment reads it and saveDefaultEnvironment writes it.
         */
        private const val SHARED_PREFERENCES_ROOT = "DEBUG_CONFIGURATION"
        private const val DEFAULT_ENVIRONMENT_KEY = "debug_default_environment"

        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, DebugConfigurationActivity::class.java)
    }

    /**
     * Built once in onCreate; the adapter and the environment and save handlers all work on this
     * same list, so changes made to its items show after notifyDataSetChanged.
     */
    private lateinit var gameModes: List<GameMode>
    /**
     * Created in onCreate and disposed in onDestroy.
     */
    private lateinit var subscriptions: CompositeDisposable
    private val saveButton: View by bind(R.id.configuration_activity_save_button)
    private val devButton: View by bind(R.id.dev_environment_button)
    private val testButton: View by bind(R.id.test_environment_button)
    private val prodButton: View by bind(R.id.prod_environment_button)
    private val cheatsButton: View by bind(R.id.configuration_activity_cheats_button)
    private val sharedPreferencesButton: View by bind(R.id.configuration_activity_shared_preferences_button)
    private val closeButton: View by bind(R.id.configuration_activity_close_button)
    private val currentEnvironmentText: TextView by bind(R.id.configuration_activity_current_environment_text)
    private val gameModesRecycler: RecyclerView by bind(R.id.game_modes_recycler_view)

    /**
     * Back does nothing, so the screen is left only through the close, save or environment
     * buttons.
     */
    override fun onBackPressed() {
        // Disable back button
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_debug_configuration)
        subscriptions = CompositeDisposable()
        // If DebugCore has no URLManager, the list is empty and the recycler shows no rows.
        gameModes = DebugCore.getUrlManager()?.let { createGameModes(it) } ?: listOf()
        // Only updates the label; it does not push the stored environment into the game-mode URLs.
        showSavedEnvironment()
        setupCloseButton()
        setupEnvironmentButtons()
        setupRecyclerView()
        setupCheatsButton()
        setupSharedPreferencesButton()
        setupSaveButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
    }

    fun setupEnvironmentButtons() {
        // Each environment button applies the environment before logging out, so the new URLs and
        // the stored choice are already set when LoginActivity starts.
        devButton.setOnClickListener {
            setEnvironment(Environment.DEV)
            logout()
        }

        testButton.setOnClickListener {
            setEnvironment(Environment.TEST)
            logout()
        }

        prodButton.setOnClickListener {
            setEnvironment(Environment.PROD)
            logout()
        }
    }

    fun setupCheatsButton() {
        cheatsButton.setOnClickListener {
            // Skips the dialog if the fragment manager has already saved state, where showing it
            // would throw, or if a fragment with the cheats tag is already attached, so dialogs do
            // not stack.
            if (canShowCheats()) {
                DebugCore.getUrlManager()?.let { urlManager ->
                    DebugCore.provideBottomSheetCheats(urlManager)
                        .show(supportFragmentManager, DebugCore.provideBottomSheetCheatsTag())
                }
            }
        }
    }

    fun setupSharedPreferencesButton() {
        sharedPreferencesButton.setOnClickListener {
            openSharedPreferences()
        }
    }

    fun setupSaveButton() {
        // Pushes every game mode's proxy edits, then logs out so the app restarts at login.
        saveButton.setOnClickListener {
            updateGameModeProxies()
            logout()
        }
    }

    private fun goToLogin() {
        startActivity(LoginActivity.getIntent(this))
        // finish removes this screen, so the login screen is not stacked on top of it.
        finish()
    }

    fun setupCloseButton() {
        closeButton.setOnClickListener {
            finish()
        }
    }

    fun setupRecyclerView() {
        gameModesRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        gameModesRecycler.adapter = GameModesUrlAdapter(gameModes)
        gameModesRecycler.addItemDecoration(
            DividerItemDecoration(
                gameModesRecycler.context,
                RecyclerView.VERTICAL
            )
        )
    }

    fun canShowCheats(): Boolean {
        return !supportFragmentManager.isStateSaved && isCheatsDialogNotShown()
    }

    fun isCheatsDialogNotShown(): Boolean =
        supportFragmentManager.findFragmentByTag(DebugCore.provideBottomSheetCheatsTag()) == null

    fun showSavedEnvironment() {
        // Falls back to PROD both when nothing is stored and when the stored string matches no
        // Environment constant; any unknown string yields null from enumValueOfOrNull and shows
        // PROD.
        val environment = enumValueOfOrNull<Environment>(
            getSharedPreferences(SHARED_PREFERENCES_ROOT, Context.MODE_PRIVATE)
                .getString(DEFAULT_ENVIRONMENT_KEY, Environment.PROD.name)!!
        ) ?: Environment.PROD
        currentEnvironmentText.text = environment.name
    }

    fun setEnvironment(environment: Environment) {
        showEnvironment(environment)
        // Each mode first drops its proxy and then takes the environment's URL, so a proxy set
        // earlier does not survive an environment switch.
        gameModes.forEach {
            it.url.cleanProxy()
            it.url.setUrlForEnvironment(environment)
        }
        // Full refresh, because every row's URL may have changed.
        gameModesRecycler.adapter?.notifyDataSetChanged()
    }

    fun createGameModes(urlManager: URLManager): List<GameMode> {
        // The order here is the row order in the recycler. Only Classic uses the shared
        // URLManager, Ads takes no arguments, and the other modes are built from the application
        // context.
        return listOf(
            GameMode("Classic", R.drawable.ic_game_mode_classic, ClassicUrl(urlManager)),
            GameMode("Survival", R.drawable.ic_game_mode_survival, SurvivalUrl(applicationContext)),
            GameMode(
                "Survival Arena", R.drawable.ic_game_mode_survival_arena,
                SurvivalArenaUrl(applicationContext)
            ),
            GameMode("Ranking", R.drawable.ic_new_ranking_icon, RankingUrl(applicationContext)),
            GameMode("Pet", R.drawable.ic_game_mode_pet, PetUrl(applicationContext)),
            GameMode(
                "Tug of War", R.drawable.ic_game_mode_tug_of_war,
                TugOfWarUrl(applicationContext)
            ),
            GameMode(
                "Treasure Mine",
                R.drawable.ic_game_mode_treasure_mine,
                LadderUrl(applicationContext)
            ),
            GameMode("Pic Duel", R.drawable.ic_game_mode_pic_duel, ElreRioUrl(applicationContext)),
            GameMode("Ads", com.drabenex.preguntados.treasuremine.R.drawable.ic_chest_icon, AdsUrl()),
            GameMode(
                "Assets", com.drabenex.preguntados.pet.R.drawable.pet_default,
                DynamicAssetsUrl(applicationContext)
            ),
            GameMode(
                "Profile",
                com.drabenex.gamescommon.R.drawable.dashboard_profile_icon,
                ProfileUrl(applicationContext)
            )
        )
    }

    fun logout() {
        // Runs the logout from LogoutInstanceProvider, then replaces this screen with the login
        // screen.
        LogoutInstanceProvider.provide(applicationContext).execute()
        goToLogin()
    }

    fun saveDefaultEnvironment(environment: Environment) {
        // Same file and key that showSavedEnvironment reads. apply writes asynchronously, so the
        // value is readable at once but may reach disk later.
        applicationContext.getSharedPreferences(
            SHARED_PREFERENCES_ROOT,
            Context.MODE_PRIVATE
        ).edit()
            .putString(DEFAULT_ENVIRONMENT_KEY, environment.name)
            .apply()
    }

    fun updateGameModeProxies() {
        gameModes.forEach {
            it.updateProxy()
        }
    }

    fun showEnvironment(environment: Environment) {
        // Updating the label also stores the choice, so every environment button both shows and
        // persists it.
        currentEnvironmentText.text = environment.name
        saveDefaultEnvironment(environment)
    }

    fun openSharedPreferences() {
        startActivity(DebugSharedPreferencesActivity.newIntent(this))
    }
}
