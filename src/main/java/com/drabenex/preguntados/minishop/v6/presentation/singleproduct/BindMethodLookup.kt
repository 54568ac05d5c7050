package com.drabenex.preguntados.minishop.v6.presentation.singleproduct

import android.view.View
import java.lang.reflect.Method

// Finds the static bind(View) method that view binding classes generate.
internal class BindMethodLookup(private val bindingClass: Class<*>) : () -> Method {

    /**
     * Throws NoSuchMethodException if the class has no public bind(View). The method is static, so
     * it is invoked with a null receiver.
     */
    override fun invoke(): Method = bindingClass.getMethod("bind", View::class.java)
}
