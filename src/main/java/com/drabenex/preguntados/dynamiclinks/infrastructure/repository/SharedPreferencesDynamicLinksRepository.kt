/*
 * Persists the last link in a private SharedPreferences file named from the name parameter plus a
 * suffix, storing the URI string and the click date's time value. Reading rebuilds the link only
 * inside the validity window, and clearing wipes the whole file. Each operation runs inside an Rx
 * source, so the preferences are touched only when the result is subscribed.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRepository
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class SharedPreferencesDynamicLinksRepository(private val context: Context, val name: String) : DynamicLinksRepository {

    override fun clear(): Completable = Completable.fromRunnable { clearPreferences() }

    private fun clearPreferences() {
        // Removes every key in this file, not only the two link keys; apply writes to disk
        // asynchronously.
        preferences.edit().apply {
            clear()
            apply()
        }
    }

    override fun findLast(): Maybe<DynamicLink> =
            Maybe.fromCallable { getStoredLink() }

    // A stored link is only returned while it is younger than VALID_LINK_DAYS
    private fun getStoredLink(): DynamicLink? {
        return preferences
                .run {
                    // A missing URL or a stored date of 0 or below gives null, which fromCallable
                    // turns into an empty Maybe. An expired entry stays stored and is simply not
                    // returned, and the rebuilt link takes its clicked date from the stored value,
                    // not from the URL.
                    getString(URL_KEY, null)?.let { url ->
                        getLong(DATE_KEY, 0L).takeIf { it > 0L }
                                ?.let { Time(it) }
                                ?.takeIf { it.plusDays(VALID_LINK_DAYS).isAfterNow() }
                                ?.let { DynamicLink.createFromEncodedUrl(url, it.toDate()) }
                    }
                }
    }

    /**
     * Looked up again on every access rather than cached; repositories built with different names
     * use separate files.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(name + PREFERENCES_SUFFIX, Context.MODE_PRIVATE)

    override fun save(dynamicLink: DynamicLink): Completable =
            Completable.fromRunnable { store(dynamicLink) }

    private fun store(link: DynamicLink) {
        val editor = preferences.edit()
        // The string is read back through createFromEncodedUrl, and the date value must be above 0
        // for getStoredLink to accept it.
        editor.putString(URL_KEY, link.uriString)
        editor.putLong(DATE_KEY, link.linkClickedDate.time)
        // apply queues the disk write, so the Completable can complete before the data reaches
        // storage.
        editor.apply()
    }

    companion object {

        private const val PREFERENCES_SUFFIX = "_dynamic_link_store"
        private const val URL_KEY = "url"
        private const val DATE_KEY = "date"
        /**
         * Added to the stored click date through Time.plusDays.
         */
        private const val VALID_LINK_DAYS = 1
    }
}
