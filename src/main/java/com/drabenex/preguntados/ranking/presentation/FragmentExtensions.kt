/*
 * Fragment helper that casts the host activity to AppCompatActivity; fails when detached.
 */
package com.drabenex.preguntados.ranking.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

internal fun Fragment.appCompatActivity(): AppCompatActivity {
    return this.activity as AppCompatActivity
}
