/*
 * Picks a product's icon by asking each mapper in a fixed order, credits before right answers, and
 * taking the first non-null result.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ItemIconMapper {
    public static final ItemIconMapper INSTANCE = new ItemIconMapper();
    private static final List<IconMapper> mappers = CollectionsKt.listOf(new IconMapper[]{new CreditIconMapper(), new RightAnswerMapper()});

    private ItemIconMapper() {
    }

    /**
     * Every mapper runs even after one has matched. If none matches, the list stays empty and
     * first throws NoSuchElementException.
     */
    public final int byType(MultiProductItem multiProductItem) {
        Iterable<IconMapper> iterable = mappers;
        ArrayList arrayList = new ArrayList();
        for (IconMapper find : iterable) {
            Integer icon = find.find(multiProductItem);
            if (icon != null) {
                arrayList.add(icon);
            }
        }
        // Null results are dropped, and the int returned comes from first applied to the remaining
        // icons in mapper order.
        return ((Number) CollectionsKt.first(arrayList)).intValue();
    }
}
