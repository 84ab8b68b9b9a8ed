/*
 * An empty interface with no methods, usable only as a marker type.
 */
package com.ixvenex.antivirus.util;

public interface ScanResultAdapter {
}
