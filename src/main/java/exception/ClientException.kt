package exception

/** The library's exception under the name the stats and uploads use. */
typealias ClientException = SendbirdException
