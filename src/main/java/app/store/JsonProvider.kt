/*
 * Shares one lazily built JSON decoder that skips unknown keys instead of failing.
 */
package app.store

import kotlinx.serialization.json.Json

internal object JsonProvider {

    val json: Json by lazy {
        Json {
            ignoreUnknownKeys = true
        }
    }
}
