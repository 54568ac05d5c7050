/*
 * Carries the title, description and image URL values of a link.
 */
package com.drabenex.preguntados.invites.domain

data class LinkMetaData(val title: String,
                        val description: String,
                        val imageUrl: String)
