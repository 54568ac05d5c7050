/*
 * Exposes a fixed build variant string, returned unchanged on every read.
 */
package com.drabenex.shop

val buildVersion: String
    get() = "pro"
