/*
 * Hosts the lobby screen. It inflates the lobby layout, wires the close button and the title, and
 * reacts to four LobbyViewModel streams: it embeds the attempts fragment, shows an error and
 * closes, or navigates to the lobby or room destinations. The ViewModel is built lazily through
 * LobbyViewModelFactory with the application context and is scoped to this fragment. Play requests
 * do not pass through here; the ViewModel gets them from the attempts event bus and answers
 * through the observed streams.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.attempts.AttemptsFragmentBuilder
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.tugofwar.v1.Sounds
import java.util.Locale

class LobbyFragment : Fragment() {

    private lateinit var closeButton: CircularButton
    private lateinit var title: TextView
    /**
     * requireContext throws if this is read before the fragment is attached, so it is first
     * touched in onViewCreated.
     */
    val viewModel by lazy {
        val applicationContext = requireContext().applicationContext
        val factory = LobbyViewModelFactory(applicationContext)
        ViewModelProvider(this, factory).get(LobbyViewModel::class.java)
    }

    /**
     * Runs when joining a game fails: after the long toast, the hosting activity is finished.
     */
    private fun showUnknownError() {
        Toast.makeText(activity, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    /**
     * Skipped when the state is already saved or a fragment with the tag already exists, so a
     * repeated bounce value does not stack a second attempts fragment; commitAllowingStateLoss
     * tolerates a commit that races with state saving.
     */
    private fun showAttemptsFragment(showBounce : Boolean) {
        childFragmentManager.apply {
            if (!isStateSaved && findFragmentByTag(ATTEMPTS_FRAGMENT_TAG) == null) {
                beginTransaction()
                    .replace(R.id.attempts_container, buildAttemptsFragment(showBounce), ATTEMPTS_FRAGMENT_TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Only English, Spanish and Portuguese hide the title; any other language keeps the visibility
     * set in the layout.
     */
    private fun hideTitleForLanguages() {
        when (Locale.getDefault().language) {
            "en", "es", "pt" -> title.visibility = View.GONE
            else -> {
            }
        }
    }

    fun buildAttemptsFragment(showBounce: Boolean): Fragment {
        var builder = AttemptsFragmentBuilder()
                .attemptsTextColor(R.color.white)
                .backgroundResource(R.drawable.tug_of_war_lobby_info_background)
                .countdownTextColor(R.color.white)
                .withAutoShowCreditsInventory(R.drawable.tug_of_war_inventory_item_background)
        if (showBounce) {
             builder = builder.showBounce()
        }
        // The "tug_of_war" key is the same one the factory uses to get the attempts event bus.
        return builder.build("tug_of_war")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_tug_of_war_lobby, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = view.findViewById<CircularButton>(R.id.button_close)!!
        title = view.findViewById<TextView>(R.id.lobby_title)!!
        hideTitleForLanguages()
        closeButton.setOnClickListener {
            Sounds.playClickButton()
            viewModel.onClose()
            activity?.finish()
        }
        onChange(viewModel.joinGameError) { showUnknownError() }
        onChange(viewModel.bounce) { showAttemptsFragment(it) }
        onChange(viewModel.goToLobby) { findNavController().navigate(R.id.action_go_to_lobby) }
        onChange(viewModel.goToRoom) { findNavController().navigate(R.id.action_go_to_room) }
    }

    companion object {
        private const val ATTEMPTS_FRAGMENT_TAG = "attempts_fragment"
    }
}
