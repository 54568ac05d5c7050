/*
 * Identity adapter for ProductListDTO: both conversions return the given object unchanged, so the
 * model and the DTO are the same instance.
 */
package com.drabenex.gamescommon.shop;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;

public class ShopProductAdapter implements ProductListDTOAdapter<ProductListDTO>{

    public ShopProductAdapter() {}

    /**
     * Returns a new adapter on each call.
     */
    public static ShopProductAdapter newInstance() {
        return new ShopProductAdapter();
    }
    
    @Override
    public ProductListDTO convertToDto(ProductListDTO model) {
        return model;
    }

    @Override
    public ProductListDTO convertToModel(ProductListDTO dto) {
        return dto;
    }

}
