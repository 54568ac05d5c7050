/*
 * Snapshots the view's board and hands it, with the view's text and context, to the share service;
 * the content source serves as the placement.
 */
package com.drabenex.preguntados.sharing.service

import com.drabenex.preguntados.sharing.ShareView

class ShareServiceAdapter(private val shareService: ImageShareService) {

    fun share(shareView: ShareView, shareContent: ShareContent) {
        val bitmap = shareView.generateBoardSnapshot()

        shareService.share(shareView.shareText, bitmap, shareContent.source, shareView.context)
    }
}
