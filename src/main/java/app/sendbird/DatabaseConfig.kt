package app.sendbird

/**
 * Implementations get name and version as defaults unless they override them; onUpgrade receives
 * both version numbers.
 */
interface DatabaseConfig {
    val name: String
        get() = "sendbird_master.db"
    val version: Int
        get() = 4008

    /** Opening the database has started; nothing to do by default. */
    fun onStarted() {}
    fun onCreate()
    fun onUpgrade(oldVersion: Int, newVersion: Int)
    fun onOpen()
    fun onCompleted()
    fun onClose() {}
}
