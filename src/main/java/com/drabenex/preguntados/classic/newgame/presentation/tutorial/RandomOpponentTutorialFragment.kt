/*
 * Shows a tutorial screen with a single random-opponent row and reports taps on it to the
 * NewGameViewModel it shares with the hosting activity. onViewCreated binds the row to
 * Opponent.createRandom(true) and installs RandomTutorialClickListener, which calls
 * onTutorialRandomClicked. updatePosition can then move and resize that row so it lies over a real
 * row elsewhere on screen. It reads the synthetic randomView, so the fragment's view must already
 * exist when it is called.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial

import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModel
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModelFactory
import com.drabenex.preguntados.classic.newgame.presentation.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.list.view.NewGameRandomOpponentView
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.utils.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_random_opponent_tutorial.*

class RandomOpponentTutorialFragment : Fragment() {

    // The ViewModel is scoped to the activity, so this fragment shares one NewGameViewModel
    // instance with other users of that activity. It is lazy, so activity!! runs only on first use
    // and throws if the fragment is not attached at that moment.
    internal val viewModel: NewGameViewModel by lazy {
        ViewModelProviders.of(activity!!,
            NewGameViewModelFactory()
        )
            .get(NewGameViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_random_opponent_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        randomView.bind(Opponent.createRandom(true))
        randomView.setOnClickListener(RandomTutorialClickListener(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Places the tutorial's random view over the given view, compensating for the status bar.
    fun updatePosition(view: NewGameRandomOpponentView) {
        val location = IntArray(2)

        view.getLocationOnScreen(location)

        val randomView: View = this.randomView
        val params: ConstraintLayout.LayoutParams =
            randomView.layoutParams as ConstraintLayout.LayoutParams
        params.width = view.width
        params.height = view.height
        // getLocationOnScreen counts from the top of the screen, status bar included. A target at
        // screen (40, 300) with a 72px status bar gives a left margin of 40 and a top margin of
        // 228.
        params.setMargins(location[0],
            location[1] - StatusBarUtils.getStatusBarHeight(view.context), 0, 0)
        randomView.layoutParams = params
        this.randomView.invalidate()
    }

    class RandomTutorialClickListener(private val fragment: RandomOpponentTutorialFragment)
        : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.viewModel.onTutorialRandomClicked()
        }

    }

}
