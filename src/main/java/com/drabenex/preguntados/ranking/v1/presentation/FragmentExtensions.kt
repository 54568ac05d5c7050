/*
 * Casts a fragment's host activity to AppCompatActivity, throwing when the fragment is detached or
 * hosted elsewhere.
 */
package com.drabenex.preguntados.ranking.v1.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Fragment.appCompatActivity(): AppCompatActivity {
    return activity as AppCompatActivity
}
