/*
 * Resolves a product's icon by asking each IconMapper in turn and keeping the first non-null
 * answer.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemIconMapper {
    public static final ItemIconMapper INSTANCE = new ItemIconMapper();

    /**
     * Order matters: the credit mapper comes before the right-answer mapper, so a product holding
     * both item types gets the credit icon.
     */
    private static final List<IconMapper> mappers = CollectionsKt.listOf(
            new CreditIconMapper(),
            new RightAnswerMapper()
    );

    private ItemIconMapper() { }

    public final int byType(final MultiProductItem product) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        List<Integer> result = new ArrayList<>();
        for (IconMapper mapper : mappers) {
            Integer value = mapper.find(product);
            if (value != null) result.add(value);
        }

        // Kotlin's first throws NoSuchElementException when no mapper matched, for example for a
        // product with neither item type.
        return CollectionsKt.first(result);
    }
}
