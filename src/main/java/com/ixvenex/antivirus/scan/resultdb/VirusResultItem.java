/*
 * Holds one virus scan result as a serializable record for the VirusResult table: the detected
 * item's package, path and size, the virus name and descriptions, numeric type and result-type
 * codes, and flags for native-engine detection and deletion. It carries only data. Each field is
 * read and written through a plain getter and setter pair, with no checks on the values.
 */
package com.ixvenex.antivirus.scan.resultdb;

import com.jallaren.db.annotation.Id;
import com.jallaren.db.annotation.Table;

import java.io.Serializable;

/**
 * The table name comes from this annotation, not from the class name.
 */
@Table(name = "VirusResult")
public class VirusResultItem implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable only while the field layout stays compatible.
     * Change it when fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;


    // classify
    private String classify;
    // category
    private String category;
    // description
    private String description;
    // type
    private int type;
    // program name
    private String programName;
    // package name
    private String packageName;
    // full path
    private String fullPath;

    // virus name
    private String virusName;
    // virus desc
    private String desc;
    // file size
    private long filesize;

    /**
     * Stored with an is-prefixed name. Its accessors are isNativeEngineVirus and
     * setNativeEngineVirus, so the setter drops the prefix.
     */
    private boolean isNativeEngineVirus;

    @Id private long Id;

    // result type
    private int resultType;

    /**
     * cloud security desc
     */
    private String cloudsecurityDesc;

    /**
     * Named the same way as isNativeEngineVirus: it is read through isDeleted and written through
     * setDeleted.
     */
    private boolean isDeleted;

    public long getId() {
        return Id;
    }

    /**
     * This assignment works without "this." only because the field Id and the parameter id differ
     * in case. Java names are case-sensitive, so renaming either to match the other would make the
     * assignment hit the parameter.
     */
    public void setId(long id) {
        Id = id;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getVirusName() {
        return virusName;
    }

    public void setVirusName(String virusName) {
        this.virusName = virusName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public boolean isNativeEngineVirus() {
        return isNativeEngineVirus;
    }

    public void setNativeEngineVirus(boolean isNativeEngineVirus) {
        this.isNativeEngineVirus = isNativeEngineVirus;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getCloudsecurityDesc() {
        return cloudsecurityDesc;
    }

    public void setCloudsecurityDesc(String cloudsecurityDesc) {
        this.cloudsecurityDesc = cloudsecurityDesc;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
