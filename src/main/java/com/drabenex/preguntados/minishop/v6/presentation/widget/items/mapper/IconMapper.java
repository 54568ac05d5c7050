/*
 * Contract for one icon rule: find returns a drawable resource, or null when the rule does not
 * apply.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem;

public interface IconMapper {
    Integer find(MultiProductItem multiProductItem);
}
