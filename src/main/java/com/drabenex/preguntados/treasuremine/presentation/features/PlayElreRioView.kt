package com.drabenex.preguntados.treasuremine.presentation.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.treasuremine.databinding.ViewPlayElrerioBinding

import ht.Completable
import io.reactivex.rxjava3.core.CompletableEmitter

internal class PlayElreRioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlayElrerioBinding =
        ViewPlayElrerioBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Passing null removes any click listener from the play button.
     */
    fun setOnPlayClickListener(onPlayClick: (() -> Unit)?) {
        if (onPlayClick == null) {
            binding.playElreRioButton.setOnClickListener(null)
        } else {
            binding.playElreRioButton.setOnClickListener { onPlayClick() }
        }
    }

    fun showNotification() {
        // Shows the badge with a fixed count of 1.
        binding.playElreRioButton.showBadge(1)
    }

    fun hideNotification() {
        binding.playElreRioButton.hideBadge()
    }

    /**
     * Runs two bounces in a row. The whole view bounces first, then the play button. The result
     * completes after the button's bounce, about 700 ms in all.
     */
    fun playBounceIn(): Completable = Completable.create { emitter ->
        this.animateBounceIn { onAnimationEnded(emitter) }
    }

    private fun onAnimationEnded(emitter: CompletableEmitter) {
        binding.playElreRioButton.animateBounceIn { emitter.onComplete() }
    }

}
