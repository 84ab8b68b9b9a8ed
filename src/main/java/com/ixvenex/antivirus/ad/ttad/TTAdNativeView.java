/*
 * Empty class with no fields or methods of its own.
 */
package com.ixvenex.antivirus.ad.ttad;

public class TTAdNativeView  {
}
