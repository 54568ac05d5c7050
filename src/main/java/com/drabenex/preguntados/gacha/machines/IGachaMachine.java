/*
 * Declares four notifications: machine work starting and finishing, and priced purchases.
 */
package com.drabenex.preguntados.gacha.machines;

public interface IGachaMachine {
    void onMachineWorkStarted();
    void onMachineWorkFinished();
    void onMachinePurchase(int price);
    void onGemMinishopPurchase(int price);
}
