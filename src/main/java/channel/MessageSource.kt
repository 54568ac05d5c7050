/*
 * Associates each message source with a short code string held in value.
 */
package channel

public enum class MessageSource(val value: String) {
    ALL(""), USER("MESG"), FILE("FILE"), ADMIN("ADMM");
    public companion object
}
