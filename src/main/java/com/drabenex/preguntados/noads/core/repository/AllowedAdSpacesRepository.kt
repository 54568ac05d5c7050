/*
 * Contract to read and store a list of ad-space name strings.
 */
package com.drabenex.preguntados.noads.core.repository

interface AllowedAdSpacesRepository {

    fun findAll(): List<String>

    fun saveAll(adSpaces: List<String>)
}
