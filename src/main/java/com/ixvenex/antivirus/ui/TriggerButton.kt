/*
 * An ImageView whose clicks go to an AnimationEndListener built from INITIAL_STATE, the context
 * and this view. Each time its window gains focus, it checks the active network: if connected, the
 * view is shown and refreshTask.b receives 1000L; otherwise the view is GONE. On detach, the
 * Runnable held in refreshTask.e is removed from the View held in refreshTask.a.
 */
package com.ixvenex.antivirus.ui

import android.content.Context
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.facebook.d_2
import com.ixvenex.antivirus.CrashApplication
import listener.AnimationEndListener

class TriggerButton(context: Context, attr: AttributeSet?) : ImageView(context, attr) {

    val refreshTask = d_2(this)

    init {
        setOnClickListener(AnimationEndListener(INITIAL_STATE, context, this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (refreshTask.a as View).removeCallbacks(refreshTask.e as Runnable)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing focus changes nothing; visibility keeps its last value.
        if (hasWindowFocus) {
            val manager = CrashApplication.instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = manager.activeNetworkInfo
            // No active network counts as disconnected.
            if (network?.isConnected == true) {
                visibility = View.VISIBLE
                refreshTask.b(1000L)
            } else
                visibility = View.GONE
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
