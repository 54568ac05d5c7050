/*
 * Three mute-state choices, each carrying its string form in value.
 */
package groupchannel.userlists

enum class MuteFilter(val value: String) {
    ALL("all"),
    MUTED("muted"),
    UNMUTED("unmuted"),
}
