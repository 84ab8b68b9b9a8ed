package app.share.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import barcode.ByteMatrix
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.facebook.FacebookException
import com.facebook.internal.e0
import com.facebook.internal.u0_2
import com.facebook.share.internal.r0_2
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.SharePhotoContent
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.common.base.b0_2
import com.ixvenex.antivirus.CrashApplication
import com.ixvenex.antivirus.R
import common.KotlinIntrinsics
import io.grpc.j1_2
import notification.NotificationChannelInfo
import org.json.JSONException
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

object ShareUtils {
    val FACTORY_ZERO = e0(0)
    val FACTORY_ONE = e0(1)
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)
    @Volatile var sharedChannel: j1_2? = null
    var channelInfos: HashMap<String, NotificationChannelInfo>? = null

    /**
     * Returns a reason tag, or null when the view is attached, VISIBLE and alpha is non-zero. Only
     * this view's own flags are checked.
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
     * Reads the 0/1 marker written by writeNullableParcelable. Any non-zero value means a payload
     * follows.
     */
    fun Parcel.readNullableParcelable(creator: Parcelable.Creator<*>): Any? {
        return if (readInt() != 0)
            creator.createFromParcel(this)
        else
            null
    }

    /**
     * Same wire format as readNullableParcelable.
     */
    fun Parcel.readNullableCreator(creator: Parcelable.Creator<*>): Any? {
        return if (readInt() != 0)
            creator.createFromParcel(this)
        else
            null
    }

    /**
     * Writes marker 1 and then the payload, or only 0. Readers must use the same layout.
     */
    fun Parcel.writeNullableParcelable(parcelable: Parcelable?, flags: Int) {
        if (parcelable != null) {
            writeInt(1)
            parcelable.writeToParcel(this, flags)
        } else
            writeInt(0)
    }

    /**
     * With idx true, rows are scanned (bytes[i][e]); otherwise columns. A run of 5 or more equal
     * cells costs 3 + (length - 5), so a run of 7 costs 5.
     */
    fun ByteMatrix.countRunLengthPenalty(idx: Boolean): Int {
        val outter = if (idx) height else width
        val inner = if (idx) width else height
        var penalty = 0
        for (i in 0 until outter) {
            var same: Byte = -1
            var length = 0
            for (e in 0 until inner) {
                val bit = if (idx) bytes[i][e] else bytes[e][i]
                if (bit == same)
                    length++
                else {
                    if (length >= 5)
                        penalty += 3 + length - 5
                    length = 1
                    same = bit
                }
            }
            // A run that reaches the end of the line has no change of value to close it, so it is
            // scored here.
            if (length >= 5)
                penalty += 3 + length - 5
        }
        return penalty
    }

    /**
     * Content types other than link, photo and Open Graph yield null.
     */
    fun buildNativeBundle(callId: UUID, content: ShareContent<*, *>, dataFailuresFatal: Boolean): Bundle? {
        io.grpc.g.n(content, "shareContent")
        io.grpc.g.n(callId, "callId")
        val result: Bundle?
        when (content) {
            is ShareLinkContent -> {
                result = buildCommonBundle(content, dataFailuresFatal)
                KotlinIntrinsics.putNonEmptyString(result, "com.facebook.platform.extra.TITLE", content.j)
                KotlinIntrinsics.putNonEmptyString(result, "com.facebook.platform.extra.DESCRIPTION", content.i)
                KotlinIntrinsics.putUri(result, "com.facebook.platform.extra.IMAGE", content.k)
            }
            is SharePhotoContent -> {
                val photoUrls = r0_2.c(content, callId)
                result = buildCommonBundle(content, dataFailuresFatal)
                result.putStringArrayList("com.facebook.platform.extra.PHOTOS", ArrayList(photoUrls))
            }
            is ShareOpenGraphContent -> {
                result = try {
                    val ogJSON = r0_2.g(callId, content)

                    val r = buildCommonBundle(content, dataFailuresFatal)
                    KotlinIntrinsics.putNonEmptyString(r, "com.facebook.platform.extra.PREVIEW_PROPERTY_NAME", content.j)
                    KotlinIntrinsics.putNonEmptyString(r, "com.facebook.platform.extra.ACTION_TYPE", content.i.b.getString("og:type"))
                    KotlinIntrinsics.putNonEmptyString(r, "com.facebook.platform.extra.ACTION", ogJSON.toString())
                    r
                } catch (e: JSONException) {
                    // JSON failures surface as FacebookException with the original message
                    // appended.
                    throw FacebookException("Unable to create a JSON Object from the provided ShareOpenGraphContent: " + e.message)
                }
            }
            else -> result = null
        }
        return result
    }

    /**
     * Keys shared by every content type. DATA_FAILURES_FATAL is always written; FRIENDS only when
     * the list is non-empty.
     */
    fun buildCommonBundle(content: ShareContent<*, *>, dataFailuresFatal: Boolean): Bundle {
        val result = Bundle()
        KotlinIntrinsics.putUri(result, "com.facebook.platform.extra.LINK", content.b)
        KotlinIntrinsics.putNonEmptyString(result, "com.facebook.platform.extra.PLACE", content.d)
        KotlinIntrinsics.putNonEmptyString(result, "com.facebook.platform.extra.REF", content.g)
        result.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", dataFailuresFatal)

        val peopleIds = content.c
        if (!KotlinIntrinsics.isNullOrEmpty(peopleIds))
            result.putStringArrayList("com.facebook.platform.extra.FRIENDS", ArrayList(peopleIds))
        return result
    }

    fun getChannelId(type: String): String? {
        // Builds the map lazily on API 26+ only. On older APIs, channelInfos must already be
        // filled, or !! throws.
        if (channelInfos == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels(CrashApplication.instance)
        }
        return channelInfos!!.run {
            // Unknown types give null.
            return if (containsKey(type))
                get(type)!!.id
            else
                null
        }
    }

    /**
     * Existing map entries are kept and only missing keys are added, so repeated calls do not
     * duplicate entries. context must be non-null.
     */
    fun createNotificationChannels(context: Context?) {
        if (channelInfos == null)
            channelInfos = HashMap()
        val cfgs = channelInfos!!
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

        // Every configured channel is registered again on each call, at IMPORTANCE_LOW.
        val channels = ArrayList<NotificationChannel>()
        cfgs.keys.forEach {
            cfgs[it]?.let { info ->
                androidx.core.app.c_2.n()
                val channel = com.google.android.gms.internal.ads.b_2.f(info.id, info.name, NotificationManager.IMPORTANCE_LOW)
                com.google.android.gms.internal.ads.b_2.x(channel)
                com.bumptech.glide.load.resource.bitmap.l_2.m(channel)
                channels += channel
            }
        }
        (context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.let { manager ->
            manager.createNotificationChannels(channels)
        }
    }

    /**
     * Applies the interceptors in list order, each to the previous result. An empty list returns
     * the channel unchanged.
     */
    infix fun io.grpc.f_2.wrapWithInterceptors(interceptors: List<io.grpc.h>): io.grpc.f_2 {
        val channel = this
        b0_2.m(channel, "channel")
        var wc = channel
        for (interceptor in interceptors)
            wc = io.grpc.j_2(wc, interceptor)
        return wc
    }

    /**
     * Only acts when both placementId and the watermark are non-empty. Existing extra info is kept
     * and extended.
     */
    fun PAGRequest.addAdmobWatermark(placementId: String?, configuration: MediationAdConfiguration) {
        if (!TextUtils.isEmpty(placementId)) {
            val watermark = configuration.watermark
            if (!TextUtils.isEmpty(watermark)) {
                var extraInfo = extraInfo
                if (extraInfo == null)
                    extraInfo = HashMap()
                extraInfo["admob_watermark"] = watermark
                setExtraInfo(extraInfo)
            }
        }
    }

    /**
     * Copies elements in iteration order. size is only a hint: the array grows if more elements
     * appear and is trimmed if fewer do.
     */
    fun toObjectArray(collection: Collection<*>): Array<Any?> = collection.size.let { size ->
        when {
            size == 0 -> EMPTY_ARRAY
            else -> {
                val iterator = collection.iterator()
                // A non-zero size with an empty iterator gives the shared EMPTY_ARRAY.
                if (!iterator.hasNext())
                    return EMPTY_ARRAY
                var i = 0
                var r = arrayOfNulls<Any>(size)
                while (true) {
                    r[i++] = iterator.next()
                    if (i >= r.size) {
                        if (!iterator.hasNext())
                            return r
                        // Grows by about 1.5x: i = 10 gives (31 ushr 1) = 15.
                        var cap = (i * 3 + 1) ushr 1
                        // cap <= i means the growth overflowed Int, so the cap is pinned to
                        // 2147483645, and an array already that large fails.
                        if (cap <= i) {
                            cap = 2147483645
                            if (i >= 2147483645)
                                throw OutOfMemoryError()
                        }
                        r = r.copyOf(cap)
                    } else if (!iterator.hasNext())
                        return r.copyOf(i)
                }
                @Suppress("UNREACHABLE_CODE")
                EMPTY_ARRAY
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> = collection.size.let { size ->
        when {
            // For an empty collection, array[0] is set to null as a terminator.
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
                            // When the caller's array has spare room, the slot after the last
                            // element is nulled; a grown array is trimmed to i.
                            return if (r0 === array) {
                                array[i] = null
                                array
                            } else
                                r0.copyOf(i)
                    }
                }
                if (array.size > 0)
                    array[0] = null
                array
            }
        }
    }

    /**
     * Same 0/1 marker layout as writeNullableParcelable.
     */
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
