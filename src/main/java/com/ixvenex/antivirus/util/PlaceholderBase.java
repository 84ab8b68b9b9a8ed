/*
 * Empty abstract class; it declares nothing for subclasses to inherit.
 */
package com.ixvenex.antivirus.util;

public abstract class PlaceholderBase {
}
