/*
 * Three operator-role choices, each carrying its string form in value.
 */
package groupchannel.userlists

enum class OperatorFilter(val value: String) {
    ALL("all"),
    OPERATOR("operator"),
    NONOPERATOR("nonoperator"),
}
