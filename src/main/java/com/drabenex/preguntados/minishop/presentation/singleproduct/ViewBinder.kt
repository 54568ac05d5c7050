/*
 * Builds a view binding by reflection: it calls the binding class's static bind(View) on the
 * fragment's root view, which it looks up once and reuses.
 */
package com.drabenex.preguntados.minishop.presentation.singleproduct

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

internal class ViewBinder<T : ViewBinding>(bindingClass: Class<T>) {

    private val bindMethod: Method by lazy(LazyThreadSafetyMode.NONE) {
        bindingClass.getMethod("bind", View::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    fun bind(fragment: Fragment): T {
        return bindMethod.invoke(null, fragment.requireView()) as T
    }
}
