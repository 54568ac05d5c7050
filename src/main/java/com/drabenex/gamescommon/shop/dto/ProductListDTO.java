package com.drabenex.gamescommon.shop.dto;

import java.util.List;

/**
 * The products that the shop offers, as the server lists them.
 */
public class ProductListDTO {
    private List<ProductDTO> list;

    public List<ProductDTO> getList() {
        return list;
    }

    public void setList(List<ProductDTO> list) {
        this.list = list;
    }
}
