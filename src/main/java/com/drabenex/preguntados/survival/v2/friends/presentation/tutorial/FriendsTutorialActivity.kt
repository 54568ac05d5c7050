/*
 * Shows a fixed list of tutorial steps, each a title, a description and an image, in one screen.
 * currentStep indexes that list and is the screen's only changing state. Each tap on the next
 * button moves the index forward and redraws the step. On the last step the tap finishes the
 * activity instead, and the button's label switches to the close text there.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survival.R

/**
 * The private rooms' tutorial: one step at a time; the last step's button closes it.
 */
class FriendsTutorialActivity : AppCompatActivity() {

    private val titleText by bind<TextView>(R.id.friends_tutorial_title)
    private val descriptionText by bind<TextView>(R.id.friends_tutorial_description)
    private val stepImage by bind<ImageView>(R.id.friends_tutorial_image)
    private val nextButton by bind<Button>(R.id.friends_tutorial_next_button)
    /**
     * The list is lazy because getString needs the activity's resources, which are not available
     * while fields are being initialised.
     */
    private val steps by lazy {
        listOf(
            FriendsTutorialStepItem(getString(R.string.survival_friends_tutorial_create_title),
                getString(R.string.survival_friends_tutorial_create_description), R.drawable.c27_friends_tutorial_step),
            FriendsTutorialStepItem(getString(R.string.survival_friends_tutorial_invite_title),
                getString(R.string.survival_friends_tutorial_invite_description), R.drawable.c27_friends_tutorial_step),
            FriendsTutorialStepItem(getString(R.string.survival_friends_tutorial_play_title),
                getString(R.string.survival_friends_tutorial_play_description), R.drawable.c27_friends_tutorial_step)
        )
    }
    private var currentStep = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friends_tutorial)
        nextButton.setOnClickListener { showNextStep() }
        showStep(steps[currentStep])
    }

    private fun showNextStep() {
        // Example: with three steps, lastIndex is 2. Taps on steps 0 and 1 move forward, and a tap
        // on step 2 finishes the activity.
        if (currentStep < steps.lastIndex) {
            currentStep++
            showStep(steps[currentStep])
        } else {
            finish()
        }
    }

    private fun showStep(step: FriendsTutorialStepItem) {
        titleText.text = step.title
        descriptionText.text = step.description
        stepImage.setImageResource(step.imageResource)
        // This uses the same test as showNextStep, so the label reads close exactly when the next
        // tap will finish.
        nextButton.setText(if (currentStep < steps.lastIndex) R.string.survival_friends_tutorial_next else R.string.survival_friends_tutorial_close)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, FriendsTutorialActivity::class.java)
    }
}
