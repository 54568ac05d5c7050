/*
 * Lets the user type a name for the pet and submit it, then shows the tutorial and closes. Views
 * bound by id feed text changes and the confirm tap into NameViewModel. The activity observes its
 * LiveData to enable or disable the input and button and to learn when adoption has finished.
 * Adoption failures arrive as error ids through ErrorViewModel and appear as a dialog. Immersive
 * full-screen mode is applied again whenever focus returns, the keyboard closes or Done is
 * pressed. Back presses are ignored.
 */
package com.drabenex.preguntados.pet.presentation.name

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.pet.presentation.animation.addListener
import com.drabenex.preguntados.pet.presentation.createErrorDialog
import com.drabenex.preguntados.pet.presentation.error.ErrorViewModel
import com.drabenex.preguntados.pet.presentation.error.ErrorViewModelFactory
import com.drabenex.preguntados.pet.presentation.tutorial.Tutorial
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.text.edit.StyleGuideEditText

class NameActivity : AppCompatActivity() {

    private val nameInput: StyleGuideEditText by bind(R.id.name_input)
    private val confirmButton: TextButton by bind(R.id.button_confirm)
    private val confirmAnimation: LottieAnimationView by bind(R.id.confirm_animation)
    /**
     * Created on first access through a ViewModelProvider scoped to this activity, so the same
     * instance survives configuration changes. The first access happens in onCreate through
     * observeViewModel.
     */
    private val viewModel: NameViewModel by lazy {
        createNameViewModel()
    }
    private val errorViewModel: ErrorViewModel by viewModels { createErrorViewModelFactory() }

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, NameActivity::class.java)
        }
    }

    private fun createErrorViewModelFactory(): ViewModelProvider.Factory = ErrorViewModelFactory(applicationContext)

    private fun createNameViewModel(): NameViewModel {
        val factory = NameViewModelFactory(applicationContext)
        return ViewModelProvider(this, factory).get(NameViewModel::class.java)
    }

    private fun observeViewModel() {
        // Each LiveData drives one view: the button follows name validity and adoption progress,
        // and the input is disabled while adoption runs.
        onChange(viewModel.confirmButtonEnabled) {
            confirmButton.isEnabled = it
        }
        onChange(viewModel.nameInputEnabled) {
            nameInput.isEnabled = it
        }
        // The value is ignored, since any finish event means adoption succeeded and the screen
        // should move on.
        onChange(viewModel.finish) {
            showTutorialAndFinish()
        }
    }

    private fun observeErrors() {
        onChange(errorViewModel.errorEvents) {
            showErrorDialog(it)
        }
    }

    /**
     * The Long is the error id from ErrorViewModel, and createErrorDialog turns it into the dialog
     * to show.
     */
    private fun showErrorDialog(it: Long) {
        this@NameActivity.createErrorDialog(it).show()
    }


    private fun setupListeners() {
        confirmButton.setOnClickListener { submitName() }
        // Each keystroke sends the full current text to the view model, which re-checks validity
        // and updates the button state.
        nameInput.textChangeListener = { viewModel.onNameInputChanged(it) }
        nameInput.editorActionListener = { onEditorActionReceived(it) }
        nameInput.onKeyboardClose = { hideSystemUi() }
    }

    /**
     * Returning false reports the action as unhandled, so the editor keeps its default behaviour,
     * such as closing the keyboard on Done.
     */
    private fun onEditorActionReceived(it: Int): Boolean {
        if (it == EditorInfo.IME_ACTION_DONE) {
            hideSystemUi()
        }
        return false
    }

    /**
     * The flags are not permanent: the bars can return after keyboard or focus changes, so callers
     * apply them again at those moments.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    private fun showTutorialAndFinish() {
        Tutorial.show(this)
        finish()
    }

    /**
     * The sound and animation start at once, while adoption itself runs in the background through
     * the view model.
     */
    private fun submitName() {
        SoundPlayer.playButtonClicked()
        playConfirmAnimation()
        adoptName()
    }

    private fun playConfirmAnimation() {
        confirmAnimation.visibility = View.VISIBLE
        // Removing old listeners first means repeated submits leave only one end listener on the
        // view, so the view is hidden once per play.
        confirmAnimation.removeAllAnimatorListeners()
        confirmAnimation.addListener(onEnd = { hideConfirmAnimation() })
        confirmAnimation.playAnimation()
    }

    private fun hideConfirmAnimation() {
        confirmAnimation.visibility = View.GONE
    }

    private fun adoptName() {
        viewModel.adopt(nameInput.text)
    }

    override fun onBackPressed() {
        //disallow back pressed
    }

    /**
     * Errors are observed before listeners and view model observers are set up, so no error event
     * is missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pet_name)
        observeErrors()
        setupListeners()
        observeViewModel()
    }

    /**
     * Regaining focus, for example after the error dialog closes, brings the system bars back, so
     * full screen is restored here.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }
}
