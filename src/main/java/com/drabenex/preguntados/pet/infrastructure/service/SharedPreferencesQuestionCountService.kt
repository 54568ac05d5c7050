/*
 * Tracks, for each Feature, how many questions were answered and whether the last answer was
 * correct, all kept as one string under a single key in private SharedPreferences. Every public
 * call reloads and parses the whole string, changes at most one entry, and writes everything back.
 * Entries are written as name|count|flag and joined with '#'. Because replaceEntry puts the new
 * entry first and drops every other entry for that feature, a saved log holds at most one entry
 * per feature.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.service.QuestionCountService

class SharedPreferencesQuestionCountService(context: Context, sharedPreferencesRoot: String) : QuestionCountService {

    private companion object {
        private const val QUESTION_LOGS = "question_logs"
    }

    data class Registry(val feature: Feature, val count: Int, val lastAnsweredOk: Boolean)

    private var preferences: SharedPreferences =
        context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    override fun removeLastOne(feature: Feature) {
        with(loadEntries()) {
            val logEntry = findEntry(feature)
            if (logEntry != null) {
                // Only an existing entry changes: its count drops by one and its flag becomes
                // false, with no lower bound on the count. A feature with no entry is left as it
                // is and nothing is written.
                saveEntries(replaceEntry(logEntry.copy(count = logEntry.count - 1, lastAnsweredOk = false)))
            }
        }
    }

    override fun lastQuestionAnsweredOk(feature: Feature) =
        findStoredEntry(feature)?.lastAnsweredOk ?: false

    override fun lastQuestionsAnswered(feature: Feature): Int =
        findStoredEntry(feature)?.count ?: 0

    override fun addOne(feature: Feature, answeredOk: Boolean) {
        with(loadEntries()) {
            val logEntry = findEntry(feature)
            // An existing entry gains one and takes the new flag. A first answer creates an entry
            // with count 1, so two calls give count 2 with the flag from the second call.
            val updatedLogEntry = logEntry?.let {
                it.copy(count = it.count + 1, lastAnsweredOk = answeredOk)
            } ?: Registry(feature, 1, answeredOk)

            saveEntries(replaceEntry(updatedLogEntry))
        }
    }

    override fun clear() {
        // Storing null removes the key, so readRawLog then returns null, loadEntries gives an
        // empty list, and the getters fall back to 0 and false.
        preferences.edit().putString(QUESTION_LOGS, null).apply()
    }

    private fun readRawLog(): String? = preferences.getString(QUESTION_LOGS, null)

    private fun writeRawLog(rawLog: String) {
        preferences.edit().putString(QUESTION_LOGS, rawLog).apply()
    }

    /**
     * reduce throws on an empty list. saveEntries is only given lists from replaceEntry, which
     * always holds at least one entry, and a single entry is returned as it is.
     */
    private fun List<String>.join(): String = this.reduce { acc, s -> "$acc#$s" }

    /**
     * Expects the formatEntry layout. An unknown feature name or a non-numeric count makes valueOf
     * or toInt throw, and any flag text other than "true" reads as false.
     */
    private fun parseEntry(entry: String): Registry {
        with(entry.split("|")) {
            return Registry(
                Feature.valueOf(get(0)),
                get(1).toInt(),
                get(2).toBoolean()
            )
        }
    }

    private fun formatEntry(entry: Registry): String =
        "${entry.feature.name}|${entry.count}|${entry.lastAnsweredOk}"

    private fun loadEntries(): List<Registry> =
        readRawLog()
            ?.splitEntries()
            ?.map { parseEntry(it) } ?: emptyList()


    private fun saveEntries(logs: List<Registry>) {
        val formattedEntries = logs.map { formatEntry(it) }
        val savedLogRaw = formattedEntries.join()
        writeRawLog(savedLogRaw)
    }

    private fun List<Registry>.findEntry(feature: Feature) =
        this.find { it.feature == feature }

    private fun findStoredEntry(feature: Feature) =
        loadEntries().findEntry(feature)

    private fun String.splitEntries() = split("#")

    private fun List<Registry>.replaceEntry(entry: Registry) =
        listOf(entry) + filter { it.feature != entry.feature }

}
