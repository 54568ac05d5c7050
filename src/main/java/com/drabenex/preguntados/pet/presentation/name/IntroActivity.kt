/*
 * Shows the pet intro screen and, on a single button press, moves on to the naming screen. The
 * press plays a click sound, disables the button, opens NameActivity and finishes this activity.
 * It then raises the stored count of pets received and reports the new count to analytics. Back
 * presses are ignored, so the only way on is the button.
 */
package com.drabenex.preguntados.pet.presentation.name

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.styleguide.button.TextButton

class IntroActivity : AppCompatActivity() {

    private val showButton: TextButton by bind(R.id.button_show)
    /**
     * Set in onCreate before the click listener is attached, so it is initialised whenever a click
     * reaches onShowButtonClicked.
     */
    private lateinit var analytics: PetAnalytics

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, IntroActivity::class.java)
        }
    }

    private fun onShowButtonClicked(view: View) {
        SoundPlayer.playButtonClicked()
        // Disabling the button straight away means a second tap cannot open the name screen twice
        // or raise the received count twice.
        showButton.isEnabled = false
        goToNameScreen()
        // This runs after finish(), which only schedules closing, so the count is still raised and
        // tracked once per press.
        val timesReceived = Factory.getPetTimesReceivedRepository(this).incrementReceivedCount()
        analytics.trackPetGift(timesReceived)
    }

    private fun goToNameScreen() {
        startActivity(NameActivity.intent(this))
        finish()
    }

    override fun onBackPressed() {
        //disallow back pressed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = Factory.createAnalytics(this)

        setContentView(R.layout.activity_pet_intro)
        showButton.setOnClickListener {
            onShowButtonClicked(it)
        }

    }
}
