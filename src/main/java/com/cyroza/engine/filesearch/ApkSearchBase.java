/*
 * Supplies ".apk" from includeSuffix to SearchTask for its subclasses, which are built through the
 * byte constructor because the no-argument one is private.
 */
package com.cyroza.engine.filesearch;

import com.cyroza.engine.security.SearchTask;

abstract class ApkSearchBase extends SearchTask {
   private ApkSearchBase() {
   }

   public ApkSearchBase(byte unused) {
      this();
   }

   public String includeSuffix() {
      return ".apk";
   }
}
