/*
 * Shows a progress summary: the collected and required chest counts, formatted through a string
 * resource, and the score as plain text. The layout is inflated into this ConstraintLayout when
 * the view is constructed, so both setters work on any live instance.
 */
package com.drabenex.preguntados.treasuremine.presentation.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.treasuremine.databinding.ViewProgressDigestBinding

class ProgressDigestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewProgressDigestBinding.inflate(LayoutInflater.from(context), this)

    fun setChestsAmounts(collectedChests: Int, requiredChests: Int) {
        binding.progressDigestCollectedChests.text =
            context.getString(R.string.chests_collected, "$collectedChests", "$requiredChests")
    }

    fun setScore(score: Int) {
        binding.progressDigestScore.text = "$score"
    }
}
