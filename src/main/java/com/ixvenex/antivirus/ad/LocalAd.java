/*
 * Plain mutable record that pairs a package-name string with an int level. The constructor and
 * setters store values without checks, so a null name or any level is kept as given.
 */
package com.ixvenex.antivirus.ad;

public class LocalAd {
    private String paceageName;
    private int level;

    public LocalAd(String packageName,int level){
        super();
        this.paceageName=packageName;
        this.level=level;
    }

    public int getLevel() {
        return level;
    }

    public String getPaceageName() {
        return paceageName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPaceageName(String paceageName) {
        this.paceageName = paceageName;
    }
}
