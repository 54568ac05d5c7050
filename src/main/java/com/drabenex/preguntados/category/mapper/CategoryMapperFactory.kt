/*
 * Lazily builds a single CategoryMapper on first use, then returns that same instance to every
 * caller.
 */
package com.drabenex.preguntados.category.mapper

object CategoryMapperFactory {
    private val mapperLazy = lazy { createMapper() }

    @JvmStatic
    fun provide() = getMapper()

    fun getMapper() = mapperLazy.value

    private fun createMapper(): CategoryMapper = CategoryMapper()
}
