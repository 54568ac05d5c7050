/*
 * Inflates the new-game layout and, once the view exists, observes the view model's state. Only
 * LOADING states do anything: they copy the four bitmaps from their viewPositionInfo into public
 * fields. NOT_LOADING and LOADING_NO_INFO are ignored. The view model is scoped to the host
 * activity, so this fragment shares one instance with anything else that asks that activity's
 * provider for it.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.model.LOADING
import com.drabenex.preguntados.classic.newgame.presentation.model.LOADING_NO_INFO
import com.drabenex.preguntados.classic.newgame.presentation.model.NOT_LOADING
import com.drabenex.preguntados.classic.newgame.presentation.model.State

class NewGameFragment : Fragment() {

    /**
     * These four stay null until the first LOADING state arrives, and later LOADING states
     * overwrite them.
     */
    var userAvatar: Bitmap? = null
    var userName: Bitmap? = null
    var opponentAvatar: Bitmap? = null
    var opponentName: Bitmap? = null

    /**
     * Lazy, and requireActivity() throws if the fragment is not attached, so first access must
     * come after attachment; here it happens in onViewCreated.
     */
    private val viewModel: NewGameViewModel by lazy { createViewModel() }

    private fun createViewModel(): NewGameViewModel {
        return ViewModelProvider(requireActivity(), NewGameViewModelFactory())
            .get(NewGameViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeState()
    }

    private fun observeState() {
        // Tying the observer to viewLifecycleOwner stops updates when the view is destroyed, and a
        // new view observes again.
        viewModel.state.observe(viewLifecycleOwner, Observer { onStateChanged(it) })
    }

    private fun onStateChanged(it: State) {
        when (it) {
            is LOADING -> updateViewPositions(it)
            is NOT_LOADING, is LOADING_NO_INFO -> Unit
        }
    }

    private fun updateViewPositions(it: LOADING) {
        val viewPositionInfo = it.viewPositionInfo
        userAvatar = viewPositionInfo.userAvatar
        userName = viewPositionInfo.userName
        opponentAvatar = viewPositionInfo.opponentAvatar
        opponentName = viewPositionInfo.opponentName
    }
}
