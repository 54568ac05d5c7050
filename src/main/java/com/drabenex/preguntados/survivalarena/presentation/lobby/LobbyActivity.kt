/*
 * Runs the survival arena lobby screen. It inflates the layout, wires the close, info and rewards
 * buttons, and reacts to view model streams through onChange to update the player count, rewards,
 * clock and attempts widget, or to open the rules, the game room or the credits minishop. The
 * feature-entry subscription and each minishop subscription go into one CompositeDisposable, which
 * is disposed in onDestroy. Error handling is subscribed only between onResume and onPause. The
 * attempts fragment is torn down and rebuilt whenever attempts load or renew, and every start
 * after the first asks the view model to refresh attempts.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.attempts.AttemptsFragmentBuilder
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import com.drabenex.preguntados.survivalarena.Navigation
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.SurvivalArenaModule
import com.drabenex.preguntados.survivalarena.core.domain.Award
import com.drabenex.preguntados.survivalarena.databinding.ActivitySurvivalArenaLobbyBinding
import com.drabenex.preguntados.survivalarena.infrastructure.error.removeSubscriptionForErrors
import com.drabenex.preguntados.survivalarena.infrastructure.error.subscribeForErrors
import com.drabenex.preguntados.survivalarena.presentation.initializeModule
import com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo.RewardsDialogFragment
import com.drabenex.preguntados.survivalarena.presentation.rules.RulesActivity
import com.drabenex.preguntados.survivalarena.sessionConfiguration
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class LobbyActivity : AppCompatActivity() {

    /**
     * Created on first access through a factory that receives the application context and the
     * session configuration; the viewModels delegate keeps one instance across configuration
     * changes.
     */
    private val viewModel by viewModels<LobbyViewModel> {
        LobbyViewModelFactory(
            applicationContext, sessionConfiguration()
        )
    }

    /**
     * Read once from SurvivalArenaModule and reused as the attempts fragment tag and as the key
     * passed to AttemptsProvider, so adding, finding and enabling or disabling all refer to the
     * same widget.
     */
    private val attemptsReferral by lazy {
        buildAttemptsReferral()
    }

    private val disposable = CompositeDisposable()

    private var rewardsDialog: RewardsDialogFragment? = null
    private lateinit var binding: ActivitySurvivalArenaLobbyBinding

    /**
     * Stays false until the first onStart completes, so that first start skips refreshAttempts and
     * only later starts trigger it.
     */
    private var areAttemptsLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeModule()

        binding = ActivitySurvivalArenaLobbyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Navigation.onEnteringFeature(this).addTo(disposable)

        // The close button leaves the feature and notifies the view model before finishing the
        // activity itself.
        binding.arenaLobbyCloseButton.setOnClickListener {
            Navigation.onLeavingFeature()
            viewModel.close()
            finish()
        }

        binding.arenaLobbyInfoButton.setOnClickListener {
            viewModel.clickInfo()
        }

        binding.rewardsInfoButton.setOnClickListenerWithThrottle {
            rewardsDialog = RewardsDialogFragment()
            rewardsDialog?.show(supportFragmentManager, REWARDS_DIALOG_TAG)
        }

        onChange(viewModel.showRules) { openRules() }

        onChange(viewModel.goToRoom) {
            Navigation.goToGameActivityFrom(this)
        }

        onChange(viewModel.totalPlayers) {
            binding.playersAmount.text = getString(
                com.drabenex.preguntados.resources.R.string.survival_arena_100p,
                it.toString()
            )
        }

        // Each awards emission appends the first award's rewards to the rewards view.
        onChange(viewModel.awards) { addRewards(it) }
        onChange(viewModel.attemptsLoaded) { showAttemptsFragment() }
        onChange(viewModel.attemptsRenewed) { showAttemptsFragment(true) }

        // Integer division truncates, so 12,345 ms shows as 12 seconds.
        onChange(viewModel.timeToFinishInMillis) { millis ->
            val seconds = millis / 1000
            binding.clock.setRemainingSeconds(seconds)
        }

        onChange(viewModel.showMiniShop) {
            // The callback may receive a null fragment, and in that case nothing is shown.
            createMinishop("CREDITS", "survival_arena", "minishop") { fragment ->
                fragment?.show(supportFragmentManager, "credits-minishop")
            }.addTo(disposable)
        }

        onChange(viewModel.arenaFinished) {
            AttemptsProvider.disableButtons(
                applicationContext,
                attemptsReferral
            )
        }

        onChange(viewModel.enablePlay) {
            AttemptsProvider.enableButtons(
                applicationContext,
                attemptsReferral
            )
        }
    }

    /**
     * Only the first award's rewards are displayed, and an empty list leaves the view untouched.
     */
    private fun addRewards(awards: List<Award>) {
        if (awards.isNotEmpty()) {
            awards[0].rewards.forEach { binding.rewards.addReward(it.type, it.amount) }
        }
    }

    /**
     * isStateSaved becomes true after onSaveInstanceState, when a normal commit would throw.
     */
    private fun canCommitFragments(supportFragmentManager: FragmentManager) =
        !supportFragmentManager.isStateSaved

    /**
     * Any existing fragment with the referral tag is removed first, so the same container never
     * ends up holding two attempts widgets.
     */
    private fun removeAttemptsFragment(transaction: FragmentTransaction): FragmentTransaction {
        val attemptsFragment =
            supportFragmentManager.findFragmentByTag(attemptsReferral)
        if (attemptsFragment != null) {
            transaction.remove(attemptsFragment)
        }
        return transaction
    }

    private fun addAttemptsFragment(
        transaction: FragmentTransaction
    ): FragmentTransaction {
        return transaction.replace(
            R.id.attempts_container,
            AttemptsFragmentBuilder()
                .attemptsTextColor(android.R.color.white)
                .backgroundResource(R.drawable.survival_arena_lobby_attempts_background)
                .countdownTextColor(android.R.color.white)
                .build(attemptsReferral),
            attemptsReferral
        )
    }

    /**
     * Renewals pass force = true to rebuild even after state is saved. commitAllowingStateLoss
     * keeps that commit from throwing, but the change may be lost if the activity is restored.
     */
    private fun showAttemptsFragment(force: Boolean = false) {
        val supportFragmentManager = supportFragmentManager
        if (canCommitFragments(supportFragmentManager) || force){
            supportFragmentManager
                .beginTransaction()
                .let { removeAttemptsFragment(it) }
                .let { addAttemptsFragment(it) }
                .commitAllowingStateLoss()
        }
    }

    private fun buildAttemptsReferral() = SurvivalArenaModule.getReferral()

    private fun openRules() {
        startActivity(RulesActivity.newIntent(this))
    }

    /**
     * Unlike the close button, this path does not call finish, because super.onBackPressed already
     * handles leaving the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Navigation.onLeavingFeature()
        viewModel.close()
    }

    override fun onResume() {
        super.onResume()
        subscribeForErrors()
    }

    /**
     * Example: the first onStart only sets the flag, and a later onStart on the same instance
     * calls refreshAttempts.
     */
    override fun onStart() {
        super.onStart()
        if (areAttemptsLoaded){
            viewModel.refreshAttempts()
        }
        areAttemptsLoaded = true
    }

    override fun onPause() {
        super.onPause()
        removeSubscriptionForErrors()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    companion object {
        private const val REWARDS_DIALOG_TAG = "rewards_dialog"
    }
}
