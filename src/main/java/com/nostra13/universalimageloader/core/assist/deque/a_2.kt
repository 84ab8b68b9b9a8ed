/*
 * Static helpers for an Android app, all kept in the companion object of an abstract class. They
 * read and write config keys in one shared preference store, and they keep lock-free request
 * counters on AtomicLong that saturate at Long.MAX_VALUE. They also do small character, range and
 * arithmetic checks, and they handle packages, permissions, system properties, file hashing,
 * dialogs and activity launches. Every preference helper goes through getConfigStore, so all of
 * them use the SharedPrefs instance that PreferenceStore hands out. The counter helpers treat
 * Long.MAX_VALUE as an unbounded sentinel and retry compareAndSet until no other thread has
 * changed the value in between. Every activity start in this file goes through one of three
 * wrappers, which log, return early on a null intent and pass the intent to
 * BrandSafetyUtils.detectAdClick before starting it.
 */
package com.nostra13.universalimageloader.core.assist.deque

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.filemanager.ui.ItemClickHandler
import com.appsflyer.AppsFlyerLib
import com.facebook.login.s_2
import com.library.ad.core.AdInfo
import com.ixvenex.antivirus.CrashApplication
import com.ixvenex.antivirus.R
import com.ixvenex.antivirus.fast.AlertWindowPermissionActivity
import com.ixvenex.antivirus.util.CustomDialog
import com.ixvenex.antivirus.util.DialogBuilder
import com.ixvenex.antivirus.util.NQSPFManager.EnumIMConfig
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen
import com.ixvenex.antivirus.util.PopMenuAdapter
import com.ixvenex.antivirus.util.PreferenceStore
import com.ixvenex.antivirus.util.ResultCallback
import com.ixvenex.antivirus.util.SharedPrefs
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.b0_2
import overlay.OverlayPermissionDialog
import permission.PermissionUtils
import checker.PackageChecker
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

abstract class a_2 : ResultCallback {

    companion object {
        /**
         * showListDialog sets this to the dialog it builds, replacing any earlier value.
         */
        @JvmField
        var dialog: CustomDialog? = null

        /**
         * A single-entry array that requestOverlayPermission spreads into the vararg parameters of
         * PermissionUtils.
         */
        @JvmField
        val overlayPermissions = arrayOf("android.permission.SYSTEM_ALERT_WINDOW")

        @JvmField
        var lastTimestamp: Long = 0

        /**
         * Nineteen durations in milliseconds, in ascending order from five minutes to 365 days.
         * Each one is computed in Long arithmetic because the larger values do not fit in an Int,
         * e.g. 365L*24*60*60*1000 = 31,536,000,000, which is above Int.MAX_VALUE.
         */
        @JvmField
        val sessionQuantaIntervals = longArrayOf(
            5L * 60 * 1000, // 5 minutes
            15L * 60 * 1000, // 15 minutes
            30L * 60 * 1000, // 30 minutes
            60L * 60 * 1000, // 1 hour
            6L * 60 * 60 * 1000, // 6 hours
            12L * 60 * 60 * 1000, // 12 hours
            24L * 60 * 60 * 1000, // 24 hours
            2L * 24 * 60 * 60 * 1000, // 2 day
            3L * 24 * 60 * 60 * 1000, // 3 days
            7L * 24 * 60 * 60 * 1000, // 7 days
            14L * 24 * 60 * 60 * 1000, // 14 days
            21L * 24 * 60 * 60 * 1000, // 21 days
            28L * 24 * 60 * 60 * 1000, // 28 days
            60L * 24 * 60 * 60 * 1000, // 60 days
            90L * 24 * 60 * 60 * 1000, // 90 days
            120L * 24 * 60 * 60 * 1000, // 120 days
            150L * 24 * 60 * 60 * 1000, // 150 days
            180L * 24 * 60 * 60 * 1000, // 180 days
            365L * 24 * 60 * 60 * 1000 // 365 days
        )

        /**
         * Rethrows only VirtualMachineError (such as OutOfMemoryError), ThreadDeath and
         * LinkageError. Any other throwable returns normally, so a catch block can call this first
         * and then handle the rest.
         */
        @JvmStatic
        fun rethrowIfFatal(t: Throwable) {
            when (t) {
                is VirtualMachineError -> {
                    throw t
                }
                is ThreadDeath -> {
                    throw t
                }

                is LinkageError -> {
                    throw t
                }
            }
        }

        /**
         * The key is the enum, and the write goes to the same store that getConfigFlag reads.
         */
        @JvmStatic
        fun setConfigFlag(context: Context, key: EnumIMConfig, value: Boolean) {
            val config = getConfigStore(context)
            config.putBoolean(key, value)
        }

        /** Replaces the stored set; a null or empty set only clears it. */
        @JvmStatic
        fun setConfigSet(context: Context, key: EnumIMConfig, values: HashSet<String>?) {
            // The old entry is removed and applied before the new set is written, so new values
            // never merge with old ones; the preference key is the enum's toString().
            var config = getConfigStore(context)
            val edit = config.prefs.edit()
            edit.remove(key.toString())
            edit.apply()

            // Because of this guard, a null or empty set leaves the key absent, not stored as an
            // empty set.
            if (values != null && values.size > 0) {
                // Fetches the store again and opens a fresh editor, since the first editor has
                // already been applied.
                config = getConfigStore(context)
                val edit2 = config.prefs.edit()
                edit2.putStringSet(key.toString(), values)
                edit2.apply()
            }
        }

        /**
         * defaultValue is returned only when the key is absent.
         */
        @JvmStatic
        fun getConfigFlag(context: Context, key: EnumIMConfig, defaultValue: Boolean): Boolean {
            val config = getConfigStore(context)
            return config.getBoolean(key, defaultValue)
        }

        /**
         * Returns the size in bytes of the package's public APK file at publicSourceDir, which
         * excludes data and cache. Returns 0 when the package is not installed.
         */
        @JvmStatic
        fun getPackageSize(context: Context, packageName: String): Long {
            val packageInfo: PackageInfo
            val pm: PackageManager = context.getPackageManager()
            try {
                packageInfo = pm.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return 0
            }

            // apk安装包路径
            val file = File(packageInfo.applicationInfo!!.publicSourceDir)
            // File.length() returns 0 if the file is missing or unreadable.
            return file.length()
        }

        /**
         * Returns 0 when the key is absent.
         */
        @JvmStatic
        fun getConfigLong(context: Context, key: EnumIMConfig): Long {
            return getConfigStore(context).getLong(key, 0)
        }

        /**
         * Every config read and write in this object goes through here.
         */
        @JvmStatic
        fun getConfigStore(context: Context): SharedPrefs {
            val instance: PreferenceStore = PreferenceStore.getInstance(context)
            return instance.imConfigPrefs
        }

        /**
         * Counts both Java whitespace and Unicode space characters, so U+00A0 (no-break space)
         * matches: isSpaceChar is true for it even though isWhitespace is false.
         */
        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Compares the uppercase forms first, then the lowercase forms of those uppercase forms.
         * The second test catches pairs such as 'k' and the Kelvin sign U+212A: their uppercase
         * forms differ ('K' versus U+212A), but both lowercase to 'k'.
         */
        @JvmStatic
        fun equalsIgnoreCaseChar(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) return true
            if (!ignoreCase) return false

            val aC1 = Character.toUpperCase(c1)
            val aC2 = Character.toUpperCase(c2)
            return aC1 == aC2 || Character.toLowerCase(aC1) == Character.toLowerCase(aC2)
        }

        /**
         * toIndex is exclusive, so toIndex == size passes and only a larger value throws.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Accepts 2 through 36, the same bounds as Character.MIN_RADIX and Character.MAX_RADIX.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (radix !in IntRange(2, 36)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        /**
         * Adds requested and returns the value from before the add. Example: current 5, requested
         * 3 stores 8 and returns 5. A value already at Long.MAX_VALUE is left unchanged, and a sum
         * that overflows is clamped by addCapped. If another thread changes the value between get
         * and compareAndSet, the loop retries.
         */
        @JvmStatic
        fun getAndAddCapped(current: AtomicLong, requested: Long): Long {
            while (true) {
                val r = current.get()
                if (r == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val u: Long = addCapped(r, requested)
                if (current.compareAndSet(r, u)) {
                    return r
                }
            }
        }

        /**
         * Works like getAndAddCapped, but Long.MIN_VALUE is also a sentinel: it is never modified
         * and is returned as it is.
         */
        @JvmStatic
        fun getAndAddCappedMin(current: AtomicLong, requested: Long): Long {
            while (true) {
                val r = current.get()
                if (r == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (r == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val u: Long = addCapped(r, requested)
                if (current.compareAndSet(r, u)) {
                    return r
                }
            }
        }

        /**
         * Subtracts n emitted items from the outstanding request count, and leaves Long.MAX_VALUE
         * (unbounded) untouched. If the result would go below zero, the error goes to
         * RxJavaPlugins.onError and 0 is stored. Example: current 2, n 5 gives -3, which is
         * reported and then stored as 0.
         */
        @JvmStatic
        fun produced(requested: AtomicLong, n: Long) {
            while (true) {
                val current = requested.get()
                if (current == Long.MAX_VALUE) {
                    break
                }
                var update = current - n
                if (update < 0) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0
                }
                if (requested.compareAndSet(current, update)) {
                    break
                }
            }
        }

        /**
         * Same subtraction as produced, but returns the new count. Long.MIN_VALUE and
         * Long.MAX_VALUE are returned without being changed.
         */
        @JvmStatic
        fun producedAndGet(requested: AtomicLong, n: Long): Long {
            while (true) {
                val current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                var update = current - n
                if (update < 0) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0
                }
                if (requested.compareAndSet(current, update)) {
                    return update
                }
            }
        }

        /**
         * Adds two [Long] values and clamps the result of the addition at [Long.MAX_VALUE].
         *
         * See also [getAndAddCapped].
         */
        @JvmStatic
        inline fun addCapped(value: Long, delta: Long): Long {
            // Any negative sum is returned as Long.MAX_VALUE. Example: (Long.MAX_VALUE - 1) + 5
            // wraps to a negative number and comes back as Long.MAX_VALUE.
            val result = value + delta
            return if (result < 0) Long.MAX_VALUE else result
        }

        /**
         * Sends an AppsFlyer "af_ad_click" event whose only value is the ad type. A null adInfo
         * throws inside the try, and the exception is swallowed, so nothing is sent.
         */
        @JvmStatic
        fun logAdClick(adInfo: AdInfo?) {
            try {
                val eventValue: MutableMap<String, Any?> = HashMap()
                eventValue["af_adrev_ad_type"] = adInfo!!.adType
                AppsFlyerLib.getInstance().logEvent(CrashApplication.instance, "af_ad_click", eventValue)
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * Same as logAdClick, but the event name is "af_ad_view".
         */
        @JvmStatic
        fun logAdView(adInfo: AdInfo?) {
            try {
                val eventValue: MutableMap<String, Any?> = HashMap()
                eventValue["af_adrev_ad_type"] = adInfo!!.adType
                AppsFlyerLib.getInstance().logEvent(CrashApplication.instance, "af_ad_view", eventValue)
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * Builds start until endExclusive. Example: (0, 3) gives 0..2, and (5, 5) gives the empty
         * 5..4. Int.MIN_VALUE is handled on its own because subtracting 1 from it would wrap to
         * Int.MAX_VALUE.
         */
        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): IntRange {
            return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
        }

        /**
         * A negative size fails with IllegalArgumentException before any allocation.
         */
        @JvmStatic
        fun arrayOfNulls(size: Int): Array<Any?> {
            require(size >= 0) { "capacity must be non-negative." }
            // The fully qualified name calls the standard-library function; without it, the call
            // would resolve to this companion method and recurse.
            return kotlin.arrayOfNulls<Any?>(size)
        }

        /**
         * Writes two lowercase hex digits per byte. With %02x a negative Byte is printed unsigned,
         * so -1 becomes "ff" and {1, -1} becomes "01ff".
         */
        @JvmStatic
        fun toHex(ByteArray: ByteArray): String {
            val sb = java.lang.StringBuilder()
            for (i in 0 until ByteArray.size) {
                sb.append(java.lang.String.format("%02x", ByteArray[i]))
            }
            return sb.toString()
        }

        /**
         * Streams the file into a SHA-1 digest in 20,480-byte chunks and returns 40 lowercase hex
         * characters. A failure while hashing is printed and null is returned. A missing file
         * throws from the FileInputStream constructor, which sits outside the try.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun sha1OfFile(path: String?): String? {
            val file = File(path)
            var inputStream: FileInputStream? = null
            inputStream = FileInputStream(file)
            try {
                val digest = MessageDigest.getInstance("SHA-1")
                var len: Int
                val buffer = ByteArray(20480)
                // read returns -1 at end of stream, which ends the loop; each update covers only
                // the len bytes that were actually read.
                while (inputStream.read(buffer).also { len = it } > 0) {
                    digest.update(buffer, 0, len)
                }
                return toHex(digest.digest())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on every path once the stream has been opened, including the null-return
                // path.
                inputStream.close()
            }
            return null
        }

        /**
         * Returns true in three cases: ShowFirstPage is stored as false, s_2.B(context) is
         * positive, or the stored value b is non-zero and differs from the installed versionCode.
         * Each true path first calls s_2.Z with overwrithinstall.
         */
        @JvmStatic
        fun isOverwriteInstall(context: Context): Boolean {
            // 已存在首页配置且其值为 false 时视为覆盖安装
            val showFirstPage = EnumIMConfig.ShowFirstPage
            // The contains check tells an absent key apart from one stored as true: with the
            // default of true, both would otherwise read as true. Only a key that is present and
            // set to false counts.
            val isUpgradePromptShown = getConfigStore(context).prefs.contains(showFirstPage.toString()) &&
                    !getConfigFlag(context, showFirstPage, true)
            if (isUpgradePromptShown) {
                s_2.Z(
                    context,
                    EnumJallaRen.overwrithinstall,
                    true
                )
                return true
            }

            // 获取保存的版本号和当前版本号
            val s = s_2.B(context)
            val c = EnumJallaRen.currentversioncode
            val b = s_2.D(context)
                .getInt(0, c)

            // Reads versionCode for a fixed package name and falls back to 0 if that package is
            // not found.
            val versionCode = try {
                context.packageManager.getPackageInfo("com.ixvenex.antivirus", 0).versionCode
            } catch (na: PackageManager.NameNotFoundException) {
                na.printStackTrace()
                0
            }
            // Trace of the else branch with s = 0: b = 0 gives false; b = 40 with versionCode 42
            // makes the putInt call with oldversionCode and returns true; b = 42 with versionCode
            // 42 gives false.
            return if (s > 0) {
                // The putInt call with oldversionCode happens only when the installed versionCode
                // is greater than b, never when it is lower.
                if (b != 0 && versionCode > b) {
                    val c = EnumJallaRen.oldversionCode
                    s_2.D(context)
                        .putInt(b, c)
                }
                s_2.Z(context, EnumJallaRen.overwrithinstall, true)
                true // 覆盖安装
            } else {
                // A zero b gives false here, even if the installed versionCode is non-zero.
                if (b == 0) {
                    false
                } else if (versionCode != b) { //版本号不同
                    if (versionCode > b) {
                        val c = EnumJallaRen.oldversionCode
                        s_2.D(context)
                            .putInt(b, c)
                    }
                    s_2.Z(context, EnumJallaRen.overwrithinstall, true)
                    true
                } else {
                    false
                }
            }
        }

        /**
         * 获取所有已安装的应用程序
         *
         * @return
         */
        @JvmStatic
        fun getInstalledPackages(context: Context): List<PackageInfo> {
            // Starts as an empty list, so a failed query returns empty instead of throwing.
            var packages : List<PackageInfo> = arrayListOf()
            try {
                packages = context.packageManager.getInstalledPackages(0)
            }catch(e:java.lang.Exception){
                e.printStackTrace()
            }
            return packages
        }

        /**
         * Removes key from a context made of one element. A matching key leaves an empty context;
         * any other key returns the element unchanged.
         */
        @JvmStatic
        fun minusKey(left: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if(left.key == key) EmptyCoroutineContext else left
        }

        /**
         * A single element answers a lookup only for its own key.
         */
        @JvmStatic
        fun getOrNull(thiz : CoroutineContext.Element, key : CoroutineContext.Key<*>) : CoroutineContext.Element? =
            if (thiz.key == key) thiz else null

        /**
         * Checks against the application context held in CrashApplication.instance. Every
         * permission must be granted, so an empty argument list returns true.
         */
        @JvmStatic
        fun hasPermissions(vararg perms: String): Boolean {
            for (perm in perms) {
                if (PermissionChecker.checkSelfPermission(CrashApplication.instance, perm) != PermissionChecker.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * Returns true as soon as any permission needs a rationale; an empty argument list returns
         * false.
         */
        @JvmStatic
        fun shouldShowRationale(fragment: Fragment, vararg perms: String): Boolean {
            for (perm in perms) {
                if (fragment.shouldShowRequestPermissionRationale(perm)) {
                    return true
                }
            }
            return false
        }

        // 如果是特殊 ROM 就返回 true
        @JvmStatic
        fun isSpecialRom(): Boolean {
            // 小米原生 Android
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                // Checks run in order and return on the first match. Up to seven of them start a
                // getprop process through getSystemProperty. A failed read gives null, which
                // TextUtils.isEmpty treats as empty, so that check falls through.
                return true
            }

            // 华为原生 Android
            if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                return true
            }

            // 魅族原生 Android
            val miDeviceName = getSystemProperty("ro.build.display.id")
            // The value is uppercased with the default locale before the substring test, so the
            // match ignores case; orEmpty only satisfies the compiler after the emptiness test.
            if (!TextUtils.isEmpty(miDeviceName) && miDeviceName.orEmpty().uppercase(Locale.getDefault()).contains("FLYME")) {
                return true
            }

            // 360 原生 Android
            val androidManufacturer = android.os.Build.MANUFACTURER
            if (!TextUtils.isEmpty(androidManufacturer) && androidManufacturer.orEmpty().uppercase(Locale.getDefault()).contains("QIKU")) {
                return true
            }

            // OPPO 原生 Android
            if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                return true
            }

            // VIVO 原生 Android
            if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
                return true
            }

            // 乐视原生 Android
            if (!TextUtils.isEmpty(getSystemProperty("ro.letv.eui"))) {
                return true
            }

            // 努比亚原生 Android
            val fingerPrint = android.os.Build.FINGERPRINT
            // && binds tighter than ||, so each emptiness test guards only its own group. A match
            // in either the manufacturer or the fingerprint is enough.
            if (!TextUtils.isEmpty(androidManufacturer) && (androidManufacturer.orEmpty().lowercase(Locale.getDefault()).contains("nubia") || androidManufacturer.orEmpty().lowercase(Locale.getDefault()).contains("zte")) || !TextUtils.isEmpty(fingerPrint) && (fingerPrint.orEmpty().lowercase(Locale.getDefault()).contains("nubia") || fingerPrint.orEmpty().lowercase(Locale.getDefault()).contains("zte"))) {
                return true
            }

            // 联想原生 Android
            if (!TextUtils.isEmpty(getSystemProperty("ro.lenovo.lvp.version"))) {
                return true
            }
            // This is the last check: false is returned only when the model and the fingerprint
            // both lack the substring.
            val model = android.os.Build.MODEL
            return !TextUtils.isEmpty(model) && model.orEmpty().lowercase(Locale.getDefault()).contains("coolpad") ||
                    !TextUtils.isEmpty(fingerPrint) && fingerPrint.orEmpty().lowercase(Locale.getDefault()).contains("coolpad")
        }

        /**
         * Runs "getprop <name>" as a child process and returns the first line it prints, or null
         * if it prints nothing. An IOException is logged and null is returned.
         */
        @JvmStatic
        fun getSystemProperty(propName: String): String? {
            val line: String?
            var input: BufferedReader? = null
            try {
                val p = Runtime.getRuntime().exec("getprop $propName")
                input = BufferedReader(InputStreamReader(p.inputStream), 1024)
                line = input.readLine()
                input.close()
            } catch (ex: IOException) {
                Log.e("RomUtils", "Unable to read sysprop $propName", ex)
                return null
            } finally {
                // Closes the reader when readLine threw before the close inside the try; when exec
                // itself threw, input is still null.
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        Log.e("RomUtils", "Exception while closing InputStream", e)
                    }
                }
            }
            return line
        }

        /**
         * Loads the drawable from the view's own resources with the theme-less getDrawable(int).
         */
        @JvmStatic
        fun setBackgroundResource(view: View, resid: Int) {
            view.background = view.resources.getDrawable(resid)
        }

        /**
         * Tries three ways in turn. If the permission is already granted, or the app can already
         * draw overlays, it sends a local broadcast and finishes. If a rationale is due, it shows
         * OverlayPermissionDialog. Otherwise it opens the system overlay settings for this
         * package.
         */
        @JvmStatic
        fun requestOverlayPermission(activity: AlertWindowPermissionActivity) {
            val permissions = overlayPermissions
            val allGranted = PermissionUtils.hasPermissions(activity, *permissions)
            if (allGranted || Settings.canDrawOverlays(activity)) {
                // The broadcast is local to this process, and the intent is restricted by
                // setPackage; the activity finishes only after the broadcast is sent.
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(Intent("get_alert_window_permission_action").setPackage("com.ixvenex.antivirus"))
                activity.finish()
            } else if (PermissionUtils.shouldShowRationale(activity, *permissions)) {
                val permissionDialog = OverlayPermissionDialog(activity, 0)
                permissionDialog.show()
            } else {
                // Opens the overlay settings screen with request code 0, through the ad-click
                // wrapper.
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)).also { itZ ->
                    safedkComponentActivityStartActivityForResult(
                        activity,
                        itZ,
                        0
                    )
                }
            }
        }

        /**
         * fromIndex is inclusive and toIndex is exclusive. fromIndex >= toIndex does nothing, and
         * an index out of bounds throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun fillNulls(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Returns the result of File.delete() only for a non-empty path to a file that exists.
         * PackageChecker.onFileDeleted is called even when the delete returns false. Any exception
         * is swallowed and gives false.
         */
        @JvmStatic
        fun deleteFile(context: Context, path: String): Boolean {
            try {
                if (!TextUtils.isEmpty(path)) {
                    val f = java.io.File(path)
                    if (f.exists()) {
                        val delete = f.delete()
                        PackageChecker.onFileDeleted(context, path)

                        return delete
                    }
                }
            } catch (e: java.lang.Exception) {
            }
            return false
        }

        /**
         * Stops with a toast when b0_2.A(context) returns false. Otherwise it opens the store
         * listing: in the store app if that app is installed and enabled, or else as a web URL.
         */
        @JvmStatic
        fun openAppStore(context: Context, packageName: String, googleReferrer: String) {
            if (!b0_2.A(context)) {
                try {
                    Toast.makeText(context, R.string.more_no_network_for_downloading, Toast.LENGTH_SHORT).show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
                return
            }
            // googleAppsInstalled stays false if the store package is missing, and also if it
            // exists but is disabled.
            var googleAppsInstalled = false
            try {
                try {
                    context.packageManager.getPackageInfo("com.android.vending", 0)
                        .also { googleAppsInstalled = it.applicationInfo!!.enabled }
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
                if (googleAppsInstalled) {
                    val marketUri: Uri = Uri.parse("market://details?id=$packageName$googleReferrer")
                    val intent = Intent(Intent.ACTION_VIEW, marketUri)
                    var resolveInfos = context.packageManager.queryIntentActivities(intent, 0)
                    // Every resolve entry from the store package starts the activity, with the
                    // class set to that entry. If no entry matches, nothing starts and no toast is
                    // shown.
                    resolveInfos.indices.forEach {
                        if (resolveInfos[it].activityInfo.packageName == "com.android.vending") {
                            intent.setClassName("com.android.vending", resolveInfos[it].activityInfo.name)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            safedkContextStartActivity(
                                context.applicationContext,
                                intent
                            )
                        }
                    }
                } else {
                    // Web fallback. The same id and referrer concatenation is used on the https
                    // store URL.
                    val referrer: String = "https://play.google.com/store/apps/details?id=" + packageName + googleReferrer
                    try {
                        val marketWebUri: Uri = Uri.parse(referrer)
                        val marketWebIntent = Intent(Intent.ACTION_VIEW, marketWebUri)
                        marketWebIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                        safedkContextStartActivity(context, marketWebIntent)
                    } catch (ex: Exception) {
                        Toast.makeText(context, R.string.more_could_not_find_webview, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (ex: Exception) {
                Toast.makeText(context, R.string.more_could_not_find_webview, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Formats the current time as year, month and day with literal CJK separators in the
         * default locale, then logs it under "GA_AD". Both format calls use the same timestamp, so
         * the logged value is the returned value.
         */
        @JvmStatic
        fun getDateString(): String? {
            val time = System.currentTimeMillis()
            val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            Log.e("GA_AD",format.format(time))
            return format.format(time)
        }

        /**
         * Maps the default locale's language code to a fixed numeric string, case-insensitively.
         * Any unlisted language falls back to "1", the same value as "en".
         */
        @JvmStatic
        fun getLanguageCode(): String? {
            val localeLanguage = Locale.getDefault().language
            return when {
                localeLanguage.equals("en", ignoreCase = true) -> {
                    "1"
                }
                localeLanguage.equals("ar", ignoreCase = true) -> {
                    "37"
                }
                localeLanguage.equals("ru", ignoreCase = true) -> {
                    "16"
                }
                localeLanguage.equals("es", ignoreCase = true) -> {
                    "4"
                }
                localeLanguage.equals("pt", ignoreCase = true) -> {
                    "76"
                }
                localeLanguage.equals("th", ignoreCase = true) -> {
                    "33"
                }
                // Both codes are checked because Java's Locale has long reported Indonesian as
                // "in" instead of "id".
                localeLanguage.equals("in", ignoreCase = true) || localeLanguage.equals("id", ignoreCase = true) -> {
                    "59"
                }
                localeLanguage.equals("ja", ignoreCase = true) -> {
                    "32"
                }
                localeLanguage.equals("ko", ignoreCase = true) -> {
                    "65"
                }
                localeLanguage.equals("fr", ignoreCase = true) -> {
                    "2"
                }
                localeLanguage.equals("de", ignoreCase = true) -> {
                    "3"
                }
                localeLanguage.equals("it", ignoreCase = true) -> {
                    "5"
                }
                else -> {
                    "1"
                }
            }
        }

        /**
         * Returns false only when the package manager throws NameNotFoundException.
         */
        @JvmStatic
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                val pi: PackageInfo? = context.getPackageManager().getPackageInfo(packageName, 0)
                pi != null
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Does nothing if action is 0 or the package is not installed. Otherwise it starts the
         * system uninstall screen for packageName from currentActivity. context is used only for
         * the package lookup.
         */
        @JvmStatic
        fun uninstallPackage(action: Int, packageName: String, context: Context, currentActivity: Activity) {
            if(action ==0 )
                return
            val packageManager: PackageManager = context.getPackageManager()
            try {
                packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                return
            }
            try {
                val packageUri = Uri.fromParts("package", packageName, null)
                val deleteIntent: Intent = Intent(Intent.ACTION_DELETE, packageUri)
                // NEW_TASK and EXCLUDE_FROM_RECENTS are both added before the start through the
                // ad-click wrapper; a failure to start is printed, not thrown.
                deleteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                deleteIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                safedkActivityStartActivity(
                    currentActivity,
                    deleteIntent
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Multiplies two longs and clamps on overflow. If both values are in [0, 2^31), the
         * product is below 2^62 and cannot overflow, so the division check is skipped. Otherwise
         * result / a != b detects overflow. The pair a = -1, b = Long.MIN_VALUE needs its own test
         * because MIN_VALUE / -1 wraps back to MIN_VALUE. The sign comes from a xor b: for
         * example, 2^32 * 2^32 gives Long.MAX_VALUE, and -1 * MIN_VALUE also gives Long.MAX_VALUE.
         */
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val result = a * b
            if ((a or b).ushr(31) != 0L) {
                if (a != 0L && (result / a != b || (a == -1L && b == Long.MIN_VALUE))) {
                    return if ((a xor b) < 0) Long.MIN_VALUE else Long.MAX_VALUE
                }
            }
            return result
        }

        /**
         * Uses TimeUnit.convert, which truncates toward zero and saturates at the Long bounds.
         * Example: 1500 milliseconds converted to seconds is 1.
         */
        @JvmStatic
        fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        /**
         * Shows the strings in a cancelable list dialog, using PopMenuAdapter and the given click
         * handler. Ten or more items switch the dialog to full height, and the created dialog is
         * kept in the companion's dialog field.
         */
        @JvmStatic
        fun showListDialog(activity: Activity, strings: Array<String?>?, onItemClickListener: ItemClickHandler?) {
            val adapter = PopMenuAdapter(
                activity,
                R.layout.simple_list_item,
                strings
            )
            val view = activity.layoutInflater.inflate(R.layout.action_more_list, null)
            val listView: ListView = view.findViewById(R.id.listView)!!
            listView.setAdapter(adapter)
            listView.setOnItemClickListener(onItemClickListener)
            val b: DialogBuilder = DialogBuilder(activity)
            b.useContentView = true
            b.cancelable = true
            if (strings!!.size >= 10) {
                b.fullHeight = true
            }
            b.customView = view
            dialog = b.create()
            dialog!!.show()
        }

        @JvmStatic
        fun safedkActivityStartActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.nostra13.universalimageloader")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun safedkComponentActivityStartActivityForResult(
            receiver: ComponentActivity,
            intent: Intent?,
            code: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.nostra13.universalimageloader")
            receiver.startActivityForResult(intent, code)
        }

        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.nostra13.universalimageloader")
            context.startActivity(intent)
        }

    }

}
