/*
 * Activity fragment helpers: one adds a tagged fragment with no container, the other replaces a
 * container's fragment synchronously.
 */
package com.drabenex.preguntados.extensions.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.addFragment(fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
}

fun AppCompatActivity.replaceFragment(fragment: Fragment, containerId: Int) {
    val fragmentManager = supportFragmentManager
    fragmentManager
        .beginTransaction()
        .replace(containerId, fragment)
        .commit()
    // Forces the queued commit to run before returning.
    fragmentManager.executePendingTransactions()
}
