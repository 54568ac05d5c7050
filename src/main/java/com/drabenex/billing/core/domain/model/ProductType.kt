/*
 * Two kinds of store product: one-time in-app items or subscriptions.
 */
package com.drabenex.billing.core.domain.model

enum class ProductType {
    IN_APP,
    SUBSCRIPTION
}
