/*
 * Holds a title, description and image URL, and equality compares all three fields.
 */
package com.drabenex.preguntados.invites.domain.entity

data class LinkMetaData(val title: String, val description: String, val imageUrl: String)
