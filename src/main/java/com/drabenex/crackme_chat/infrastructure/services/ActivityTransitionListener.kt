package com.drabenex.crackme_chat.infrastructure.services

/** Tells FragmentLifecycleObserver whether a stop comes from a move between activities, not from backgrounding. */
interface ActivityTransitionListener {
    fun isActivityTransitionInProgress(): Boolean
}
