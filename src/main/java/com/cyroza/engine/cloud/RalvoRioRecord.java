/*
 * Holds the settings CloudScanner sends with each cloud request: digest, file path, label, system
 * flag, scan detail, signature and file type. The fields have no instance setters. Each field is
 * written through a static setter that takes the record and returns the value it stored, and is
 * read through an instance getter. Digest, file path, file type and label also have static getter
 * twins.
 */
package com.cyroza.engine.cloud;

import com.cyroza.engine.scan.core.config.model.ScanDetail;

public final class RalvoRioRecord {
   private String digest;
   private String filePath;
   private String label;
   private boolean system;
   private ScanDetail detail;
   private String signature;
   private int fileType;

   /**
    * Each static setter returns its argument unchanged, so the call can be used as an expression
    * that yields the stored value.
    */
   public static int setFileType(RalvoRioRecord record, int fileType) {
      record.fileType = fileType;
      return fileType;
   }

   /**
    * This constructor is private, so code outside the class creates records through the public
    * byte constructor, whose argument is ignored.
    */
   private RalvoRioRecord() {
   }

   public final String getDigest() {
      return this.digest;
   }

   public final String getFilePath() {
      return this.filePath;
   }

   public final int getFileType() {
      return this.fileType;
   }

   public static ScanDetail setDetail(RalvoRioRecord record, ScanDetail detail) {
      record.detail = detail;
      return detail;
   }

   public static String getDigest(RalvoRioRecord record) {
      return record.digest;
   }

   public static String getFilePath(RalvoRioRecord record) {
      return record.filePath;
   }

   public static int getFileType(RalvoRioRecord record) {
      return record.fileType;
   }

   public static String setDigest(RalvoRioRecord record, String digest) {
      record.digest = digest;
      return digest;
   }

   public static String setFilePath(RalvoRioRecord record, String filePath) {
      record.filePath = filePath;
      return filePath;
   }

   public static String setSignature(RalvoRioRecord record, String signature) {
      record.signature = signature;
      return signature;
   }

   public final String getLabel() {
      return this.label;
   }

   public static String getLabel(RalvoRioRecord record) {
      return record.label;
   }

   public static String setLabel(RalvoRioRecord record, String label) {
      record.label = label;
      return label;
   }

   public static boolean setSystem(RalvoRioRecord record, boolean system) {
      record.system = system;
      return system;
   }

   public final String getSignature() {
      return this.signature;
   }

   public final boolean isSystem() {
      return this.system;
   }

   public final ScanDetail getDetail() {
      return this.detail;
   }

   public RalvoRioRecord(byte unused) {
      this();
   }
}
