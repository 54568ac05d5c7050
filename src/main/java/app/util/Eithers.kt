package app.util

/**
 * Resolves a pair of settings that stand for one value in two forms (a cover URL or a cover
 * image, user ids or users) when a copy is made with some arguments changed: the form whose
 * argument differs from the current value wins and the other form is dropped; when both or
 * neither differ, both new values are handed back and the caller's setters decide.
 */
fun <A, B> pairOfEithers(currentA: A?, newA: A?, currentB: B?, newB: B?): Pair<A?, B?> {
    val aChanged = newA != currentA
    val bChanged = newB != currentB
    return when {
        aChanged && !bChanged -> Pair(newA, null)
        bChanged && !aChanged -> Pair(null, newB)
        else -> Pair(newA, newB)
    }
}
