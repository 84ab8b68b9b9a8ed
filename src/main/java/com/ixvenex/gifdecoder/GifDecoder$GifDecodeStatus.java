/*
 * A marker annotation with source retention, so the compiler keeps it out of class files.
 */
package com.ixvenex.gifdecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GifDecoder$GifDecodeStatus {
}
