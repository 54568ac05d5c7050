/*
 * Exposes progress two ways: get returns the current snapshot, and getProgressFlow returns an
 * observable stream of float values.
 */
package app.progress

import progress.ProgressSnapshot
import reactive.Observable2

interface ProgressSource {

    fun get(): ProgressSnapshot

    fun getProgressFlow(): Observable2<Float>

}
