package errors

/**
 * A failed query of the local chat database; ItemDao.queryWithFilter declares it.
 */
class QueryException(message: String?, cause: Throwable? = null) : Exception(message, cause)
