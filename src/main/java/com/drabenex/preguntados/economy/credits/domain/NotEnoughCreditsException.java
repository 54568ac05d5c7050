package com.drabenex.preguntados.economy.credits.domain;

/**
 * Throwable subtype without message or fields, told apart from others by its type alone.
 */
public final class NotEnoughCreditsException extends Throwable {
}
