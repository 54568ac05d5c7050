/*
 * Contract for picking a product icon: find returns a drawable id, or null when the product is not
 * this mapper's kind.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem;

public interface IconMapper {

    Integer find(MultiProductItem product);
}
