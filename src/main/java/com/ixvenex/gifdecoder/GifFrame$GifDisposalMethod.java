/*
 * A package-private marker annotation that stays in source and is never recorded in class files.
 */
package com.ixvenex.gifdecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface GifFrame$GifDisposalMethod {
}
