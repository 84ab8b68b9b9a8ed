/*
 * Splits a log file name into a base prefix and a numeric sequence, so that neighbouring rotation
 * names can be produced from it.
 */
package com.cyroza.engine.logging;

import com.cyroza.engine.util.Logger2;

final class LogFileName {
   private final String fullName;
   private String baseName;
   /**
    * A value of -1 means no sequence was read, so the first rotation step, sequence plus 1, yields
    * index 0.
    */
   private int sequence = -1;

   public final int getSequence() {
      return this.sequence;
   }

   public static LogFileName create(String name) {
      return new LogFileName(name);
   }

   public final String nameForIndex(int index) {
      int value = index;
      // Negative indexes are clamped to 0, so the result is always baseName followed by a
      // non-negative number and ".log".
      if (index < 0) {
         value = 0;
      }

      return this.baseName.concat(String.valueOf(value)).concat(".log");
   }

   private LogFileName(String name) {
      this.fullName = name;
      // When character 95 is present, the base keeps everything up to and including it, and the
      // text between it and the last character 46 is parsed as the sequence. Otherwise the base is
      // the text before character 46, or the whole name.
      int separator = name.lastIndexOf(95);
      if (separator < 0) {
         this.sequence = -1;
         separator = name.lastIndexOf(46);
         if (separator < 0) {
            this.baseName = name;
         } else {
            this.baseName = name.substring(0, separator);
         }
      } else {
         this.baseName = name.substring(0, separator + 1);
         String number = name.substring(separator + 1, name.lastIndexOf(46));

         try {
            // When the sequence text is not a number, the error is logged and the sequence stays
            // -1.
            this.sequence = Integer.parseInt(number);
         } catch (NumberFormatException ex) {
            Logger2.logError("LGS", ex);
         }
      }

   }
}
