package com.ixvenex.antivirus.permission.overlay

import android.app.Activity
import kotlin.jvm.internal.Lambda

/**
 * Function object of one argument that receives the confirming Activity, which it ignores.
 */
internal object OverlayHintOnUserConfirmed1 : Lambda<Unit>(1), Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        // Only touches the hint activity's companion; nothing else runs on confirmation
        OverlayPermissionHintActivity.Companion
    }
}
