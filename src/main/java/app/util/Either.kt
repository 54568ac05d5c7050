package app.util

/** One of two values: Left or Right. */
sealed class Either<out A, out B> {
    /** The Left value, or null for a Right. */
    val left: A? get() = (this as? Left<A>)?.value

    /** The Right value, or null for a Left. */
    val right: B? get() = (this as? Right<B>)?.value

    data class Left<out A>(val value: A) : Either<A, Nothing>()
    data class Right<out B>(val value: B) : Either<Nothing, B>()
}
