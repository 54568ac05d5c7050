/*
 * Unchecked exception for a failed pet feeding; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class FeedPetException : RuntimeException()
