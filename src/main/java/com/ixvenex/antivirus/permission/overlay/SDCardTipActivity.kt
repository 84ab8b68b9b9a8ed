/*
 * Shows a full-height, bottom-anchored dialog that inflates the SD-card tip layout. It uses the
 * same slide animation and 0.6 dim as the overlay hint but auto-finishes after 10 seconds.
 */
package com.ixvenex.antivirus.permission.overlay

import android.view.Gravity
import android.widget.FrameLayout
import com.ixvenex.antivirus.R
import java.util.concurrent.TimeUnit

class SDCardTipActivity : BaseDialogActivity() {
    override fun getAnimationStyle() = R.style.SlideBottom_Animation
    override fun getDimAmount() = 0.6f
    override fun getGravity() = Gravity.BOTTOM
    override fun isFullHeight() = true
    override fun getAutoFinishDelay() = TimeUnit.SECONDS.toMillis(10)

    override fun createContentView(): FrameLayout {
        return FrameLayout(this).also {
            // The root's click listener is built from this activity and 1.
            it.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 1))
            val contentView = layoutInflater.inflate(R.layout.activity_sdcardtip, it, false)
            // The tip layout fills the root in both directions.
            it.addView(contentView, FrameLayout.LayoutParams(-1, -1))
        }
    }

    companion object {
        const val DEFAULT_MARGIN = 0
    }
}
