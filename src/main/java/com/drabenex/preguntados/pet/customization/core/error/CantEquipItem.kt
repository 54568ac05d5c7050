/*
 * Unchecked exception for an item that can't be equipped; it carries no message.
 */
package com.drabenex.preguntados.pet.customization.core.error

class CantEquipItem : RuntimeException()
