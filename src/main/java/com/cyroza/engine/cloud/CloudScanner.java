/*
 * Sends a batch of FileRecords to the cloud through CloudClient.request and returns the records
 * that come back. The constructor builds one RalvoRioRecord from the cache configuration and a
 * hash of the app package name and session key. It also reads the retry count, retry delay and
 * batch size that every scan call uses. scan retries a failed request up to maxRetries times. When
 * no answer arrives, scan returns the input records with their cloud fields cleared and a status
 * showing whether any attempt timed out.
 */
package com.cyroza.engine.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.scan.core.FileRecord;
import com.cyroza.engine.scan.core.config.CacheConfig;
import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.util.hash.Hasher;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CloudScanner implements RalvoRioStrategy {
   private volatile boolean cancelled;
   private final int batchSize;
   private final Context context;
   private final int maxRetries;
   private final RalvoRioRecord record;
   private final long retryDelayMs;

   public CloudScanner(EngineSession session, CacheConfig config) {
      this.context = session.getContext();
      String key = session.getKey();
      String packageName = session.getContext().getPackageName();
      String digest;
      // The digest is the lowercased hash of the upper-cased package name followed by the
      // upper-cased key. A missing key, a missing package name or an empty hash yields the literal
      // "error" instead.
      if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(packageName)) {
         Locale locale = Locale.US;
         String hashed = Hasher.hash(packageName.toUpperCase(locale).concat(key.toUpperCase(locale))).toLowerCase(locale);
         digest = "error";
         if(!TextUtils.isEmpty(hashed)) {
            digest = hashed;
         }
      } else {
         digest = "error";
      }

      RalvoRioRecordBuilder builder = new RalvoRioRecordBuilder();
      // The computed package/key digest goes into the file path slot, while the configured digest
      // goes into the digest slot.
      this.record = builder.withDigest(config.getDigest()).withSignature("3.0").withLabel(config.getLabel()).withFilePath(digest).withFileType(config.getFileType()).withDetail(config.getDetail()).withSystem(config.isSystem()).build();
      this.maxRetries = config.getRetryCount();
      this.retryDelayMs = config.getRetryDelay();
      this.batchSize = config.getBatchSize();
   }

   public final List scan(List records) {
      if(records != null && !records.isEmpty()) {
         boolean timedOut = false;
         int attempt = 1;
         List response = null;
         List result;

         while(true) {
            result = response;
            // attempt counts from 1, so maxRetries 3 allows at most three requests. With
            // maxRetries 0 no request is made, result stays null and the fallback below runs with
            // status 0.
            if(attempt > this.maxRetries) {
               break;
            }

            // A cancel or interrupt before the next attempt ends the loop with the current result,
            // which is null after a failed attempt.
            if(this.cancelled || Thread.currentThread().isInterrupted()) {
               break;
            }

            tryOnce: {
               try {
                  response = CloudClient.request(this.context, this.record, records, this.batchSize);
               } catch (CloudException e) {
                  Logger2.logError(e);
                  Logger2.logFormat("RalvoRio", "exception occur when cloud scan with %s try, try scan after %s ms", new Object[]{Integer.valueOf(attempt), Long.valueOf(this.retryDelayMs)});

                  try {
                     // The delay also follows the final failed attempt, before the loop exits. An
                     // interrupt ends the wait early and stops further attempts.
                     Thread.sleep(this.retryDelayMs);
                  } catch (InterruptedException ignored) {
                     // Restoring the interrupt flag lets the check before the next attempt see it
                     // and stop retrying.
                     Thread.currentThread().interrupt();
                  }

                  ++attempt;
                  // Only a CloudException whose cause is SocketTimeoutException counts as a
                  // timeout. Once timedOut is set it stays true, even if a later attempt fails for
                  // another reason.
                  if(e.getCause() instanceof SocketTimeoutException) {
                     Logger2.logMessage("cloud batch scan timeout");
                     timedOut = true;
                  }
                  break tryOnce;
               }

               result = response;
               break;
            }

            // Clearing response makes the next pass start with a null result, so a failed attempt
            // never leaks into the returned value.
            response = null;
         }

         // Without a cloud answer the input records are returned, marked by whether the request timed out
         if((result == null || result.isEmpty()) && !records.isEmpty()) {
            // An empty answer is handled like no answer. The fallback list holds the same
            // FileRecord objects as the input, changed in place, so the caller's records are
            // modified too.
            response = new ArrayList();
            Iterator it = records.iterator();

            while(it.hasNext()) {
               FileRecord item = (FileRecord)it.next();
               if(timedOut) {
                  item.cloudStatus = 1;
               } else {
                  item.cloudStatus = 0;
               }

               item.cloudResult = null;
               item.cloudDetail = null;
               response.add(item);
            }

            return response;
         } else {
            // When the request only succeeded after retries, each returned record's cloudCost is
            // multiplied by the attempt number that succeeded; a success on the third try turns a
            // cost of 40 into 120.
            if(attempt != 1 && result != null && !result.isEmpty()) {
               Iterator it = result.iterator();

               while(it.hasNext()) {
                  FileRecord item = (FileRecord)it.next();
                  item.cloudCost *= (long)attempt;
               }
            }

            return result;
         }
      } else {
         return Collections.emptyList();
      }
   }
}
