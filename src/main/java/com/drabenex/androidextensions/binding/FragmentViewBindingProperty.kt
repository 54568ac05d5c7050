/*
 * Lazily creates and caches a view binding for a fragment, read as a delegated property on the
 * main thread only. The first read binds the fragment's current view and registers an observer on
 * its view lifecycle. When that lifecycle is destroyed, the cache is cleared, so the next view
 * gets a fresh binding.
 */
package com.drabenex.androidextensions.binding

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<T : ViewBinding>(
  private val viewBinder: ViewBinder<T>,
) : ReadOnlyProperty<Fragment, T> {

  private var viewBinding: T? = null

  @MainThread
  override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
    ensureMainThread()

    // Reading before the fragment has a view fails, because viewLifecycleOwner throws in that
    // state.
    return viewBinding ?: bindView(thisRef)
  }

  fun bindView(fragment: Fragment): T {
    fragment.viewLifecycleOwner.lifecycle.addObserver(ViewLifecycleObserver(fragment))
    return viewBinder.bind(fragment).also {
      viewBinding = it
    }
  }

  fun ensureMainThread() {
    // Throws IllegalStateException when called off the main thread, since the cached field has no
    // synchronisation.
    check(Looper.myLooper() == Looper.getMainLooper())
  }

  inner class ViewLifecycleObserver(private val fragment: Fragment) : DefaultLifecycleObserver {

    @MainThread
    override fun onDestroy(owner: LifecycleOwner) {
      fragment.viewLifecycleOwner.lifecycle.removeObserver(this)

      // Clearing is posted as a later main-loop message, so code still running in the current
      // destroy pass can read the cached binding.
      Handler(Looper.getMainLooper()).post(::clearBinding)
    }

    private fun clearBinding() {
      viewBinding = null
    }
  }
}
