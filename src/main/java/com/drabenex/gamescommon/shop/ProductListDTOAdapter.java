package com.drabenex.gamescommon.shop;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;

public interface ProductListDTOAdapter<T> {
    T convertToModel(ProductListDTO dto);

    ProductListDTO convertToDto(T model);
}
