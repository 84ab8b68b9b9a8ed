/*
 * Declares no methods; any class may implement it freely.
 */
package com.ixvenex.antivirus.scan;

public abstract interface ScanListener
{
}
