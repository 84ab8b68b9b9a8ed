/*
 * Unrelated helpers. One gives the reason a view is hidden, and several read and write nullable
 * Parcelables as an int flag followed by the payload. One keeps a lazily filled
 * notification-channel table, one scores runs in a ByteMatrix, and two convert collections to
 * arrays while tolerating a size that changes during the copy. channelInfos is shared state:
 * getChannelId fills it on API 26 and above through createNotificationChannels, which also
 * registers every entry with NotificationManager.
 */
package app.share.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.facebook.internal.u0_2
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.ixvenex.antivirus.CrashApplication
import com.ixvenex.antivirus.R
import notification.NotificationChannelInfo
import org.json.JSONException
import java.util.ArrayList
import java.util.HashMap

object ShareUtils {
    /**
     * A zero-length result shared by every empty conversion; with no slots, reusing one instance
     * exposes nothing between callers.
     */
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)
    /**
     * Maps a type key such as "SCHEDULED_SCAN" to a channel id and name; null until
     * createNotificationChannels first runs.
     */
    var channelInfos: HashMap<String, NotificationChannelInfo>? = null

    /**
     * Checks only this view's own state, in the order attachment, visibility, then alpha;
     * ancestors are not examined, and null means none of these checks hides it.
     */
    fun View.getInvisibleReason(): String? {
        if (!isAttachedToWindow)
            return "notAttached"
        else {
            when (visibility) {
                View.GONE -> return "viewGone"
                View.INVISIBLE -> return "viewInvisible"
                View.VISIBLE -> {
                    if (alpha == 0f)
                        return "viewAlphaZero"
                }
                else -> return "viewNotVisible"
            }
        }
        return null
    }

    /**
     * Reads the flag written by writeNullableParcelable or writeParcelableOrNull; nonzero means
     * the creator's payload follows, 0 returns null without reading further.
     */
    fun Parcel.readNullableParcelable(creator: Parcelable.Creator<*>): Any? {
        return if (readInt() != 0)
            creator.createFromParcel(this)
        else
            null
    }

    fun Parcel.readNullableCreator(creator: Parcelable.Creator<*>): Any? {
        return if (readInt() != 0)
            creator.createFromParcel(this)
        else
            null
    }

    /**
     * Writes 1 then the payload, or 0 alone, so the reader learns about null before it touches the
     * creator; writeParcelableOrNull writes the same layout.
     */
    fun Parcel.writeNullableParcelable(parcelable: Parcelable?, flags: Int) {
        if (parcelable != null) {
            writeInt(1)
            parcelable.writeToParcel(this, flags)
        } else
            writeInt(0)
    }

    @JvmStatic
    fun getChannelId(type: String): String? {
        // Builds the map lazily on API 26+ only. On older APIs, an unfilled map gives null.
        if (channelInfos == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels(CrashApplication.instance)
        }
        // The return inside run exits getChannelId itself; an unknown type, or a map that is still
        // null, gives null.
        return channelInfos?.run {
            return if (containsKey(type))
                get(type)!!.id
            else
                null
        }
    }

    @JvmStatic
    fun createNotificationChannels(context: Context?) {
        if (channelInfos == null)
            channelInfos = HashMap()
        val cfgs = channelInfos!!
        // Each default is added only if its key is absent, so repeated calls keep existing
        // entries; the system sees the channel id, not the key.
        if (!cfgs.containsKey("CHARGING_BOOST"))
            cfgs["CHARGING_BOOST"] = NotificationChannelInfo(
                    "1com.puff.antivirus.CHARGING_BOOST",
                    u0_2.m(R.string.noti_charging_boost)
            )
        if (!cfgs.containsKey("SCHEDULED_SCAN"))
            cfgs["SCHEDULED_SCAN"] = NotificationChannelInfo(
                    "2com.puff.antivirus.SCHEDULED_SCAN",
                    u0_2.m(R.string.noti_schedule_scan)
            )
        if (!cfgs.containsKey("UNINSTALL_REMINDER"))
            cfgs["UNINSTALL_REMINDER"] = NotificationChannelInfo(
                    "3com.puff.antivirus.UNINSTALL_REMINDER",
                    u0_2.m(R.string.noti_uninstall_reminder)
            )
        if (!cfgs.containsKey("WEATHER_NOTIFICATION"))
            cfgs["WEATHER_NOTIFICATION"] = NotificationChannelInfo(
                    "4com.puff.antivirus.WEATHER_NOTIFICATION",
                    u0_2.m(R.string.noti_weather_notification)
            )
        if (!cfgs.containsKey("DEFAULT_NOTIFICATION"))
            cfgs["DEFAULT_NOTIFICATION"] = NotificationChannelInfo(
                    "5com.puff.antivirus.DEFAULT_NOTIFICATION",
                    u0_2.m(R.string.noti_default_notification)
            )
        if (!cfgs.containsKey("REAL_TIME_PROTECTION"))
            cfgs["REAL_TIME_PROTECTION"] = NotificationChannelInfo(
                    "6com.puff.antivirus.REAL_TIME_PROTECTION",
                    u0_2.m(R.string.noti_real_time_protection)
            )
        if (!cfgs.containsKey("PERMANENT_NOTIFICATION"))
            cfgs["PERMANENT_NOTIFICATION"] = NotificationChannelInfo(
                    "7com.puff.antivirus.PERMANENT_NOTIFICATION",
                    u0_2.m(R.string.noti_permanent_notification)
            )

        // Every entry, old or new, becomes a low-importance channel, and all are registered in one
        // call in the HashMap's unspecified key order.
        val channels = ArrayList<NotificationChannel>()
        cfgs.keys.forEach {
            cfgs[it]?.let { info ->
                val channel = NotificationChannel(info.id, info.name, NotificationManager.IMPORTANCE_LOW)
                channels += channel
            }
        }
        (context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.let { manager ->
            manager.createNotificationChannels(channels)
        }
    }

    /**
     * With idx true, rows are scanned (array[i][e]); otherwise columns. A run of 5 or more equal
     * cells costs 3 + (length - 5), so a run of 7 costs 5.
     */
    fun ByteMatrix.countRunLengthPenalty(idx: Boolean): Int {
        val outter = if (idx) height else width
        val inner = if (idx) width else height
        var penalty = 0
        for (i in 0 until outter) {
            // -1 with length 0 means no current run; if the first cell is -1, length still becomes
            // 1, exactly as starting a new run would.
            var same: Byte = -1
            var length = 0
            for (e in 0 until inner) {
                val bit = if (idx) array[i][e] else array[e][i]
                if (bit == same)
                    length++
                else {
                    // A run is scored only when a different cell ends it; six equal cells add 3 +
                    // 6 - 5 = 4.
                    if (length >= 5)
                        penalty += 3 + length - 5
                    length = 1
                    same = bit
                }
            }
            // The final run of a line has no later change to close it, so it is scored here;
            // otherwise a line ending in a long run would cost nothing.
            if (length >= 5)
                penalty += 3 + length - 5
        }
        return penalty
    }

    /**
     * Copies by iterating rather than trusting size: fewer elements than size trims the result,
     * more makes the array grow until the iterator ends.
     */
    fun toObjectArray(collection: Collection<*>): Array<Any?> = collection.size.let { size ->
        when {
            size == 0 -> EMPTY_ARRAY
            else -> {
                val iterator = collection.iterator()
                // size is above 0 yet the iterator yields nothing, as when the collection shrank
                // after size was read.
                if (!iterator.hasNext())
                    return EMPTY_ARRAY
                var i = 0
                var r = arrayOfNulls<Any>(size)
                while (true) {
                    r[i++] = iterator.next()
                    if (i >= r.size) {
                        if (!iterator.hasNext())
                            return r
                        // Grows by about half: i = 4 gives 13 ushr 1 = 6. If i * 3 + 1 overflows,
                        // cap is clamped to 2147483645, and at that length an OutOfMemoryError is
                        // thrown.
                        var cap = (i * 3 + 1) ushr 1
                        if (cap <= i) {
                            cap = 2147483645
                            if (i >= 2147483645)
                                throw OutOfMemoryError()
                        }
                        r = r.copyOf(cap)
                    } else if (!iterator.hasNext())
                        // Ended early: trim to the i elements read, so size 5 with 3 elements
                        // gives length 3.
                        return r.copyOf(i)
                }
                @Suppress("UNREACHABLE_CODE")
                EMPTY_ARRAY
            }
        }
    }

    /**
     * Reuses array when it is large enough, otherwise allocates one with the same component type,
     * so the result keeps array's runtime type.
     */
    @Suppress("UNCHECKED_CAST")
    fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> = collection.size.let { size ->
        when {
            // With no elements, a null at index 0 marks the end of the contents.
            size == 0 -> {
                if (array.size > 0)
                    array[0] = null
                array
            }
            else -> {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var r0 = if (size <= array.size)
                        array
                    else
                        java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<Any?>
                    var i = 0
                    while (true) {
                        r0[i++] = iterator.next()
                        if (i >= r0.size) {
                            if (!iterator.hasNext())
                                return r0
                            var cap = (i * 3 + 1) ushr 1
                            if (cap <= i) {
                                cap = 2147483645
                                if (i >= 2147483645)
                                    throw OutOfMemoryError()
                            }
                            r0 = r0.copyOf(cap)
                        } else if (!iterator.hasNext())
                            return if (r0 === array) {
                                array[i] = null
                                array
                            } else
                                r0.copyOf(i)
                    }
                }
                // size was positive but the iterator was empty; handled like an empty collection.
                if (array.size > 0)
                    array[0] = null
                array
            }
        }
    }

    fun writeParcelableOrNull(dest: Parcel, value: Parcelable?, i: Int) {
        when (value) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                value.writeToParcel(dest, i)
            }
        }
    }
}
