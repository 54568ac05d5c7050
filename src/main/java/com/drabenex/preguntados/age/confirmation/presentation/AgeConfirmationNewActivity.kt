/*
 * Lets the user pick an age on a slider, shows it in a label that follows the thumb, and moves on
 * to LoadingActivity once the age is accepted. Each user move is clamped to 1..99 and turned into
 * a birth date on today's month and day. That date goes to AgeConfirmationViewModel, whose
 * LiveData then drive the age label, the confirm button, the reconfirmation dialog and navigation.
 * Every route out starts LoadingActivity with the incoming Uri and then finishes this activity.
 */
package com.drabenex.preguntados.age.confirmation.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.drabenex.gamescommon.webview.WebViewActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.databinding.ActivityAgeConfirmationNewBinding
import com.drabenex.preguntados.loading.presentation.LoadingActivity
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.tools.edgetoedge.EdgeToEdgeTools
import java.time.LocalDate

/**
 * Age confirmation screen where the user picks their age with a slider.
 *
 * Uses [AgeConfirmationViewModel], [AgeConfirmationViewModelFactory] and
 * [AgeReconfirmationNewDialogFragment].
 */
class AgeConfirmationNewActivity : AppCompatActivity() {

    /**
     * Built on first use by createViewModel; ViewModelProvider keeps the same instance across
     * configuration changes of this activity.
     */
    private val viewModel: AgeConfirmationViewModel by lazy { createViewModel() }
    /**
     * Set in onCreate before any method that reads it runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAgeConfirmationNewBinding
    /**
     * Overwritten with the current year minus the slider value on each user move; until then it
     * keeps this start value.
     */
    private var selectedBirthYear = 1967

    companion object {
        @JvmStatic
        fun getIntent(context: Context, data: Uri?): Intent {
            val intent = Intent(context, AgeConfirmationNewActivity::class.java)
            if (data != null)
                intent.data = data
            return intent
        }
    }

    /**
     * ViewModelProvider only calls the factory when no AgeConfirmationViewModel is stored for this
     * activity yet; the factory gets the application context, not the activity.
     */
    private fun createViewModel(): AgeConfirmationViewModel {
        val context = applicationContext
        val factory = AgeConfirmationViewModelFactory(context)
        return ViewModelProvider(this, factory)[AgeConfirmationViewModel::class.java]
    }

    /**
     * Observer of calculatedAge: ages of 99 and above show as "+99", so 120 displays "+99" and 42
     * displays "42".
     */
    fun showCalculatedAge(calculatedAge: Int) {
        try {
            binding.ageConfirmationDatePickerCalculatedAge.text =
                if (calculatedAge >= 99) "+99" else calculatedAge.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Observer of allowToConfirm, which is false after onViewCreated and becomes true with the
     * first slider move.
     */
    fun setConfirmButtonEnabled(allowToConfirm: Boolean) {
        if (allowToConfirm)
            binding.ageConfirmationConfirmButton.enable()
        else
            binding.ageConfirmationConfirmButton.disable()
    }

    /**
     * Observer of incorrectAge: passes the current calculated age under the "age" key (left out
     * when none is set) and wires accept to goToLoading and modify to onModifyAgeWarning.
     */
    fun showReconfirmDialog(unit: Unit) {
        val reconfirmDialog = AgeReconfirmationNewDialogFragment()
        val args = Bundle().apply {
            viewModel.calculatedAge.value?.let { putInt("age", it) }
        }
        reconfirmDialog.arguments = args
        reconfirmDialog.setOnAcceptCallback { goToLoading() }
        reconfirmDialog.setOnModifyCallback { onModifyAgeWarning() }
        reconfirmDialog.show(supportFragmentManager, "RECONFIRM")
    }

    /**
     * Dialog accept path: reports the confirmation to the ViewModel first, then starts
     * LoadingActivity with the original Uri and the onboarding mode, and finishes this activity.
     */
    fun goToLoading() {
        viewModel.onConfirmAgeWarningPopup()
        val mode = if (isOnboardingProfileEnabled()) "onboarding" else null
        startActivity(
            LoadingActivity.newIntent(
                context = this,
                uri = intent.data,
                startFrom = mode
            )
        )
        finish()
    }

    /**
     * Only tracks the choice; the user stays on this screen to move the slider again.
     */
    fun onModifyAgeWarning() {
        viewModel.onPressModifyInAgeWarningPopup()
    }

    /**
     * Observer of ageConfirmed, which the ViewModel posts once the birthdate update ends, whether
     * it succeeded or failed.
     */
    fun onAgeConfirmedNavigate(unit: Unit) {
        val mode = if (isOnboardingProfileEnabled()) "onboarding" else null
        startActivity(
            LoadingActivity.newIntent(
                context = this,
                uri = intent.data,
                startFrom = mode
            )
        )
        finish()
    }

    private fun setUpClickListeners() {
        try {
            binding.ageConfirmationConfirmButton.setOnClickListener(::onConfirmClicked)
            binding.ageConfirmationAgreePrivacyButton.setOnClickListener(::onTermsClicked)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The choice between showing the warning dialog and confirming directly is made in
     * ViewModel.onConfirm.
     */
    fun onConfirmClicked(view: View) {
        viewModel.onConfirm()
    }

    fun onTermsClicked(view: View){
        startActivity(
            WebViewActivity.builder(
                applicationContext,
                getString(R.string.terms_url),
            ).setTitle(
                getString(R.string.terms_of_use)
            ).buildIntent()
        )
    }

    /**
     * Decides whether LoadingActivity gets startFrom "onboarding" or null, and is read again at
     * each navigation.
     */
    private fun isOnboardingProfileEnabled(): Boolean =
        TogglesModule
            .getTogglesService()
            .find("is_onboarding_profile_handle_enabled", false)
            .isEnabled()

    /**
     * Each LiveData is paired through onChange with the method above that reacts to it; this must
     * run after binding is set, since every handler writes to the views.
     */
    private fun observeViewModel() {
        onChange(
            viewModel.calculatedAge,
            ::showCalculatedAge
        )
        onChange(
            viewModel.allowToConfirm,
            ::setConfirmButtonEnabled
        )
        onChange(
            viewModel.incorrectAge,
            ::showReconfirmDialog
        )
        onChange(
            viewModel.ageConfirmed,
            ::onAgeConfirmedNavigate
        )
    }

    fun setUpSlider() {
        try {
            // The range extends past both ends of the accepted 1..99; the listener below snaps
            // out-of-range moves back inside it.
            binding.ageConfirmationSlider.setMin(-3)
            binding.ageConfirmationSlider.setMax(102)
            binding.ageConfirmationSlider.setProgress(12)
            binding.ageConfirmationSlider.setSecondaryProgress(99)
            binding.ageConfirmationSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Programmatic setProgress calls, including the corrections below, arrive here
                    // with fromUser false and are ignored; the corrections pass their value on.
                    if (!fromUser) return
                    // A drag to 0 or below, for example -2, is moved to 1 and then handled as if
                    // the user had chosen 1.
                    if (progress < 1) {
                        seekBar?.setProgress(1)
                        onProgressChanged(seekBar, 1, true)
                        return
                    }
                    // Values 100 to 102 are moved to 99, which the label shows as "+99".
                    if (progress >= 100) {
                        seekBar?.setProgress(99)
                        onProgressChanged(seekBar, 99, true)
                        return
                    }
                    // Example: progress 30 in year Y gives birth year Y-30 with today's month and
                    // day, so the ViewModel computes exactly 30.
                    selectedBirthYear = LocalDate.now().year - progress
                    seekBar?.let { positionAgeBubble(seekBar = it, progress = progress) }
                    // The label is set here at once and is set again later by the calculatedAge
                    // observer.
                    binding.ageConfirmationDatePickerCalculatedAge.text =
                        if (progress >= 99) "+99" else progress.toString()
                    viewModel.onDateSelected(buildSelectedDate(selectedBirthYear))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shifts the age label horizontally so its centre sits over the slider thumb.
     */
    fun positionAgeBubble(seekBar: SeekBar, progress: Int) {
        try {
            // With the range -3..102, progress 1 gives (1+3)/105 ≈ 0.038 and progress 99 gives
            // 102/105 ≈ 0.971.
            val fraction = (progress - seekBar.min).toFloat() / (seekBar.max - seekBar.min)

            val width = seekBar.width.toFloat()
            val leftPadding = seekBar.paddingStart.toFloat()
            val rightPadding = seekBar.paddingEnd.toFloat()
            val thumbWidth = seekBar.thumb?.intrinsicWidth?.toFloat() ?: 0f

            // The thumb centre travels over the width minus both paddings and one thumb width,
            // starting half a thumb in from the start padding.
            val usableWidth = width - leftPadding - rightPadding - thumbWidth
            val thumbCenter = leftPadding + (thumbWidth / 2f) + (usableWidth * fraction)

            // Adding seekBar.left puts the thumb centre in the parent's coordinates; subtracting
            // the label's untranslated centre (left excludes translationX) gives the shift that
            // lines them up.
            val centeredOnThumb = seekBar.left + thumbCenter - (
                    binding.ageConfirmationDatePickerCalculatedAge.left +
                            binding.ageConfirmationDatePickerCalculatedAge.width / 2f
                    )

            binding.ageConfirmationDatePickerCalculatedAge.translationX = centeredOnThumb
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters: binding is inflated before the observers and the slider touch it, and
     * onViewCreated runs last, posting allowToConfirm false and reading the warning toggle before
     * any confirm click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAgeConfirmationNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disallowBackBehavior()
        observeViewModel()
        setUpSlider()
        setUpClickListeners()
        EdgeToEdgeTools.applyTopCutOut(binding.confirmationActivityMainContent)
        viewModel.onViewCreated()
    }

    /**
     * Only the year comes from the slider; month and day are today's, so the date lies exactly the
     * chosen number of years back.
     */
    fun buildSelectedDate(selectedYearOfBirth: Int): SelectedDateViewData {
        val now = LocalDate.now()
        return SelectedDateViewData(selectedYearOfBirth, now.monthValue, now.dayOfMonth)
    }
}
