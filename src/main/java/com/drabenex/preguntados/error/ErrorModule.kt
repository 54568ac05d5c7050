/*
 * Connects error reporting to the UI. newError turns a throwable or a code into an Error, tracks
 * it and publishes it on one shared event stream. showErrorsIn registers an activity or fragment
 * on that stream through onChange, and for each event it shows the dialog of the first
 * ErrorMessage whose code matches. Removal goes per lifecycle owner, so removeErrorObservers needs
 * the same activity or fragment that was registered.
 */
package com.drabenex.preguntados.error

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.error.core.action.NewError
import com.drabenex.preguntados.error.core.domain.Error
import com.drabenex.preguntados.error.core.service.ErrorTracker
import com.drabenex.preguntados.error.infrastructure.ConfigurableErrorMapper
import com.drabenex.preguntados.error.infrastructure.SingleLiveErrorEvents

class ErrorModule(
    errorMap: Map<Class<out Throwable>, Long>,
    private val errorMessages: List<ErrorMessage>,
    defaultCode: Long,
    private val tracker: ErrorTracker
) {
    private val errorMapper: ConfigurableErrorMapper = ConfigurableErrorMapper(errorMap, defaultCode)
    private val errorEvents: SingleLiveErrorEvents = SingleLiveErrorEvents()

    fun newError(throwable: Throwable) {
        // A fresh NewError is built per call, but each one shares this module's mapper, tracker
        // and events, so every registered observer sees errors from either overload.
        NewError(errorMapper, tracker, errorEvents)(throwable)
    }

    fun newError(code: Long) {
        NewError(errorMapper, tracker, errorEvents)(code)
    }

    fun removeErrorObservers(activity: AppCompatActivity) {
        errorEvents.events.removeObservers(activity)
    }

    fun showErrorsIn(activity: AppCompatActivity) {
        activity.onChange(errorEvents.events) {
            showDialogForActivity(this@ErrorModule, activity, it)
        }
    }

    fun removeErrorObservers(fragment: Fragment) {
        errorEvents.events.removeObservers(fragment)
    }

    fun showErrorsIn(fragment: Fragment) {
        fragment.onChange(errorEvents.events) {
            showDialogForFragment(this@ErrorModule, fragment, it)
        }
    }

    /**
     * An unknown code shows nothing, and duplicate codes use the earliest entry. For example, with
     * messages for codes 1 and 2, error code 3 yields null and no dialog appears.
     */
    private fun showDialogForActivity(errorModule: ErrorModule, activity: AppCompatActivity, error: Error) =
        errorModule.errorMessages
            .firstOrNull { it.code == error.code }
            ?.let { message ->
                activity.createErrorDialog(message).show()
            }

    private fun showDialogForFragment(errorModule: ErrorModule, fragment: Fragment, error: Error) =
        errorModule.errorMessages
            .firstOrNull { it.code == error.code }
            ?.let { message ->
                fragment.activity?.let {
                    it.createErrorDialog(message).show()
                }
            }
}
