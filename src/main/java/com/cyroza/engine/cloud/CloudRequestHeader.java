/*
 * Builds the "#C;" header line of a cloud request from device, app and timing values, converting
 * each value to text once at construction so that format only has to join them with ';'.
 */
package com.cyroza.engine.cloud;

import android.content.Context;

import com.cyroza.engine.logging.record.RecordBase;
import com.cyroza.engine.util.DeviceInfo;

public final class CloudRequestHeader extends RecordBase {
   private final String appId;
   private final int platformCode;
   private final String elapsedSeconds;
   private final String extra;
   private final int sdkVersion;
   private final String timestamp;
   private final String token;

   public CloudRequestHeader(Context context, String appId, int sdkVersion, long timestamp, int extra, String token, long elapsedMs) {
      this.platformCode = DeviceInfo.getPlatformCode(context);
      this.appId = appId;
      this.sdkVersion = sdkVersion;
      this.timestamp = Long.toString(timestamp);
      String extraText;
      // An extra of -1 leaves that field empty, and any other value is written in decimal, so 7
      // becomes "7".
      if(extra == -1) {
         extraText = "";
      } else {
         extraText = Integer.toString(extra);
      }

      this.extra = extraText;
      this.token = token;
      // Elapsed time is truncated to whole seconds and written in hex: 125999 ms gives 125 s,
      // which is written as "7d".
      this.elapsedSeconds = Long.toHexString(elapsedMs / 1000L);
   }

   public final String format() {
      StringBuilder builder = (new StringBuilder()).append("#C;").append(this.platformCode).append(';').append(this.appId).append(';').append(this.sdkVersion).append(';').append(this.timestamp).append(';').append(this.extra).append(';');
      // Unlike the fields before it, which are appended directly, the token goes through
      // RecordBase.appendField with ';' as the separator.
      appendField(this.token, builder, ';');
      return builder.append(this.elapsedSeconds).toString();
   }
}
