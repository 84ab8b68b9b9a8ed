/*
 * LitePal model holding a Wi-Fi network's SSID with an integer id; extending DataSupport lets
 * instances be saved and queried as rows.
 */
package com.ixvenex.antivirus.bean;

import org.litepal.crud.DataSupport;

public class WifiInfoBean extends DataSupport {
    private int id;
    private String SSID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

}
