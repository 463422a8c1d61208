package de.elmenex.messeapp.core;

/**
 * The data-binding variable ids, in the form the data-binding compiler writes them: _all, then the variables of the
 * layouts sorted by name.
 */
public class BR {
  public static final int _all = 0;

  public static final int description = 1;

  public static final int drawable = 2;

  public static final int subtitle = 3;

  public static final int text = 4;

  public static final int title = 5;
}
