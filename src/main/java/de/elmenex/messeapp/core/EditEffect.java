/*
 * Four fixed int constants in a final class; callers get the literal values copied in when they
 * are compiled.
 */
package de.elmenex.messeapp.core;

public final class EditEffect {
  public static final int resourceQuadA = 2131755009;

  public static final int resourceQuadB = 2131755010;

  public static final int resourceQuadC = 2131755011;

  public static final int resourceQuadD = 2131755012;
}
