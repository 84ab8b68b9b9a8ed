/*
 * Shows a bottom-anchored dialog hinting at the overlay permission, built on BaseDialogActivity's
 * hooks: a slide animation, 0.6 dim, bottom gravity and a 5000 ms auto-finish delay.
 * createContentView builds a FrameLayout root holding the inflated hint, which has a tinted close
 * button and the app icon beside the text. A hand image is added at the bottom-end corner. The
 * root and the close button each get an OverlayHintClickListener built from this activity, with 0
 * and 1 respectively.
 */
package com.ixvenex.antivirus.permission.overlay

import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.ixvenex.antivirus.R
import com.ixvenex.antivirus.util.DensityUtil
import java.util.concurrent.TimeUnit

class OverlayPermissionHintActivity : BaseDialogActivity() {
    override fun getAnimationStyle() = R.style.SlideBottom_Animation
    override fun getDimAmount() = 0.6f
    override fun getGravity() = Gravity.BOTTOM
    override fun getAutoFinishDelay() = TimeUnit.SECONDS.toMillis(5)

    override fun createContentView(): FrameLayout {
        // The app icon is loaded once here and later given bounds so it can serve as a compound
        // drawable.
        val icon = applicationInfo.loadIcon(packageManager)
        return FrameLayout(this).also {
            it.setOnClickListener(OverlayHintClickListener(this, 0))
            val contentView = layoutInflater.inflate(R.layout.activity_overlay_operation_hint, it, false)

            ContextCompat.getDrawable(it.context, R.drawable.close_pro_grey)?.let { d ->
                val drawable = DrawableCompat.wrap(d)
                // White with alpha 160 of 255, a partly transparent white tint on the close icon.
                DrawableCompat.setTint(drawable, ColorUtils.setAlphaComponent(Color.WHITE, 160))
                contentView.findViewById<ImageView>(R.id.close_button)!!.let { dismissBtn ->
                    dismissBtn.setImageDrawable(drawable)
                    dismissBtn.setOnClickListener(OverlayHintClickListener(this, 1))
                }
            }

            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to a
            // 40 dp square.
            contentView.findViewById<TextView>(R.id.content_view)!!.let { content ->
                DensityUtil.dpToPx(40f).also { size ->
                    icon.setBounds(0, 0, size, size)
                }
                content.setCompoundDrawables(icon, null, null, null)
                content.setBackgroundColor(Color.WHITE)
            }

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            FrameLayout.LayoutParams(-1, -2).also { lp ->
                lp.gravity = Gravity.BOTTOM

                windowManager.defaultDisplay.let { display ->
                    val size = Point()
                    val realSize = Point()
                    display.getSize(size)
                    display.getRealSize(realSize)
                    // A real display height that differs from the usable height means a navigation
                    // bar takes space. The margin then comes from the system navigation_bar_height
                    // dimen, not from that difference; if the dimen is missing or the heights
                    // match, it is DEFAULT_MARGIN (0).
                    lp.bottomMargin = if (realSize.y != size.y) {
                        val res = resources
                        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                        if (resourceId > 0)
                            res.getDimensionPixelSize(resourceId)
                        else
                            DEFAULT_MARGIN
                    } else
                        DEFAULT_MARGIN
                }
                it.addView(contentView, lp)
            }

            // Added after the content, so the hand image is drawn above it at its natural size.
            ImageView(it.context).also { icon ->
                icon.setImageResource(R.drawable.icon_usage_stats_hint_hand)
                FrameLayout.LayoutParams(-2, -2).also { lp ->
                    lp.gravity = Gravity.END or Gravity.BOTTOM
                    it.addView(icon, lp)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MARGIN = 0
    }
}
