/*
 * Serialises one scanned FileRecord into a semicolon-separated line that starts with "#D;"
 * followed by RecordBase.header(). The marker, path, app name, signature, details and extra are
 * Base64-encoded. The result fields go through RecordBase.valueOrDefault with "ERR_D" as the
 * fallback, and fixed literals fill the remaining columns, so the field order must stay exactly as
 * written.
 */
package com.cyroza.engine.request;

import android.text.TextUtils;

import com.cyroza.engine.logging.record.RecordBase;
import com.cyroza.engine.scan.core.FileRecord;
import com.cyroza.engine.util.Base64Util;

import java.util.List;

public final class DetailedReportRecord extends RecordBase {
   private final boolean rescan;

   private final FileRecord scanItem;

   public DetailedReportRecord(FileRecord scanItem, boolean rescan) {
      this.scanItem = scanItem;
      this.rescan = rescan;
   }

   public final String format() {
      String tag = this.scanItem.appInfo.tag;
      String marker;
      // The marker is "R" for a rescan and "D" otherwise, prefixed by the tag when one is set; a
      // tag "X" on a rescan gives "XR".
      if(this.rescan) {
         marker = "R";
         if(!TextUtils.isEmpty(tag)) {
            marker = tag.concat(marker);
         }
      } else {
         marker = "D";
         if(!TextUtils.isEmpty(tag)) {
            marker = tag.concat(marker);
         }
      }

      StringBuilder builder = (new StringBuilder()).append("#D;").append(RecordBase.header()).append(';').append(Base64Util.encode(marker)).append(';');
      appendField(this.scanItem.fileId, builder, ';');
      builder.append(Base64Util.encode(this.scanItem.appInfo.getPath())).append(";;;;;;;").append(Base64Util.encode(this.scanItem.appName)).append(";;").append(Base64Util.encode(this.scanItem.signature)).append(";;;").append(Base64Util.encode(this.scanItem.appInfo.getDetails())).append(';');
      String code = String.valueOf(this.scanItem.appInfo.resultCode);
      // resultCode and resultExtra are checked against VALUE_FILTER, while resultDetail is passed
      // a null list instead.
      List allowed = RecordBase.VALUE_FILTER;
      builder.append(RecordBase.valueOrDefault(code, allowed, "ERR_D")).append(";;;c5c3689290db65a800bc;").append(RecordBase.valueOrDefault(this.scanItem.appInfo.resultDetail, (List)null, "ERR_D")).append(";;ERR_D;RVJSX0Q=;").append(RecordBase.valueOrDefault(this.scanItem.appInfo.resultExtra, allowed, "ERR_D")).append(";ERR_D;;");
      appendField(this.scanItem.installSource, builder, ';');
      builder.append(Base64Util.encode(this.scanItem.extra)).append(";ERR_D;ERR_D");
      return builder.toString();
   }
}
