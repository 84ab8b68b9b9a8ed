/*
 * Offers four fixed status strings in MESSAGES. The static block only reads the external storage
 * path and discards it.
 */
package com.ixvenex.antivirus.util;

import android.os.Environment;

public abstract class RootMessages {
    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static final String[] MESSAGES = {
            "Failure", "Success", "Permission denied", "not allowed to su"
    };
}
