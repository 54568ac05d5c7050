/*
 * Shows a countdown to an expiration date passed in the fragment arguments. newFragment stores the
 * date as a serializable argument. onCreate checks that the date is present, throwing otherwise,
 * then lazily builds a view model from the host activity and that date. It observes countdown
 * values and writes them into four text views. Hours, minutes and seconds are zero-padded to two
 * digits, while days are shown as they are.
 */
package com.drabenex.preguntados.classic.tournament.presentation.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.classic.tournament.R
import com.drabenex.preguntados.androidextensions.bindings.onNewValueForOwner
import org.joda.time.DateTime

class CountdownFragment : Fragment() {

    companion object {

        private const val EXPIRATION_DATE_ARGUMENT = "expiration_date"

        fun newFragment(expirationDate: DateTime): Fragment {
            val countdownFragment = CountdownFragment()
            countdownFragment.arguments = putExpirationDate(Bundle(), expirationDate)
            return countdownFragment
        }

        private fun hasExpirationDate(bundle: Bundle): Boolean {
            return bundle.containsKey(EXPIRATION_DATE_ARGUMENT)
        }

        private fun getExpirationDate(bundle: Bundle): DateTime {
            return bundle.getSerializable(EXPIRATION_DATE_ARGUMENT) as DateTime
        }

        private fun putExpirationDate(bundle: Bundle, expirationDate: DateTime): Bundle {
            bundle.putSerializable(EXPIRATION_DATE_ARGUMENT, expirationDate)
            return bundle
        }
    }

    /**
     * Lazy, so the arguments are first read inside onCreate after requireExpirationDate has
     * passed; activity!! throws if the fragment is not attached.
     */
    private val viewModel by lazy {
        CountdownViewModelFactory.INSTANCE.create(activity!!, getExpirationDate(arguments!!))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? = inflater.inflate(R.layout.classic_tournament_fragment_countdown, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateDaysLabel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first touched; otherwise a missing date would surface as a
        // null or cast exception rather than this message.
        requireExpirationDate()
        // The observer is registered before the view exists, on the fragment's own lifecycle (the
        // view's one does not exist yet), so it relies on countdown values arriving after
        // onCreateView.
        viewModel.getCountdown().onNewValueForOwner(this) {
            requireView().findViewById<TextView>(R.id.daysText)!!.text =
                it.days.toString()
            requireView().findViewById<TextView>(R.id.hoursText)!!.text =
                padTwoDigits(it.hours.toString())
            requireView().findViewById<TextView>(R.id.minutesText)!!.text =
                padTwoDigits(it.minutes.toString())
            requireView().findViewById<TextView>(R.id.secondsText)!!.text =
                padTwoDigits(it.seconds.toString())
        }
    }

    private fun updateDaysLabel() {
        // Replaces the label with its own text minus leading and trailing whitespace.
        requireView().findViewById<TextView>(R.id.daysLabel)!!.text =
            requireView().findViewById<TextView>(R.id.daysLabel)!!.text.toString().trim()
    }

    private fun padTwoDigits(string: String): String {
        // For example "7" becomes "07" and "12" stays as it is; only single-character strings are
        // padded.
        return if (string.length == 1) "0$string" else string
    }

    private fun requireExpirationDate() {
        // Passes only when the arguments exist and contain the key; null arguments and a missing
        // key both fall through to the exception.
        arguments?.let {
            if (hasExpirationDate(it)) {
                return
            }
        }
        throw IllegalArgumentException("Fragment needs a expirationDate")
    }
}
