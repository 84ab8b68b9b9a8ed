package com.jallaren.library.communication;

/**
 * The fields of one "dev_mount" line of the vold configuration: label, mount point, partition and
 * device path. Created empty; the kind argument (5 at the only caller) selects nothing.
 */
public final class MountInfo {
    public String label;
    public String partition;
    public String mountPoint;
    public String devicePath;

    public MountInfo(int kind) {
    }
}
