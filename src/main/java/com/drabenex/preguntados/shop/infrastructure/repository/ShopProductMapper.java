/*
 * Turns backend ProductDTOs into domain Products: DTOs that the ProductListFilter rejects are
 * dropped, and each remaining one is wrapped with its id and a localized price from ShopService.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.infrastructure.filter.ProductListFilter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ShopProductMapper {
   private final ProductListFilter filter;
   private final ShopService service;

   public ShopProductMapper(ProductListFilter filter, ShopService service) {
      Intrinsics.checkParameterIsNotNull(filter, "filter");
      Intrinsics.checkParameterIsNotNull(service, "service");
      this.filter = filter;
      this.service = service;
   }

   private final String localizedPrice(ProductDTO dto) {
      // blockingGet holds the calling thread until the service yields the price, and this happens
      // once for each converted product.
      return this.service.getLocalizedPrice(dto, "USD ").blockingGet();
   }

   public final Product toProduct(ProductDTO productDto) {
      Intrinsics.checkParameterIsNotNull(productDto, "productDto");
      // The product id comes from the DTO, which is also kept whole inside the product.
      return new Product(productDto.getProductId(), productDto, this.localizedPrice(productDto));
   }

   // Keeps only the DTOs the filter accepts and maps each of them to a product.
   public final List<Product> toProducts$preguntados_googlePlayProRelease(List<? extends ProductDTO> products) {
      Intrinsics.checkParameterIsNotNull(products, "products");
      // First pass: collects the accepted DTOs in input order.
      Collection result = (Collection)(new ArrayList());
      Iterator iterator = products.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         ProductDTO it = (ProductDTO)element;
         if(this.filter.isValid(it)) {
            result.add(element);
         }
      }

      Iterable validProducts = (Iterable)((List)result);
      // Second pass sizes the list to the accepted count, then maps each accepted DTO; for
      // example, 3 DTOs with 2 accepted give 2 products and 2 price lookups.
      result = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(validProducts, 10)));
      Iterator validIterator = validProducts.iterator();

      while(validIterator.hasNext()) {
         Object item = validIterator.next();
         ProductDTO dto = (ProductDTO)item;
         Product product = this.toProduct(dto);
         result.add(product);
      }

      // Copies the result into a new list; with no accepted DTOs it is empty.
      return CollectionsKt.toList(result);
   }
}
