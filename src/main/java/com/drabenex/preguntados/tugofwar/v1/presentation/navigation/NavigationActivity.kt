/*
 * Hosts the tug-of-war navigation graph and turns view-model events into fragment navigation, the
 * credits mini shop or a blocking error dialog. It finishes at once when the module is not
 * initialized, before any layout or view model is created. The navigationAction LiveData drives
 * handleNavigationEvent, which first checks that the current destination supports the action and
 * otherwise reports back to the view model. The view model filters that error code out of its
 * error stream, so no dialog appears for it. Error LiveData values show a non-cancellable dialog
 * whose button finishes the activity.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.navigation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.NavigationEvent
import com.drabenex.preguntados.tugofwar.R

class NavigationActivity : AppCompatActivity() {

    private val viewModel: NavigationViewModel by lazy {
        createViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This check runs before setContentView and before the lazy view model is first read, so
        // nothing is built when the module is not ready.
        if (!TugOfWarModule.isInitialized()) {
            finish()
            return
        }

        enableRestrictiveEdgeToEdge()
        setContentView(R.layout.activity_tug_of_war_navigation)

        // Reading navigationAction here is what first creates the view model through the lazy
        // delegate.
        onChange(viewModel.navigationAction) { handleNavigationEvent(it) }
        onChange(viewModel.error) { showError(it) }
    }

    /**
     * Because super is not called, the system back press does nothing on this screen.
     */
    override fun onBackPressed() { }

    private fun showError(error: Error) {
        createErrorDialog(error.code).show()
    }

    private fun handleNavigationEvent(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            NavigationEvent.GO_TO_LOBBY -> navigateTo(R.id.action_go_to_lobby)
            NavigationEvent.GO_TO_ROOM -> navigateTo(R.id.action_go_to_room)
            NavigationEvent.GO_TO_GAME -> navigateTo(R.id.action_go_to_game)
            NavigationEvent.GO_TO_FINISH_GAME -> navigateTo(R.id.action_go_to_finish_game)
            NavigationEvent.GO_TO_CREDITS_MINISHOP -> showCreditsMiniShop()
        }
    }

    private fun showCreditsMiniShop() {
        TugOfWarModule.miniShops?.showCreditsMiniShop(this)
    }

    private fun navigateTo(actionId: Int) {
        // Calling navigate with an action the current destination lacks would throw. A repeated or
        // out-of-order event is turned into a navigation error instead.
        if (navController.currentDestination?.getAction(actionId) != null) {
            navController.navigate(actionId)
        } else {
            viewModel.onNavigationError()
        }
    }

    private fun createViewModel(activity: NavigationActivity): NavigationViewModel =
        ViewModelProvider(activity, NavigationViewModelFactory(activity)).get(NavigationViewModel::class.java)

    private val navController: NavController
        get() = findNavController(R.id.nav_host_fragment)

    fun createErrorDialog(errorCode: Long): Dialog =
        AlertDialogBuilder(this)
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.error))
            .withMessage(
                getString(com.drabenex.preguntados.resources.R.string.survival_error_connection) + " " +
                        getString(com.drabenex.preguntados.resources.R.string.code) + ": " + errorCode
            )
            .withPositiveButton { finish() }
            .create()
            .apply {
                // Back presses and outside touches cannot dismiss the dialog, so the user leaves
                // through the positive button, which finishes the activity.
                setCancelable(false)
            }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the module's mini shops, which showCreditsMiniShop uses, when the activity
        // is destroyed.
        TugOfWarModule.miniShops?.clear()
    }
}
