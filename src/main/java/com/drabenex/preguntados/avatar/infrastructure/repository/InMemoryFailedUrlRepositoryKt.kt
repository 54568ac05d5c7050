/*
 * Removes the last element in iteration order; last() throws on an empty set.
 */
package com.drabenex.preguntados.avatar.infrastructure.repository

fun <E> MutableSet<E>.removeLastElement() {
    remove(last())
}
