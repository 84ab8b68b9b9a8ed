package com.ixvenex.antivirus.util;

import android.os.Environment;

import com.jallaren.library.communication.CommunicationManager;

import java.io.File;
import java.util.ArrayList;

public final class StorageVolumes {
    public static StorageVolumes instance;
    public CommunicationManager client;
    public final File vold;
    public final ArrayList items;

    /**
     * vold points at etc/vold.fstab under the system root directory. items starts empty.
     */
    public StorageVolumes() {
        String format = Environment.getRootDirectory().getAbsoluteFile() + File.separator;
        this.items = new ArrayList();
        this.vold = new File(format + "etc" + File.separator + "vold.fstab");
    }
}
