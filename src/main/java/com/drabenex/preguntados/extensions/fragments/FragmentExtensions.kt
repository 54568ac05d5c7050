/*
 * Transaction helpers taking a builder lambda: one commits allowing state loss, the other commits
 * normally then executes pending transactions so changes apply immediately.
 */
package com.drabenex.preguntados.extensions.fragments

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.allowingStateLoss(func: FragmentTransaction.() -> FragmentTransaction) {
    val transaction = this.beginTransaction()
    transaction.func().commitAllowingStateLoss()
}

fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
    executePendingTransactions()
}
