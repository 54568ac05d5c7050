/*
 * Base exception carrying an integer error code beside message and cause; subclasses fix a message
 * prefix and code.
 */
package exception

@Suppress("NAME_SHADOWING")
open class SendbirdException : Exception {

    var code: Int
        private set

    @JvmOverloads
    constructor(message: String?, code: Int = 0) : super(message) {
        this.code = code
    }

    constructor(cause: Throwable, code: Int = 0) : super(cause) {
        var resolvedCode = code
        if (resolvedCode == 0) {
            // Code 0 means unspecified, so wrapping a SendbirdException with code 800200 yields
            // 800200, while any other cause leaves 0.
            resolvedCode = if (cause is SendbirdException) cause.code else 0
        }
        this.code = resolvedCode
    }

    constructor(message: String?, cause: Throwable?, code: Int = 0) : super(message, cause) {
        var resolvedCode = code
        if (resolvedCode == 0) {
            resolvedCode = if (cause is SendbirdException) cause.code else 0
        }
        this.code = resolvedCode
    }

    override fun toString(): String {
        return "SendbirdException{code=$code, message=$message}"
    }
}
