package common

/**
 * Stand-in for the chat SDK's missing environment setup, which init runs before anything else.
 * The tree says nothing of what it prepares, so there is nothing to do here; the chat service is
 * not rebuilt.
 */
object Environment {
    fun prepare() {}
}
