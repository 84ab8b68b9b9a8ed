/*
 * Extends VirusItem with the data a scan result carries besides the threat itself: a result type,
 * cloud score fields, an icon and deletion flags. equals and hashCode key file results (type 1) on
 * fullPath and package results (type 2) on packageName plus resultType, and hash-based collections
 * rely on that pairing. An instance is either built empty and filled through setVirusInfo, or
 * built through the full constructor, which maps a classification name to a
 * ScanCommon$EnumVirusEngine constant.
 */
package com.ixvenex.antivirus.scan;

import android.graphics.drawable.Drawable;

public class ResultItem extends VirusItem
{
    /**
     * Values for resultType; VirusItem.isRisks returns true for 1, 4, 5 and 6 and false for 0 and
     * 3.
     */
    public static final int RESULTPIRATE = 1;
    public static final int RESULTVIRUS = 0;
    public static final int RESULT_ADWAREAPP = 6;
    public static final int RESULT_CAUTION = 4;
    public static final int RESULT_QUESTIONAPP = 5;
    public static final int RESULT_RISKAPP = 3;
    private static final long serialVersionUID = 1L;
    public int cloudIconResId;
    public String cloudScore;
    public int cloudSecurity;
    public String cloudServerId;
    public String cloudsecurityDesc;
    public Drawable icon;
    /**
     * The full constructor overwrites these defaults from its arguments; setVirusInfo leaves them
     * unchanged.
     */
    public boolean isDeleted = false;
    public boolean isNativeEngineVirus = true;
    public int leakDeleteFlag = 0;
    public int resultType = 0;

    public ResultItem()
    {
    }

    /**
     * Compares the name against each constant in turn, ignoring case, so "Adware" and "ADWARE"
     * both give adware; a name matching no constant also gives other. The method calls
     * compareToIgnoreCase on the argument, so a null name throws NullPointerException.
     */
    private ScanCommon$EnumVirusEngine classifyToEnumVirusEngine(String paramString)
    {
        ScanCommon$EnumVirusEngine localEnumVirusEngine = ScanCommon$EnumVirusEngine.other;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.payment;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.privacy;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.remote;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.spread;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.expense;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.system;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.fraud;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.rogue;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.warning;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.adware;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.pirated;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        localEnumVirusEngine = ScanCommon$EnumVirusEngine.questionable;
        if (paramString.compareToIgnoreCase(localEnumVirusEngine.toString()) == 0)
            return localEnumVirusEngine;
        return ScanCommon$EnumVirusEngine.other;
    }

    @Override
    public boolean equals(Object paramObject)
    {
        // Any other object, including null, gives false, as does an item whose type is neither 1
        // nor 2.
        if ((paramObject instanceof ResultItem))
        {
            ResultItem localResultItem = (ResultItem)paramObject;
            // Type 1 items match only other type 1 items with an equal fullPath. Type 2 items
            // match only other type 2 items when resultType and packageName are equal.
            if ((this.type == 1) && (this.type == localResultItem.type))
            {
                // A null fullPath falls through to false, even when the other item's fullPath is
                // also null.
                if (this.fullPath != null)
                    return this.fullPath.equals(localResultItem.fullPath);
            }
            else if ((this.type == 2) && (this.type == localResultItem.type) && (this.resultType == localResultItem.resultType))
            {
                if (this.packageName != null)
                    return this.packageName.equals(localResultItem.packageName);
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Uses the same key field as equals, so equal items share a hash. The field must be
        // non-null: a null fullPath on a type 1 item, or a null packageName on any other item,
        // throws NullPointerException.
        if (this.type == 1)
            return this.fullPath.hashCode();
        return this.packageName.hashCode();
    }

    /**
     * Copies each VirusItem field by reference, including fileSize and classify. resultType, the
     * cloud fields, the icon and the deletion flags keep their current values, so callers set them
     * separately.
     */
    public void setVirusInfo(VirusItem paramVirusItem)
    {
        this.packageName = paramVirusItem.packageName;
        this.programName = paramVirusItem.programName;
        this.fileName = paramVirusItem.fileName;
        this.virusName = paramVirusItem.virusName;
        this.fullPath = paramVirusItem.fullPath;
        this.description = paramVirusItem.description;
        this.nickName = paramVirusItem.nickName;
        this.type = paramVirusItem.type;
        this.recognition = paramVirusItem.recognition;
        this.desc = paramVirusItem.desc;
        this.category = paramVirusItem.category;
        this.fileSize = paramVirusItem.fileSize;
        this.classify = paramVirusItem.classify;
    }

    /**
     * fileName, nickName and recognition are not set here and keep their defaults. classifyName is
     * mapped through classifyToEnumVirusEngine, so it must be non-null.
     */
    public ResultItem(String packageName, String fullPath, String virusName, String category, String description,
            String desc, String cloudsecurityDesc, boolean isDeleted, int type, int resultType,
            boolean isNativeEngineVirus, String classifyName, String programName, long fileSize)
    {
        this.leakDeleteFlag = 0;
        this.packageName = packageName;
        this.fullPath = fullPath;
        this.virusName = virusName;
        this.category = category;
        this.description = description;
        this.desc = desc;
        this.cloudsecurityDesc = cloudsecurityDesc;
        this.isDeleted = isDeleted;
        this.type = type;
        this.resultType = resultType;
        this.isNativeEngineVirus = isNativeEngineVirus;
        this.classify = classifyToEnumVirusEngine(classifyName);
        this.programName = programName;
        this.fileSize = fileSize;
    }
}
