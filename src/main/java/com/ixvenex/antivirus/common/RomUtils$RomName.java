/*
 * Element-free marker annotation for methods; SOURCE retention drops it at compile time, so
 * reflection never sees it.
 */
package com.ixvenex.antivirus.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.SOURCE)
public @interface RomUtils$RomName {
}
