/*
 * Identity reported to the error trackers; only the id is required.
 */
package com.drabenex.errortracker

data class User(val id: String, val username: String? = null, val country: String? = null)
