/*
 * Global holder for extra OkHttp interceptors and a base-URL resolver, shared by every caller in
 * the process.
 */
package com.drabenex.preguntados.rest

import okhttp3.Interceptor

object Rest {

    private val interceptorList = ArrayList<Interceptor>()

    /**
     * Reading this before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var urlResolver: () -> String

    @JvmStatic
    val interceptors: List<Interceptor>
        get() = interceptorList

    @JvmStatic
    fun addInterceptor(interceptor: Interceptor){
        interceptorList.add(interceptor)
    }

    @JvmStatic
    fun init(urlResolver: () -> String) {
        this.urlResolver = urlResolver
    }

}
