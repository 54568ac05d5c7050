/*
 * Returns the same tracking link on every call except for af_sub2, which is set to the placement
 * exactly as given.
 */
package com.drabenex.preguntados.sharing.service

class OneLinkUrlFactory {

    fun createUrl(placement: String): String {
        var oneLinkURL = "https://share.onelink.example/ONELINK_ID?pid=social_share"
        oneLinkURL += "&af_dp=sharedapp%3A%2F%2F&af_web_dp=http%3A%2F%2Fwww.sharedapp.example"
        oneLinkURL += "&af_sub1=android&af_sub2=$placement"

        return oneLinkURL
    }

}
