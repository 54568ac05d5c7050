package com.drabenex.preguntados.flutter.channel.wallet

import com.drabenex.preguntados.flutter.channel.wallet.service.WalletService
import com.drabenex.preguntados.wallet.Wallet

/**
 * Builds the wallet channel that installChannels sets up, over the app's Wallet.
 */
object WalletFactory {

    fun createFlutterWalletChannel(): FlutterWalletChannel = FlutterWalletChannel(WalletService(Wallet))
}
