/*
 * Lets the user pick a birth date in a Material date picker, reports it to a view model and moves
 * on to the loading screen once the age is accepted. onCreate inflates the layout, registers
 * observers for four view model values and then notifies the view model. Picking a date stores it,
 * shows it formatted and passes it to the view model; the activity then reacts to the calculated
 * age and to whether confirming is allowed. Confirming goes either straight to navigation
 * (ageConfirmed) or through a reconfirmation dialog (incorrectAge), and any data Uri of the
 * launching intent is forwarded to LoadingActivity.
 */
package com.drabenex.preguntados.age.confirmation.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.drabenex.gamescommon.webview.WebViewActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.databinding.ActivityAgeConfirmationBinding
import com.drabenex.preguntados.loading.presentation.LoadingActivity
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.tools.edgetoedge.EdgeToEdgeTools
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker

import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AgeConfirmationActivity : AppCompatActivity() {

    companion object {

        /**
         * The Uri is attached only when non-null; it is read back through intent.data when
         * navigating to LoadingActivity.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            uri: Uri?
        ): Intent {
            return Intent(
                context,
                AgeConfirmationActivity::class.java
            ).apply {
                uri?.let {
                    this.data = it
                }
            }
        }
    }

    private lateinit var binding: ActivityAgeConfirmationBinding
    /**
     * Last picked date with a 1-based month; null until the first pick, and used to preselect that
     * day when the picker is reopened.
     */
    private var selectedDate: SelectedDateViewData? = null

    /**
     * Created on first access through the factory in createViewModel.
     */
    private val viewModel: AgeConfirmationViewModel by lazy { createViewModel() }
    private val ageCalendarTag = "age_selection_calendar"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAgeConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disallowBackBehavior()
        observeViewModel()
        setupDateField()
        setupClickListeners()
        EdgeToEdgeTools.applyTopCutOut(binding.confirmationActivityMainContent)
        // Runs after observeViewModel so that any value it triggers reaches the UI handlers.
        viewModel.onViewCreated()
    }

    private fun setupClickListeners() {
        binding.ageConfirmationConfirmButton.setOnClickListener { onConfirmClicked() }
        binding.ageConfirmationAgreePrivacyButton.setOnClickListener { openTermsOfUse() }
    }

    private fun onConfirmClicked() {
        viewModel.onConfirm()
    }

    private fun openTermsOfUse() {
        startActivity(
            WebViewActivity
                .builder(
                    applicationContext,
                    getString(R.string.terms_url)
                )
                .setTitle(getString(R.string.terms_of_use))
                .buildIntent()
        )
    }

    private fun observeViewModel() {
        onChange(viewModel.calculatedAge) { showCalculatedAge(it) }
        onChange(viewModel.allowToConfirm) { setConfirmEnabled(it) }
        onChange(viewModel.incorrectAge) { showAgeReconfirmation() }
        onChange(viewModel.ageConfirmed) { onAgeConfirmed() }
    }

    private fun setupDateField() {
        with(binding.ageConfirmationDatePickerSelectedDate) {
            setOnClickListener { onSelectDateClicked() }
        }
    }

    private fun onSelectDateClicked() {
        // A picker already present under the tag means a repeated tap, so a second one is not
        // stacked; after state is saved, show() would commit a fragment transaction and throw.
        if (supportFragmentManager.isStateSaved || supportFragmentManager.findFragmentByTag(ageCalendarTag) != null) {
            return
        }

        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTheme(R.style.MaterialAgeCalendar)
        builder.applySelectedDate()
        builder.applyCalendarConstraints()

        val picker = builder.build()
        picker.addOnPositiveButtonClickListener { onDatePicked(it) }
        picker.show(supportFragmentManager, ageCalendarTag)
    }

    private fun MaterialDatePicker.Builder<Long>.applyCalendarConstraints() {
        // Both the end bound and the validator keep the selectable days at today or earlier.
        setCalendarConstraints(
            CalendarConstraints.Builder()
                .setEnd(Calendar.getInstance().timeInMillis)
                .setValidator(DateValidatorPointBackward.now())
                .build()
        )
    }

    private fun MaterialDatePicker.Builder<Long>.applySelectedDate() {
        selectedDate?.let {
            // The picker's selection is a UTC midnight in millis; clear() zeroes the time fields,
            // and the month is shifted because Calendar months start at 0, so month 3, day 5
            // becomes set(year, 2, 5).
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            cal.clear()
            cal.set(it.year, it.month - 1, it.day)
            setSelection(cal.timeInMillis)
        }
    }

    private fun onDatePicked(selectionMillis: Long) {
        // Read in UTC, matching the picker's millis, so the day does not shift in time zones
        // behind UTC; MONTH + 1 restores the 1-based month.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.timeInMillis = selectionMillis

        val dateViewData = SelectedDateViewData(
            year = cal.get(Calendar.YEAR),
            month = cal.get(Calendar.MONTH) + 1,
            day = cal.get(Calendar.DAY_OF_MONTH)
        )
        selectedDate = dateViewData
        showSelectedDate(dateViewData)
    }

    private fun showSelectedDate(date: SelectedDateViewData) {
        val month = formatDate(date)
        // In an English locale, day 7 and month 3 give "7 March" followed by the year.
        val formattedDate = "${date.day} $month ${date.year}"
        binding.ageConfirmationDatePickerSelectedDate.text = formattedDate
        viewModel.onDateSelected(date)
    }

    private fun formatDate(date: SelectedDateViewData): String {
        // Full month name in the default locale, with only its first character uppercased, since
        // some locales give month names in lowercase.
        return date.toLocalDate()
            .format(DateTimeFormatter.ofPattern("MMMM", Locale.getDefault()))
            .let { it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1) }
    }

    private fun showCalculatedAge(calculatedAge: Int) {
        // The resource string is used as a format pattern that receives the age.
        binding.ageConfirmationDatePickerCalculatedAge.text =
            getString(com.drabenex.preguntados.resources.R.string.feedback_years).format(calculatedAge)
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        if (enabled) {
            binding.ageConfirmationConfirmButton.enable()
        } else {
            binding.ageConfirmationConfirmButton.disable()
        }
    }

    private fun showAgeReconfirmation() {
        AgeReconfirmationDialogFragment().also {
            it.arguments = Bundle().apply {
                // The age goes under "age" only when a calculated age exists; otherwise the dialog
                // gets an empty bundle.
                viewModel.calculatedAge.value?.let { age -> putInt("age", age) }
            }
            it.setOnAcceptCallback { onAgeWarningAccepted() }
            it.setOnModifyCallback { onAgeWarningModify() }
            it.show(supportFragmentManager, "RECONFIRM")
        }
    }

    /**
     * The view model is notified before navigating, and finish() removes this screen so the user
     * cannot return to it.
     */
    private fun onAgeWarningAccepted() {
        viewModel.onConfirmAgeWarningPopup()
        // "onboarding" is passed only when the toggle is on; otherwise the extra argument is null.
        val args = if (isOnboardingEnabled()) "onboarding" else null
        startActivity(LoadingActivity.newIntent(this, intent.data, args))
        finish()
    }

    private fun onAgeWarningModify() {
        viewModel.onPressModifyInAgeWarningPopup()
    }

    private fun isOnboardingEnabled(): Boolean {
        // The toggle service is queried on every call, so the result reflects the toggle state at
        // navigation time.
        val toggle = TogglesModule.getTogglesService()
            .find(
                "is_onboarding_profile_handle_enabled",
                false
            )

        return toggle.isEnabled
    }

    /**
     * Same navigation as the accepted-warning path, without notifying the view model first.
     */
    private fun onAgeConfirmed() {
        val args = if (isOnboardingEnabled()) "onboarding" else null
        startActivity(LoadingActivity.newIntent(this, intent.data, args))
        finish()
    }

    private fun createViewModel(): AgeConfirmationViewModel {
        // The factory gets the application context, so the view model never holds this activity.
        val factory = AgeConfirmationViewModelFactory(this.applicationContext)

        return ViewModelProvider(this, factory)
            .get(AgeConfirmationViewModel::class.java)
    }
}
