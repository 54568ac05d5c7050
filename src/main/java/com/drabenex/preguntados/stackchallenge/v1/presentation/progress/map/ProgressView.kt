package com.drabenex.preguntados.stackchallenge.v1.presentation.progress.map

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.drabenex.preguntados.pro.R

/**
 * The player's right answers in a row, shown above the chest of the stage they are playing for.
 */
internal class ProgressView(context: Context) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_stack_challenge_progress, this)
    }

    fun setProgress(progress: Int) {
        findViewById<TextView>(R.id.progress_value_text)!!.text = progress.toString()
    }
}
