/*
 * Declares three constants, UI_THREAD, NEW_THREAD and HANDLER, with no fields or behavior.
 */
package app.chat.main

enum class ExecutionThread {
    UI_THREAD, NEW_THREAD, HANDLER
}
