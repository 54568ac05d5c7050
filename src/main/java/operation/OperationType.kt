package operation

/**
 * The kinds of operation that an OperationFilter weighs against each other.
 */
enum class OperationType {
    COMPRESSING,
    REMOVING
}
