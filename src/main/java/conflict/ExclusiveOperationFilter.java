/*
 * Treats two operation types as conflicting whenever either of them is COMPRESSING or REMOVING.
 */
package conflict;

import androidx.annotation.NonNull;

import operation.OperationType;

public class ExclusiveOperationFilter implements OperationFilter {
    @Override
    public boolean conflicts(@NonNull OperationType operationType1, @NonNull OperationType operationType2) {
        // The test is symmetric and also holds when both sides are equal, so COMPRESSING paired
        // with COMPRESSING conflicts, while a pair containing neither type never does.
        return operationType1 == OperationType.COMPRESSING
            || operationType2 == OperationType.COMPRESSING
            || operationType1 == OperationType.REMOVING
            || operationType2 == OperationType.REMOVING;
    }
}
