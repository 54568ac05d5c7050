/*
 * Contract for supplying a list of tag strings asynchronously as one RxJava Single.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import io.reactivex.Single;

import java.util.List;

public interface TagsProvider {

    Single<List<String>> provide();
}
