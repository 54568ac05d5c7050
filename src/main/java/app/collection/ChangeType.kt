/*
 * Four kinds of change: add, delete, update or none.
 */
package app.collection

enum class ChangeType {
    ADD, DELETE, UPDATE, NONE
}
