/*
 * Routes permission and activity results to callbacks stored in two maps keyed by request code. A
 * matching result removes its callback before invoking it, so each callback runs at most once and
 * a repeated code finds nothing. The instance is retained across configuration changes, and both
 * maps are cleared on destroy.
 */
package app.permission.result

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.collection.SimpleArrayMap
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

class PermissionResultFragment : Fragment() {
    @JvmField
    val requestCodeGenerator = AtomicInteger(100)
    @JvmField
    val permissionCallbacks = SimpleArrayMap<Int, (Int, Any?) -> Unit>()
    val activityCallbacks = SimpleArrayMap<Int, (Int, Any?) -> Unit>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        retainInstance = true
    }

    override fun onDestroy() {
        permissionCallbacks.clear()
        activityCallbacks.clear()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // denied is true as soon as any entry is not PERMISSION_GRANTED.
        val denied = grantResults.copyOf().run {
            forEach {
                if (it != PackageManager.PERMISSION_GRANTED)
                    return@run true
            }
            false
        }
        // Result codes: 0 if nothing was denied, -1 if denied and shouldShowRationale returns true
        // for these permissions, otherwise -2.
        val result = if (denied) if (com.nostra13.universalimageloader.core.assist.deque.a_2.shouldShowRationale(this, *permissions)) -1 else -2 else 0
        permissionCallbacks.remove(requestCode)?.invoke(result, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Activity result code and the Intent go to the callback unchanged.
        activityCallbacks.remove(requestCode)?.invoke(resultCode, data)
    }
}
