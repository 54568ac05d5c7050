/*
 * Classic-mode play button for the dashboard. It inflates its own layout, sets its title and
 * forwards clicks to a presenter. The presenter answers through showNewGame, which starts the
 * new-game screen, or showOutOfLivesView, which opens a dialog. The presenter is a property
 * initializer declared before the init block, so it is already set when init installs the click
 * listener.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.button.ClassicGameButtonContract
import com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.button.ClassicGameButtonPresenterFactory
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager
import com.drabenex.preguntados.ui.newgame.factory.NewGameActivityFactory

class ClassicGameModeButtonView(context: Context, attrs: AttributeSet) :
    GameModeButton(context, attrs), ClassicGameButtonContract.View {

    private val newGameActivityFactory = NewGameActivityFactory()
    private val presenter = ClassicGameButtonPresenterFactory.INSTANCE.createButtonPresenter(this)

    init {
        initButtonTitle()
        setOnClickListener {
            presenter.onButtonClicked()
        }
        // Lets child views draw past this button's bounds instead of being cut at its edges.
        setClipChildren(false)
    }

    private fun initButtonTitle() {
        setButtonTitle(context.getString(R.string.play_now_))
    }

    override fun inflateView(context: Context) {
        View.inflate(context, R.layout.game_mode_button_layout_v4_play_now, this)
    }

    override fun showNewGame() {
        // NEW_TASK allows the activity to start even when context is not an Activity.
        context.startActivity(newGameActivityFactory.newIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun showOutOfLivesView() {
        // The host must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        PreguntadosDialogManager.showDashboardOutOfLivesDialog(context as FragmentActivity)
    }

}
