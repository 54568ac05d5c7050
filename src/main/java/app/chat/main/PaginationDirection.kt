package app.chat.main

/** The order in which a list is paged; [getValue] is the SQL order word. */
enum class PaginationDirection(private val value: String) {
    ASC("ASC"),
    DESC("DESC");

    fun getValue(): String = value
}
