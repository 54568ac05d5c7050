/*
 * Synchronous read and write of a boolean status kept per tutorial key.
 */
package com.drabenex.dashboard.domain.contract

interface TutorialRepository {

    fun findTutorialStatus(tutorialKey: String): Boolean
    fun writeTutorialStatus(tutorialKey: String, status: Boolean)

}
