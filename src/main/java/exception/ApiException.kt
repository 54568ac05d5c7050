package exception

/** The library's exception under the name the multipart requests declare. */
typealias ApiException = SendbirdException
