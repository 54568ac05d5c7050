/*
 * Picks the one icon shown for a multi-product item by asking each registered IconMapper in turn
 * and keeping the last non-null answer. The static initializer builds the mapper list once, with
 * credit first and right-answer second.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemIconMapper {

    public static final ItemIconMapper INSTANCE;

    /**
     * Order matters: byType returns the icon from the latest mapper in this list that matched, so
     * right-answer beats credit.
     */
    private static final List<IconMapper> mappers;

    private ItemIconMapper() {}

    public final int byType(MultiProductItem product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Iterable iconMappers = mappers;
        Collection icons = new ArrayList();

        Iterator iterator = iconMappers.iterator();
        while (iterator.hasNext()) {
            Object mapper = iterator.next();
            Integer icon = ((IconMapper) mapper).find(product);
            if (icon != null) {
                icons.add(icon);
            }
        }

        // last() throws when no mapper matched, as for a product with neither item type. With
        // price 3 and both types, icons holds credit_2 then ra_2, and ra_2 is returned and
        // unboxed.
        return (Integer)CollectionsKt.last((List) icons);
    }

    static {
        ItemIconMapper itemIconMapper = new ItemIconMapper();
        INSTANCE = itemIconMapper;
        mappers = CollectionsKt.listOf(new IconMapper[]{(IconMapper)(new CreditIconMapper()), (IconMapper)(new RightAnswerMapper())});
    }
}
