/*
 * Defines the prefix that the library's log tags are built on.
 */
package com.drabenex.amazon_ivs

const val LIBRARY_TAG = "EAIVS"
