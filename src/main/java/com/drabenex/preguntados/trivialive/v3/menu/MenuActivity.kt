/*
 * Shows the live trivia menu and routes each menu button to its screen. The session configuration
 * comes from the launching intent, is registered with SessionConfiguration in onCreate, and is
 * passed on to the account and ranking screens. A feature toggle decides whether the ranking entry
 * is shown. The sign lights animate only while the activity is resumed.
 */
package com.drabenex.preguntados.trivialive.v3.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.drabenex.preguntados.toggles.Tags
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.account.presentation.AccountActivity
import com.drabenex.preguntados.trivialive.v3.core.tracker.AccountAnalytics
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory
import com.drabenex.preguntados.trivialive.v3.factory.SessionConfiguration
import com.drabenex.preguntados.trivialive.v3.presentation.widgets.TriviaLiveSignLights
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.RankingActivity
import com.drabenex.preguntados.trivialive.v3.toc.presentation.ShowTermsOfService
import com.drabenex.preguntados.ui.extensions.bind

class MenuActivity : AppCompatActivity() {

    /**
     * Lazy, so the extra is first read when onCreate calls SessionConfiguration.init. The cast
     * fails if the intent was not built with a configuration under this key, as newIntent does.
     */
    private val configuration: SessionConfiguration.Configuration by lazy {
        intent.getSerializableExtra(SESSION_CONFIGURATION_ARG) as SessionConfiguration.Configuration
    }
    /**
     * These view fields are used only after setContentView has run in onCreate.
     */
    private val toolbar: Toolbar by bind(R.id.toolbar)
    private val accountButton: View by bind(R.id.account_button)
    private val howToPlayButton: View by bind(R.id.how_to_play_button)
    private val rulesButton: View by bind(R.id.rules_button)
    private val rankingButton: View by bind(R.id.ranking_button)
    private val separator: View by bind(R.id.separator3)
    private val accountAnalytics: AccountAnalytics by lazy { ActionFactory.accountAnalytics(this) }
    private val showTermsAndConditions: ShowTermsOfService by lazy { ShowTermsOfService(ActionFactory.findTermsOfService(this)) }
    private val signLights: TriviaLiveSignLights by bind(R.id.sign_lights)

    /**
     * Looks up the ranking toggle again on every call; setupListeners calls it once per onCreate.
     */
    private fun isRankingEnabled(context: Context): Boolean {
        return FeatureToggleFactory
            .createFeatureToggleService(context)
            .findToggle(Tags.IS_TRIVIA_LIVE_RANKING_ENABLED.value)
            .d()
            .isEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trivia_live_v3_activity_menu)
        // Runs after setContentView and before listeners and tracking, so the configuration is
        // registered before any button can open another screen.
        SessionConfiguration.init(configuration)
        setupToolbar()
        setupListeners()
        accountAnalytics.trackShowMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the toolbar's up arrow enabled in setupToolbar. It closes the menu, and
        // all other items get the default handling.
        return if (item.itemId != android.R.id.home) {
            super.onOptionsItemSelected(item)
        } else {
            finish()
            true
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // setSupportActionBar on the line above installs the toolbar as the action bar before
        // these calls use it.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    private fun setupListeners() {
        accountButton.setOnClickListener { openAccount() }
        rulesButton.setOnClickListener { openTermsOfService() }
        howToPlayButton.setOnClickListener { openHowToPlay() }
        rankingButton.setOnClickListener { openRanking() }
        // The click listener stays attached. GONE hides the button and its separator and also
        // removes the space they took in the layout.
        if(!isRankingEnabled(this)) {
            rankingButton.visibility = View.GONE
            separator.visibility = View.GONE
        }

    }

    private fun openHowToPlay() {
        startActivity(HowToPlayActivity.newIntent(this))
    }

    private fun openAccount() {
        startActivity(AccountActivity.newIntent(this, configuration))
    }

    private fun openTermsOfService() {
        showTermsAndConditions.invoke(this)
    }

    private fun openRanking() {
        startActivity(RankingActivity.newIntent(this, configuration))
    }

    override fun onPause() {
        super.onPause()
        // Paired with startAnimation in onResume, so the lights animate only while the menu is in
        // the foreground.
        signLights.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        signLights.startAnimation()
    }

    // The back button is ignored; the menu is left through the toolbar's up button.
    override fun onBackPressed() {
    }

    companion object {
        private const val SESSION_CONFIGURATION_ARG = "configuration"

        /**
         * Builds the only intent shape this activity reads. The configuration is put under the
         * same key that the lazy field reads back.
         */
        fun newIntent(context: Context, configuration: SessionConfiguration.Configuration): Intent {
            return Intent(context, MenuActivity::class.java)
                .putExtra(SESSION_CONFIGURATION_ARG, configuration)
        }
    }
}
