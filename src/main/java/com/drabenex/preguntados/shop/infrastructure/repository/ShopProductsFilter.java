package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import io.reactivex.Observable;

import java.util.Comparator;
import java.util.List;

/**
 * Stateless helpers for selecting and ordering domain Products, built on Annimon streams over
 * plain lists. productsByFilter is the shared filtering step. findProductById and
 * filterProductsOrderedByPrice both build on it, and the latter then sorts with the descending
 * price comparator. filterProductsOrderedByPrice applies that filter-then-sort pipeline to every
 * list an Observable emits.
 */
public class ShopProductsFilter {

    /**
     * Orders products from most to least expensive using only isMoreExpensiveThan. Neither product
     * being more expensive than the other counts as equal. For example, if A is more expensive
     * than B and B more than C, the order is A, B, C.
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

    /**
     * Keeps the products for which the predicate returns true, in their original order, in a new
     * list.
     */
    public List<Product> productsByFilter(List<Product> products, Predicate<Product> fun) {
        return Stream.of(products).filter(fun).toList();
    }

    public static boolean matchesProduct(
            String productIdentifier,
            Product product
    ) {
        return product.isThisProduct(productIdentifier);
    }

    public Product findProductById(String productIdentifier, List<Product> productList) {
        // A caller must pass an identifier present in the list. With no match the filtered list is
        // empty, and get(0) throws IndexOutOfBoundsException. With several matches, the first one
        // in list order is returned.
        return productsByFilter(productList, product -> matchesProduct(productIdentifier, product)).get(0);
    }

    public final ProductPriceDescendingComparator createPriceComparator() {
        return new ProductPriceDescendingComparator();
    }

    public List<Product> orderByPriceDescendant(List<Product> products) {
        return Stream.of(products)
            .sorted(createPriceComparator())
            .toList();
    }

    /**
     * Filtering runs before sorting, so only the kept products are compared. The mapping is lazy
     * and runs for each list emitted after subscription.
     */
    public Observable<List<Product>> filterProductsOrderedByPrice(Observable<List<Product>> productsObservable,Predicate<Product> func){
        return productsObservable
            .map(products -> productsByFilter(products, func))
            .map(this::orderByPriceDescendant);
    }
}
