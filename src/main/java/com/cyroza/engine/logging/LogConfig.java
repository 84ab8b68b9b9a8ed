/*
 * Reads logging and upload tuning values from a configuration chain by key. Each string is parsed,
 * and a missing, empty or unparsable value falls back to a built-in default. Periods are
 * configured in hours and returned in milliseconds, and the mobile limit is configured in
 * kilobytes and returned in bytes.
 */
package com.cyroza.engine.logging;

import android.text.TextUtils;

import com.cyroza.engine.context.chain.ChainNode;

public final class LogConfig {
   private final ChainNode configSource;

   /**
    * Null or empty input and a NumberFormatException both yield the fallback, so callers never see
    * a parse failure.
    */
   private static int parseIntOr(String value, int fallback) {
      int result = fallback;
      if (!TextUtils.isEmpty(value)) {
         try {
            result = Integer.parseInt(value);
         } catch (NumberFormatException ex) {
            result = fallback;
         }
      }

      return result;
   }

   private static Long parseLongOr(String value, long fallback) {
      Long result = fallback;
      if (!TextUtils.isEmpty(value)) {
         try {
            result = Long.parseLong(value);
         } catch (NumberFormatException ex) {
            result = fallback;
         }
      }

      return result;
   }

   private Object getRawValue(String key) {
      Object value;
      // A null source or an empty key yields null, which the parsers treat as unset.
      if (!TextUtils.isEmpty(key) && this.configSource != null) {
         value = this.configSource.lookup(key);
      } else {
         value = null;
      }

      return value;
   }

   public final String getLogUrl() {
      Object value = this.getRawValue("sdk.logUrl");
      return value instanceof String ? (String)value : null;
   }

   public LogConfig(ChainNode configSource) {
      this.configSource = configSource;
   }

   public final Long getLogPeriod() {
      String hours = (String)this.getRawValue("sdk.logPeriod");
      // For example, a value of "2" gives 3600*2*1000 = 7,200,000 ms, and an unset value gives 23
      // hours, or 82,800,000 ms.
      long millis = 3600L * parseLongOr(hours, 23L) * 1000L;
      return millis;
   }

   public final Long getHeartBeatPeriod() {
      String hours = (String)this.getRawValue("sdk.heartBeatPeriod");
      long millis = 3600L * parseLongOr(hours, 23L) * 1000L;
      return millis;
   }

   public final boolean isStrictMode() {
      String value = (String)this.getRawValue("sdk.logInStrictMode");
      // Only an exact 1 enables strict mode. An unset value defaults to 1, and any other number
      // disables it.
      return parseIntOr(value, 1) == 1;
   }

   public final Long getMobileLimit() {
      String kilobytes = (String)this.getRawValue("sdk.mobileRestrict");
      // The default of 100 gives 102,400 bytes.
      long bytes = 1024L * parseLongOr(kilobytes, 100L);
      return bytes;
   }

   public final int getLogLimitPerRequest() {
      return parseIntOr((String)this.getRawValue("sdk.logLimPerReq"), 30);
   }
}
