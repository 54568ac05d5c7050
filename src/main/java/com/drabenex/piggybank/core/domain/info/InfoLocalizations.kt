/*
 * Groups three localized strings: a title, a subtitle and a description.
 */
package com.drabenex.piggybank.core.domain.info

data class InfoLocalizations(val title:String, val subTitle:String, val description:String)
