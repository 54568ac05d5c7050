package com.drabenex.preguntados.trivialive.v2.common.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Locale

// Trivia live v2's helpers as its account screen calls them.

object LiveDataBindings {
    /** Hands each non-null value of the live data to onChanged while the owner is active. */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, onChanged: (T) -> Unit) =
            liveData.observe(owner, Observer { it?.let(onChanged) })
}

object EditTextBindings {
    /** Hands the text to onChanged each time it changes. */
    @JvmStatic
    fun onTextChanged(editText: EditText, onChanged: (String) -> Unit) = editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = onChanged(s?.toString() ?: "")
    })
}

object CurrencyFormatter {
    /** An amount of money with two decimals, as the account's balance shows it. */
    @JvmStatic
    fun format(amount: Double): String = NumberFormat.getNumberInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(amount)
}

object GameScheduleRequests {
    @JvmStatic
    fun <T> scheduleSingle(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T> observeSingle(single: Single<T>): Single<T> = single.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun scheduleCompletable(completable: Completable): Completable = completable.subscribeOn(Schedulers.io())

    @JvmStatic
    fun observeCompletable(completable: Completable): Completable = completable.observeOn(AndroidSchedulers.mainThread())
}
