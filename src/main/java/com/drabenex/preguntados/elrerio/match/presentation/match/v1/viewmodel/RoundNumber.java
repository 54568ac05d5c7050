package com.drabenex.preguntados.elrerio.match.presentation.match.v1.viewmodel;

/**
 * Wraps a round number as an int value object. Equality and hashing use only that int, for example
 * round 3 hashes to 3. The static helpers let callers compare or format a raw int without first
 * creating an instance.
 */
public final class RoundNumber {
   private final int number;

   private RoundNumber(int number) {
      this.number = number;
   }

   public static final RoundNumber box_impl(int number) {
      return new RoundNumber(number);
   }

   public static int constructor_impl(int number) {
      return number;
   }

   /**
    * True only for another RoundNumber holding the same int; a plain Integer 3 is not equal to
    * round 3.
    */
   public static boolean equals_impl(int number, Object other) {
      return other instanceof RoundNumber && number == ((RoundNumber)other).unbox_impl();
   }

   public static final boolean equals_impl0(int first, int second) {
      return first == second;
   }

   public static int hashCode_impl(int number) {
      return number;
   }

   /**
    * For example, 3 yields "RoundNumber(number=3)".
    */
   public static String toString_impl(int number) {
      return "RoundNumber(number=" + number + ")";
   }

   @Override
   public boolean equals(Object other) {
      return equals_impl(this.number, other);
   }

   public final int getNumber() {
      return this.number;
   }

   @Override
   public int hashCode() {
      return hashCode_impl(this.number);
   }

   @Override
   public String toString() {
      return toString_impl(this.number);
   }

   public final int unbox_impl() {
      return this.number;
   }
}
