/*
 * Plain holder pairing an inviter's numeric id with a referral string.
 */
package com.drabenex.preguntados.invites.domain.entity

class Invite(val inviterId: Long, val referral: String)
