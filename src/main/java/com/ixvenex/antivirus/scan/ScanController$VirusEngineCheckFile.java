/*
 * Serializable record of one engine check: a virus flag, the virus name, nickname and description,
 * a certificate hash, and whitelist, ripper and error codes, each exposed through a plain getter
 * and setter with no checks. The fixed serialVersionUID keeps serialized instances readable as
 * long as the field layout stays the same.
 */
package com.ixvenex.antivirus.scan;

import java.io.Serializable;

public class ScanController$VirusEngineCheckFile
  implements Serializable {
  private static final long serialVersionUID = -872784452197992437L;
  private String CertHash;
  private int WhiteList;
  private boolean IsVirus;
  private String Nickname;
  private int ripper;
  private int err;
  private String VirusClass;
  private String VirusName;
  
  public String getCertHash() {
    return this.CertHash;
  }
  
  public int getErr() {
    return this.err;
  }
  
  public boolean getIsVirus() {
    return this.IsVirus;
  }
  
  public String getNickname() {
    return this.Nickname;
  }
  
  public int getRipper() {
    return this.ripper;
  }
  
  /**
   * Reads the VirusClass field; setVirusDescription writes the same field.
   */
  public String getVirusDescription() {
    return this.VirusClass;
  }
  
  public String getVirusName() {
    return this.VirusName;
  }
  
  public int getWhiteList() {
    return this.WhiteList;
  }
  
  public void setCertHash(String certHash) {
    this.CertHash = certHash;
  }
  
  public void setErr(int err) {
    this.err = err;
  }
  
  public void setIsVirus(boolean isVirus) {
    this.IsVirus = isVirus;
  }
  
  public void setNickname(String nickname) {
    this.Nickname = nickname;
  }
  
  public void setRipper(int ripper) {
    this.ripper = ripper;
  }
  
  public void setVirusDescription(String virusDescription) {
    this.VirusClass = virusDescription;
  }
  
  public void setVirusName(String virusName) {
    this.VirusName = virusName;
  }
  
  public void setWhiteList(int whiteList) {
    this.WhiteList = whiteList;
  }
}
