/*
 * Turns a binding function, such as a generated bind method, into a fragment property delegate.
 */
package com.drabenex.androidextensions.binding

import android.view.View
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> viewBinding(binder: (View) -> T) = FragmentViewBindingProperty(ViewBinder(binder))
