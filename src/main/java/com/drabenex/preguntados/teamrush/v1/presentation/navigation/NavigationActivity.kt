/*
 * Hosts the team rush navigation graph and turns view model signals into screen changes. Each
 * navigation action moves the nav host to the game or the finish destination. Each error event
 * shows a blocking dialog whose button closes the activity.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.navigation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.teamrush.v1.R
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

internal class NavigationActivity : AppCompatActivity() {

    /**
     * Lazy, so the view model is first built in onCreate, after the activity is attached. The
     * factory supplies its dependencies.
     */
    private val viewModel: NavigationViewModel by lazy {
        ViewModelProviders.of(this, NavigationViewModelFactory())
            .get(NavigationViewModel::class.java)
    }

    /**
     * A getter rather than a stored field, so the controller is looked up on every access. It
     * works only after setContentView has inflated the layout that holds nav_host_fragment.
     */
    private val navController: NavController
        get() = findNavController(R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_rush_navigation)

        onChange(viewModel.navigationAction) {
            when (it) {
                NavigationViewModel.NavigationAction.GO_TO_QUESTION ->
                    navController.navigate(R.id.action_go_to_game)
                NavigationViewModel.NavigationAction.GO_TO_GAME_FINISHED ->
                    navController.navigate(R.id.action_go_to_finish_game)
            }
        }

        // Every error event builds and shows a new dialog that carries the error's code.
        onChange(viewModel.error) { showErrorDialog(it.code).show() }
    }

    /**
     * Back is ignored, so the system back button neither pops the navigation stack nor closes the
     * activity.
     */
    override fun onBackPressed() = Unit

    private fun showErrorDialog(errorCode: Long): Dialog {
        val dialog = AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage("${getString(R.string.survival_error_connection)} ${getString(R.string.code)}: $errorCode")
            .withPositiveButton(onClick = { finish() })
            .create()

        // Not cancelable, so back and outside taps do not dismiss it. Its positive button finishes
        // the activity.
        dialog.setCancelable(false)

        return dialog
    }
}
