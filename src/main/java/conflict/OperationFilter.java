/*
 * Contract that decides whether two operation types conflict.
 */
package conflict;

import androidx.annotation.NonNull;

import operation.OperationType;

public interface OperationFilter {
    boolean conflicts(@NonNull OperationType operationType1, @NonNull OperationType operationType2);
}
