/*
 * Immutable holder of an integer code, a string value and an enabled flag.
 */
package com.ixvenex.antivirus.scan;

public final class ScanTuple {
  public final int code;
  public final boolean enabled;
  public final String value;
  
  public ScanTuple(int code, String value, boolean enabled) {
    this.enabled = enabled;
    this.value = value;
    this.code = code;
  }
}
