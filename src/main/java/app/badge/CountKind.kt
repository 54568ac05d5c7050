/*
 * Declares two count kinds as plain enum constants, without behaviour.
 */
package app.badge

enum class CountKind { MEMBER, COUNTER }
