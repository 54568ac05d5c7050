/*
 * Returns the host activity as an AppCompatActivity, so the fragment must be attached to one.
 */
package com.drabenex.preguntados.ranking.v2.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

internal fun Fragment.appCompatActivity(): AppCompatActivity = activity as AppCompatActivity
