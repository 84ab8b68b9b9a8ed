/*
 * Declares no methods; ScanFunc accepts one but ignores it.
 */
package com.ixvenex.antivirus.scan;

public abstract interface ScanObserver
{
}
