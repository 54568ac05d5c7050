/*
 * Binds a fragment's existing view to a view binding class by calling the class's static
 * bind(View) through reflection, looking the method up once on first use.
 */
package com.drabenex.preguntados.minishop.v6.presentation.singleproduct

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

class ViewBinder<T : ViewBinding>(bindingClass: Class<T>) {

    private val bindMethodDelegate = lazy(LazyThreadSafetyMode.NONE, BindMethodLookup(bindingClass))

    private fun getBindMethod(): Method = bindMethodDelegate.value

    fun bind(fragment: Fragment): T =
        getBindMethod().invoke(null, fragment.requireView()) as T
}
