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

/**
 * The ids of a list that params hold either as ids (Left) or as objects (Right, each mapped by [id]);
 * null when the params hold none (CreateChannelJsonRequest, CreateChannelMultipartRequest).
 */
fun <T> Either<List<String>, List<T>>?.resolve(id: (T) -> String): List<String>? = when (this) {
    is Either.Left -> value
    is Either.Right -> value.map(id)
    null -> null
}

/** [resolve], or [default] when the params hold none. */
fun <T> Either<List<String>, List<T>>?.resolveOrNull(default: List<String>?, id: (T) -> String): List<String>? =
    resolve(id) ?: default

/** The Left value of [either], the Right one turned into a Left by [transform], or [default] when there is none. */
fun <A, B> mapToLeft(either: Either<A, B>?, default: A?, transform: (B) -> A): A? = when (either) {
    is Either.Left -> either.value
    is Either.Right -> transform(either.value)
    null -> default
}
