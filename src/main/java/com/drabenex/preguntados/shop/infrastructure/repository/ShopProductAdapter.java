/*
 * Turns product DTOs into domain Products, each built from the id the DTO carries plus the DTO
 * itself. The list method hands productListFilter's isValid check and toProduct to a chained
 * helper and returns what that chain produces.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.infrastructure.filter.ProductListFilter;

import java.util.List;

public class ShopProductAdapter {

    private ProductListFilter productListFilter;

    public ShopProductAdapter(ProductListFilter productListFilter) {
        this.productListFilter = productListFilter;
    }

    List<Product> toProducts(List<ProductDTO> products) {
        return d.c.a.E.a(products)
                .c(productListFilter::isValid)
                .a((d.c.a.a.g_2<ProductDTO, Product>) this::toProduct)
                .g();
    }

    /**
     * The id comes straight from the DTO's getProductId, and the whole DTO is passed to Product
     * alongside it.
     */
    public Product toProduct(ProductDTO productDTO) {
        return new Product(extractProductId(productDTO), productDTO);
    }

    private String extractProductId(ProductDTO productDTO) {
        return productDTO.getProductId();
    }

}
