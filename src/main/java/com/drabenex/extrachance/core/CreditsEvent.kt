/*
 * Holds the credit balance reported to observers after credits increase.
 */
package com.drabenex.extrachance.core

data class CreditsEvent(val updatedAmount: Int)
