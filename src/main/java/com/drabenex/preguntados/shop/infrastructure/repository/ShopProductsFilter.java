package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import d1.f_2;

import io.reactivex.rxjava3.core.Observable;

import java.util.Comparator;
import java.util.List;

public class ShopProductsFilter {

    /**
     * Puts the more expensive product first. Products where neither is more expensive than the
     * other compare as equal.
     */
    public class ProductPriceDescendingComparator implements Comparator<Product> {

        @Override
        public int compare(Product product1,Product product2) {

            if (product1.isMoreExpensiveThan(product2))
                return -1;
            else if (product2.isMoreExpensiveThan(product1))
                return 1;

            return 0;

        }
    }

    public List<Product> byFilter(List<Product> products, f_2<Product> fun) {
        return c1.f_2.b0(products).p(fun).p0();
    }

    public static boolean matchesProduct(
            String productIdentifier,
            Product product
    ) {
        return product.isThisProduct(productIdentifier);
    }

    public Product findProductById(String productIdentifier, List<Product> productList) {
        // Takes the first result, so a duplicate identifier returns the earlier product. An empty
        // result makes get(0) throw IndexOutOfBoundsException.
        return byFilter(productList, product -> matchesProduct(productIdentifier, product)).get(0);
    }

    public final ProductPriceDescendingComparator createPriceComparator() {
        return new ProductPriceDescendingComparator();
    }

    public List<Product> orderByPriceDescendant(List<Product> products) {
        return c1.f_2.b0(products)
            .n0(createPriceComparator())
            .p0();
    }

    /**
     * The filter is applied before ordering, so only the products that are kept get sorted.
     */
    public Observable<List<Product>> orderedByPrice(Observable<List<Product>> productsObservable,f_2<Product> func){
        return productsObservable
            .map(products -> byFilter(products, func))
            .map(this::orderByPriceDescendant);
    }
}
