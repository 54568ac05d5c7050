/*
 * Shows the play-button tutorial overlay on the versus screen and turns a tap on its play button
 * into onTutorialPlayClicked on NewGameViewModel. The ViewModel is fetched from the activity with
 * a NewGameViewModelFactory, so it is the same instance the parent fragment gets through
 * activityViewModels. The parent adds this fragment to its tutorial container and removes it when
 * the tutorial state changes.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModel
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModelFactory
import com.drabenex.preguntados.databinding.FragmentPlayButtonTutorialVersusBinding

class PlayButtonTutorialFragment : Fragment() {
    val binding by FragmentViewBindingProperty(ViewBinder(FragmentPlayButtonTutorialVersusBinding::bind))
    /**
     * Resolved lazily on the first click, while the fragment is attached, so requireActivity does
     * not throw.
     */
    private val viewModel: NewGameViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, NewGameViewModelFactory()).get(NewGameViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_play_button_tutorial_versus, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.playNowButton.setOnClickListener {
            viewModel.onTutorialPlayClicked()
        }
    }
}
