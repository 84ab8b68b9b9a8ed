/*
 * Holds one shared OverlayPermissionHelper, created once when the class loads.
 */
package com.ixvenex.antivirus.permission.overlay;

import intrinsics.KotlinIntrinsics;

public abstract class OverlayPermissionBase extends KotlinIntrinsics {

    public static final OverlayPermissionHelper helper = new OverlayPermissionHelper();

}
