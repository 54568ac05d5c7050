/*
 * Shows a copy of the random-opponent row as a tutorial overlay and sends taps on it to
 * onTutorialRandomClicked on the activity-scoped NewGameViewModel, the same instance the parent
 * fragment uses. The parent adds this fragment first and then calls updatePosition with the real
 * list row, which gives the copy that row's size and screen position.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModel
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModelFactory
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.versus.view.NewGameRandomOpponentView
import com.drabenex.preguntados.databinding.FragmentRandomOpponentTutorialVersusBinding

class RandomOpponentTutorialFragment : Fragment() {

    val binding by FragmentViewBindingProperty(ViewBinder(FragmentRandomOpponentTutorialVersusBinding::bind))
    private val viewModel: NewGameViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, NewGameViewModelFactory()).get(NewGameViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_random_opponent_tutorial_versus, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlay binds its own new random opponent rather than the list's item.
        binding.randomView.bind(Opponent.createRandom(true))
        binding.randomView.setOnClickListener {
            viewModel.onTutorialRandomClicked()
        }
    }

    fun updatePosition(view: NewGameRandomOpponentView) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val randomView = binding.randomView
        // The cast requires the overlay view's parent to be a ConstraintLayout.
        val params = (binding.randomView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = view.width
            height = view.height
            // The row's screen coordinates become the left and top margins as they are; for
            // example, a row drawn at (240, 900) gets margins of 240 and 900.
            setMargins(location[0], location[1], 0, 0)
        }
        randomView.layoutParams = params
        binding.randomView.invalidate()
    }
}
