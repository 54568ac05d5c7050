/*
 * Returns a new PreguntadosFacebookActions on each call; the instances still share its static
 * activity and callback.
 */
package com.drabenex.preguntados.social;

public class PreguntadosFacebookActionsFactory {
	public static PreguntadosFacebookActions create(){
		return new PreguntadosFacebookActions();
	}
}
