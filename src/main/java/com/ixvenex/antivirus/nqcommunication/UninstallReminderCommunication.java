package com.ixvenex.antivirus.nqcommunication;

import android.content.Context;
import android.os.Bundle;

import com.jallaren.library.communication.BaseCommunication;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.util.NQSPFManager;

public class UninstallReminderCommunication extends BaseCommunication {
    /**
     * Flat pairs: each package name is followed by a numeric string, so entries must be added and
     * removed two at a time.
     */
    private static final String[] UNINSTALL_REMINDER_PACKAGES = new String[] {
            "com.cxzh.antivirus", "388",
            "com.cxzh.cooler", "38",
            "com.lxyd.optimization", "112",
            "com.picoo.antivirus", "1",
    };

    @Override
    public void onNeedCommunication() {
        sendRequest();
    }

    @Override
    public void onNotNeedCommunication() {
        setUninstallReminder(mContext, true);
    }

    @Override
    public void onCanNotCommunication() {
        setUninstallReminder(mContext, false);
    }

    @Override
    public String[] getCommunicationPackages() {
        return UNINSTALL_REMINDER_PACKAGES;
    }
    @Override
    public Bundle responseData() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(mType, a_2.getConfigFlag(mContext,
                NQSPFManager.EnumIMConfig.puff_uninstall_remind_switch ,true));
        return bundle;
    }

    @Override
    public void onReceiveResponse(Bundle bundle) {
        // When a_2.getConfigFlag returns false for the switch key, the response is ignored, so a response
        // alone cannot turn the reminder back on.
        if(!a_2.getConfigFlag(mContext,
                NQSPFManager.EnumIMConfig.puff_uninstall_remind_switch ,true)) {
            return;
        }
        // A peer that sends nothing under mType, or no data at all, counts as false, which leaves
        // the reminder enabled; a peer sending true disables it.
        boolean enable = bundle == null || !bundle.getBoolean(mType, false);
        setUninstallReminder(mContext, enable);
    }
    @Override
    public void onReceiveRequest(String fromPkg, Bundle reqData) {
        sendResponse(fromPkg);
    }

    private static void setUninstallReminder(Context context,boolean val){
        a_2.setConfigFlag(context,
                NQSPFManager.EnumIMConfig.puff_uninstall_remind_switch, val);
    }

    /**
     * A timeout is treated the same as being unable to communicate: the switch is written as
     * false.
     */
    @Override
    public void onRequestTimeout() {
        setUninstallReminder(mContext, false);
    }
}
