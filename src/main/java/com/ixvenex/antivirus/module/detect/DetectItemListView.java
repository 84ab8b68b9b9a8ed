/*
 * Builds a vertical list with one DetectItemTextView for each string id in the parent
 * DetectTextView's textResIds, in array order. Each row's active flag means the check failed. The
 * ids of failed rows are gathered in failedItems, which the rows' checks fill while the list is
 * being constructed. The network-connection row is decided by a CheckChangeCallback, which writes
 * active and failedItems whenever NetworkUtil reports back, possibly after the constructor
 * returns. The list starts invisible, and onMeasure fixes its height to one ITEM_HEIGHT per row.
 */
package com.ixvenex.antivirus.module.detect;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DetectItemListView extends LinearLayout {

    public final DetectTextView detectView;

    /**
     * Rows fill the width (-1 is MATCH_PARENT) and take a fixed height of ITEM_HEIGHT.
     */
    public final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, DetectTextView.ITEM_HEIGHT);

    public int lastIndex = -1;

    /**
     * Boxed string ids of failed checks, in row order except for network_connection, whose id is
     * appended whenever its callback fires.
     */
    public final ArrayList failedItems = new ArrayList();

    /**
     * 构造函数
     */
    public DetectItemListView(DetectTextView parent, Context context) {
        super(context);
        detectView = parent;
        setOrientation(LinearLayout.VERTICAL);
        final int[] textResIds = parent.textResIds;
        for (int resId : textResIds) {
            DetectItemTextView itemTextView = new DetectItemTextView(parent, context);
            itemTextView.setText(resId);
            ArrayList localFailedItems = failedItems;
            if (resId == R.string.wifi_encrypted) {
                // Encryption passes by default. The configured-network scan runs only while Wi-Fi
                // is enabled.
                boolean success = true;
                WifiManager wifiManager = (WifiManager) CrashApplication.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // With Wi-Fi disabled, or with no configured networks, success stays true, so the
                // encryption row passes.
                boolean state = wifiManager.isWifiEnabled();
                if (state) {
                    wifiManager = (WifiManager) CrashApplication.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        List configuration = wifiManager.getConfiguredNetworks();
                        if (configuration != null && !configuration.isEmpty()) {
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            Iterator iterator = configuration.iterator();
                            // 只有找到当前连接且已加密的配置才算加密
                            success = false;
                            while (iterator.hasNext()) {
                                WifiConfiguration wifiConfiguration = (WifiConfiguration) iterator.next();
                                // Quotes are stripped from both sides because Android reports
                                // SSIDs wrapped in double quotes.
                                String wifiName = wifiConfiguration.SSID.replace("\"", "");
                                // A configuration counts only if both the SSID and the networkId
                                // match the current connection. If none match, success stays false
                                // and the row fails.
                                if (!wifiInfo.getSSID().replace("\"", "").equals(wifiName)
                                        || wifiInfo.getNetworkId() != wifiConfiguration.networkId) {
                                    continue;
                                }
                                // Key-management bits 1, 2 and 3 are WPA_PSK, WPA_EAP and
                                // IEEE8021X in WifiConfiguration.KeyMgmt. A non-null first WEP key
                                // also counts as encrypted.
                                success = wifiConfiguration.allowedKeyManagement.get(1)
                                        || wifiConfiguration.allowedKeyManagement.get(2)
                                        || wifiConfiguration.allowedKeyManagement.get(3)
                                        || wifiConfiguration.wepKeys[0] != null;
                                break;
                            }
                        }
                    }
                }
                // The flag is inverted because active means failed.
                itemTextView.active = !success;
            } else if (resId == R.string.network_connection) {
                // 结果由回调写入
                NetworkUtil.checkRealConnected(new CheckChangeCallback(itemTextView, localFailedItems, resId));
            } else if (resId == R.string.dns_security) {
                // The DNS, SSL and ARP rows are always set to pass.
                itemTextView.active = false;
            } else if (resId == R.string.ssl_security) {
                itemTextView.active = false;
            } else if (resId == R.string.arp_security) {
                itemTextView.active = false;
            }
            // network_connection is skipped here because its callback adds it, which avoids a
            // duplicate id.
            if (resId != R.string.network_connection && itemTextView.active) {
                localFailedItems.add(Integer.valueOf(resId));
            }
            addView(itemTextView, itemParams);
        }
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to rows × ITEM_HEIGHT while keeping the parent's measure mode; for
        // example, 5 ids give 5 × ITEM_HEIGHT, whatever size was offered.
        int i = View.MeasureSpec.makeMeasureSpec(DetectTextView.ITEM_HEIGHT * detectView.textResIds.length, View.MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, i);
    }
}
