/*
 * Persists feature toggles locally in a private SharedPreferences file, with one boolean entry per
 * toggle name. findAll reads every entry back into a Toggles keyed by name, and update overwrites
 * the whole stored set. Both return deferred Rx sources, so nothing touches storage until they are
 * subscribed.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences

import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.model.Toggles

import io.reactivex.Completable
import io.reactivex.Maybe

class SharedPrefsTogglesRepository(context: Context) {
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences("com.drabenex.preguntados.toggles", Context.MODE_PRIVATE)

    /**
     * A null from the callable makes the Maybe complete empty, so an empty preferences file yields
     * no Toggles rather than an empty one.
     */
    fun findAll(): Maybe<Toggles> {
        return Maybe.fromCallable {
            val toggles = sharedPrefs.all
            if (toggles.isEmpty())
                null
            else
                Toggles(
                        toggles.map {
                            // Values pass through toString().toBoolean(), so a stored true becomes
                            // enabled and any other value, such as "false" or a string, becomes
                            // disabled.
                            toggle -> Toggle(toggle.key, toggle.value.toString().toBoolean())
                        }.associateBy {
                            toggle -> toggle.name
                        }
                )
        }
    }

    fun update(toggles: Toggles): Completable {
        return Completable.fromAction {
            val editor = sharedPrefs.edit()
            // Clearing first makes the stored set match the argument exactly, so toggles absent
            // from it are removed.
            editor.clear()
            toggles.all.forEach {
                toggle -> editor.putBoolean(toggle.key, toggle.value.isEnabled)
            }
            editor.apply()
        }
    }
}
