/*
 * Threat categories; ResultItem maps names onto them, falling back to other.
 */
package com.ixvenex.antivirus.scan;

public  enum ScanCommon$EnumVirusEngine
{
    other,  payment,  privacy,  remote,  spread,  expense,  system,  fraud,  rogue,  warning,  adware,
    pirated,  questionable;
}
