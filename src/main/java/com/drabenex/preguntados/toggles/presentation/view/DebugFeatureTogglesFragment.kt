/*
 * Shows each feature toggle as a labelled switch and sends switch changes to a presenter. The
 * presenter is built in onCreateView and the list container is found in onViewCreated. Only after
 * both does onViewReady run, so the presenter can push toggles through showAvailableToggles. Each
 * switch's label is its toggle id, which is read back on change to name the toggle. onDestroyView
 * tells the presenter once the view is torn down.
 */
package com.drabenex.preguntados.toggles.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.config.R
import com.drabenex.preguntados.toggles.core.domain.Toggle
import com.drabenex.preguntados.toggles.presentation.DebugFeatureTogglesContract
import com.drabenex.preguntados.toggles.presentation.PresentationFactory

class DebugFeatureTogglesFragment : Fragment(), DebugFeatureTogglesContract.View {

    private lateinit var presenter: DebugFeatureTogglesContract.Presenter
    private lateinit var togglesList: LinearLayout

    override fun isActive() = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        createPresenter()
        return inflater.inflate(R.layout.debug_features_toggles_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before onViewReady, since showAvailableToggles adds switches to this
        // list.
        togglesList = view.findViewById<LinearLayout>(R.id.debug_toggles_list)!!

        presenter.onViewReady()
    }

    private fun createPresenter() {
        presenter = PresentationFactory.createPresenter(context!!, this)
    }

    override fun showAvailableToggles(toggles: List<Toggle>) {
        toggles.forEach { toggle -> addToggleView(toggle) }
    }

    private fun addToggleView(toggle: Toggle) {
        val switch = createToggleSwitch(toggle)
        togglesList.addView(switch)
        // Margins can be set only after addView, because the parent gives the switch its margin
        // layout params.
        applySwitchMargins(switch)
    }

    private fun createToggleSwitch(toggle: Toggle) = Switch(context).apply {
            text = toggle.id
            isChecked = toggle.isEnabled()
            // The listener is attached after isChecked is set, so the initial state does not
            // report a change.
            setOnCheckedChangeListener { button, checked -> onToggleChanged(button, checked) }
    }

    private fun applySwitchMargins(switch: Switch) {
        (switch.layoutParams as ViewGroup.MarginLayoutParams).setMargins(10, 10, 10, 20)
    }

    private fun onToggleChanged(button: CompoundButton, isChecked: Boolean) {
        // The label was set to the toggle id, so it doubles as the key sent to the presenter.
        val toggleName = button.text.toString()
        presenter.onToggleFeature(toggleName, isChecked)
    }

    override fun showError(error: String) {
        Toast.makeText(context,getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    companion object {
        fun newFragment(): Fragment = DebugFeatureTogglesFragment()
    }
}
