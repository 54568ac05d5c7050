package com.drabenex.ads.manager.infrastructure

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A retrofit callback that sends a failed call again, up to retryCount more times, before it
 * reports the failure. Every response, successful or not, is final.
 */
abstract class CallbackWithRetryOnFailure<T>(
    private val call: Call<T>,
    private val retryCount: Int
) : Callback<T> {

    private var retries = 0

    abstract fun onFinalFailure(call: Call<T>, t: Throwable)

    abstract fun onFinalResponse(call: Call<T>, response: Response<T>)

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (retries < retryCount) {
            retries++
            this.call.clone().enqueue(this)
        } else {
            onFinalFailure(call, t)
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        onFinalResponse(call, response)
    }
}
