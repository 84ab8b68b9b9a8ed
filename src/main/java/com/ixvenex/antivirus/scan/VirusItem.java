/*
 * Serializable description of one detected threat, shared by scanning, storage and display code.
 * type is VIRUS_FILE or VIRUS_PACKAGE, and ResultItem's equality depends on it; classify defaults
 * to other.
 */
package com.ixvenex.antivirus.scan;

import java.io.Serializable;

public class VirusItem implements Serializable {
  /**
   * Values for type: ResultItem compares file items by fullPath and package items by packageName.
   */
  public static final int VIRUS_FILE = 1;
  public static final int VIRUS_PACKAGE = 2;
  private static final long serialVersionUID = 1L;
  public ScanCommon$EnumVirusEngine classify = ScanCommon$EnumVirusEngine.other;
  public String category;
  public String desc;
  public String description;
  public String fileName;
  public long fileSize;
  public String fullPath;
  public String nickName;
  public String packageName;
  public String programName;
  public int recognition;
  public int type;
  public String virusName;
  
  /**
   * Returns true for result types 1, 4, 5 and 6 (pirate, caution, questionable and adware in
   * ResultItem's constants) and false for all others, including 0 (virus) and 3 (risk app).
   */
  public static boolean isRisks(int resultType) {
    if ((resultType == 4) || (resultType == 6) || (resultType == 5) || (resultType == 1)) {
      return true;
    }
    return false;
  }
}
