/*
 * Holds binding ids; only the catch-all id 0, named _all.
 */
package com.wm.shaokao;

public class BR {
  public static final int _all = 0;
}
