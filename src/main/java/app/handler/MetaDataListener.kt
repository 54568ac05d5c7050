package app.handler

/** Listener for metadata results. */
interface MetaDataListener {
    /**
     * The map may be null, and the error may be null too.
     */
    fun onMetaDataChanged(metaData: Map<String, String>?, e: app.exception.ChatException?)
}
