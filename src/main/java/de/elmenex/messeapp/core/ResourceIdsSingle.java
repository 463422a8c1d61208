/*
 * Holds one literal int and one copy of R.integer.editionsGridSpanCount, taken at class
 * initialization.
 */
package de.elmenex.messeapp.core;

public final class ResourceIdsSingle {
   public static final int resourceSingleA = 2131492899;

   public static final int editionsGridSpanCount = R.integer.editionsGridSpanCount;
}
