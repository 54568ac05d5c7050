package app.stats

import app.network.DnsState
import exception.SendbirdException
import socket.command.LoginResponse

/** Receives the websocket connection's events and turns them into stats (StatsStateMachine). */
internal interface StatsTracker {
    fun onEnterBackground()

    fun onSessionRefreshed()

    /** A connection to [hostUrl] starts. */
    fun onUserId(hostUrl: String)

    /** The websocket opened. */
    fun onConfig(dnsLookUpResult: DnsState?)

    /** The connection failed. */
    fun onChannel(e: SendbirdException)

    /** The login answer arrived. */
    fun onPush(logiEventCommand: LoginResponse)

    fun onFlush()

    fun onReset()

    /** The websocket closed with [code]. */
    fun onLog(code: Int, reason: String)

    fun onStat(stat: Stat)
}
