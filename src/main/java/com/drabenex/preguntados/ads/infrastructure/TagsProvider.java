/*
 * Supplies a list of tag strings asynchronously as an RxJava Single.
 */
package com.drabenex.preguntados.ads.infrastructure;

import io.reactivex.Single;

import java.util.List;

public interface TagsProvider {

    Single<List<String>> provide();
}
