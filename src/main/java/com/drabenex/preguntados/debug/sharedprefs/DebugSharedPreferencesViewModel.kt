/*
 * Keeps a full in-memory list of shared preferences and publishes a filtered copy of it through
 * the sharedPreferences LiveData. Load, delete and edit each run their action on the io scheduler
 * and deliver the result on the main thread. Their success callbacks then change either the full
 * list or the published list and refresh what is shown. The current query is kept, so filter can
 * be called before or after a load, and each later load or delete applies it again. Errors from
 * all three operations end in onError, and every subscription is collected so onCleared can
 * dispose of it.
 */
package com.drabenex.preguntados.debug.sharedprefs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.debug.action.DeleteSharedPreferenceAction
import com.drabenex.preguntados.debug.action.EditSharedPreferenceAction
import com.drabenex.preguntados.debug.action.FindSharedPreferencesAction
import com.drabenex.preguntados.debug.domain.SharedPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

internal class DebugSharedPreferencesViewModel(
    private val findSharedPreferencesAction: FindSharedPreferencesAction,
    private val deleteSharedPreferenceAction: DeleteSharedPreferenceAction,
    private val editSharedPreferenceAction: EditSharedPreferenceAction
) : ViewModel() {

    /**
     * Holds every running subscription so that onCleared can dispose of all of them at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Unfiltered source list, changed only by replacePreferences and removePreference;
     * sharedPreferences holds the filtered subset of it.
     */
    private val sharedPreferencesList = mutableListOf<SharedPreference>()
    /**
     * The empty start value keeps every entry, because any string contains the empty string.
     */
    private var query = ""

    val sharedPreferences = MutableLiveData<List<SharedPreference>>()

    fun loadSharedPreferences() {
        // Each call adds a new subscription, so when loads overlap, the one that finishes last
        // decides the list.
        findSharedPreferencesAction.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::onLoadError,
                onSuccess = ::onLoadSucceeded
            )
            .let(disposables::add)
    }


    fun deleteSharedPreference(sharedPreference: SharedPreference) {
        // Only the key and the file are passed to the action, but on completion the whole object
        // is used to remove matching entries.
        deleteSharedPreferenceAction.execute(sharedPreference.key, sharedPreference.preferenceFile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    onDeleteSucceeded(sharedPreference)
                },
                onError = ::onDeleteError
            )
            .let(disposables::add)
    }

    fun editSharedPreference(sharedPreference: SharedPreference) {
        // The object passed in already carries the new value; on completion only the shown list is
        // updated, not the full list.
        editSharedPreferenceAction.execute(sharedPreference)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    onEditSucceeded(sharedPreference)
                },
                onError = ::onEditError
            )
            .let(disposables::add)
    }

    fun filter(query: String) {
        // The query is stored so that later reloads and deletions filter with it again.
        this.query = query
        applyFilter()
    }

    private fun applyFilter() {
        // Each call builds a new list. An entry stays if its file, key or value contains the
        // query, ignoring case. For example, the query "USER" keeps an entry whose key is
        // "user_id".
        sharedPreferences.value = sharedPreferencesList.filter { sharedPreference ->
            sharedPreference.preferenceFile.contains(
                query,
                ignoreCase = true
            ) || sharedPreference.key.contains(query, ignoreCase = true) ||
                sharedPreference.value.contains(query, ignoreCase = true)
        }
    }

    override fun onCleared() {
        // Disposing here stops callbacks from reaching this ViewModel after it has been cleared.
        disposables.clear()
    }

    /**
     * Load, delete and edit errors all end in the same onError.
     */
    private fun onLoadError(error: Throwable) {
        onError()
    }

    private fun onLoadSucceeded(preferences: List<SharedPreference>) {
        replacePreferences(preferences)
    }

    private fun replacePreferences(list: List<SharedPreference>) {
        // The list is cleared first so that repeated loads replace entries instead of duplicating
        // them.
        sharedPreferencesList.clear()
        sharedPreferencesList.addAll(list)
        applyFilter()
    }

    private fun removePreference(preference: SharedPreference) {
        // Drops every entry equal to the deleted one from the full list, then refreshes the shown
        // list.
        sharedPreferencesList.removeAll {
            it == preference
        }
        applyFilter()
    }

    private fun updatePreference(preference: SharedPreference) {
        // Changes, in place, the first shown entry with the same key in the same file.
        sharedPreferences.value?.find {
            // Only the shown list is searched, so an entry hidden by the query is not changed.
            // Because filter keeps the same object references, the found entry is also the one
            // held in sharedPreferencesList.
            it.key == preference.key && it.preferenceFile == preference.preferenceFile
        }?.value = preference.value

        // Assigning the same list again makes LiveData notify its observers; the in-place change
        // alone would not.
        sharedPreferences.value = sharedPreferences.value
    }

    private fun onDeleteError(error: Throwable) {
        onError()
    }

    private fun onEditError(error: Throwable) {
        onError()
    }

    private fun onDeleteSucceeded(preference: SharedPreference) {
        removePreference(preference)
    }

    private fun onError() {
        // Errors are ignored.
    }

    private fun onEditSucceeded(preference: SharedPreference) {
        updatePreference(preference)
    }


}
