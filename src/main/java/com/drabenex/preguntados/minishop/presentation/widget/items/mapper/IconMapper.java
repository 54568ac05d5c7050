package com.drabenex.preguntados.minishop.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;

/**
 * A mapper returns a drawable resource, or null when it does not apply to the product (as in v6).
 */
public interface IconMapper {
    Integer find(MultiProductItem multiProductItem);
}
