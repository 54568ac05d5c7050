/*
 * Applies the binding function to the fragment's view; requireView throws IllegalStateException
 * when the fragment has no view.
 */
package com.drabenex.androidextensions.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class ViewBinder<T : ViewBinding>(private val binder: (View) -> T) {

  fun bind(fragment: Fragment): T = binder.invoke(fragment.requireView())
}
