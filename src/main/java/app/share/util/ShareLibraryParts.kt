/*
 * Builds the extras Bundle for a native share call from a share content, wraps a grpc channel in
 * interceptors, and adds a watermark to a Pangle ad request. buildNativeBundle picks the extras by
 * the content's type. Each branch starts from buildCommonBundle, which holds the link, place, ref,
 * data-failures flag and friend IDs, and then adds its own type's extras. The object also holds
 * two e0 values and a volatile channel field, which these methods never read.
 */
package app.share.util

import android.os.Bundle
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.facebook.FacebookException
import com.facebook.internal.e0
import com.facebook.share.internal.r0_2
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.SharePhotoContent
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.common.base.b0_2
import common.KotlinIntrinsics
import io.grpc.j1_2
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Library code that the renamer merged into ShareUtils: Facebook share bundles, grpc interceptors
 * and a Pangle watermark. No app code calls it; it stays out of the build (see
 * README.md).
 */
object ShareLibraryParts {
    val FACTORY_ZERO = e0(0)
    val FACTORY_ONE = e0(1)
    @Volatile var sharedChannel: j1_2? = null

    /**
     * Returns null for any content that is not link, photo or Open Graph content. The two
     * io.grpc.g.n checks run before the type is tested, so they apply to every content.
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
                // The photo URLs come first, so if r0_2.c throws, no bundle is built.
                val photoUrls = r0_2.c(content, callId)
                result = buildCommonBundle(content, dataFailuresFatal)
                result.putStringArrayList("com.facebook.platform.extra.PHOTOS", ArrayList(photoUrls))
            }
            is ShareOpenGraphContent -> {
                // A JSONException thrown anywhere in this block is rethrown as a FacebookException
                // carrying its message. ACTION holds the whole Open Graph JSON as text.
                result = try {
                    val ogJSON = r0_2.g(callId, content)

                    val r = buildCommonBundle(content, dataFailuresFatal)
                    KotlinIntrinsics.putNonEmptyString(r, "com.facebook.platform.extra.PREVIEW_PROPERTY_NAME", content.j)
                    KotlinIntrinsics.putNonEmptyString(r, "com.facebook.platform.extra.ACTION_TYPE", content.i.b.getString("og:type"))
                    KotlinIntrinsics.putNonEmptyString(r, "com.facebook.platform.extra.ACTION", ogJSON.toString())
                    r
                } catch (e: JSONException) {
                    throw FacebookException("Unable to create a JSON Object from the provided ShareOpenGraphContent: " + e.message)
                }
            }
            else -> result = null
        }
        return result
    }

    fun buildCommonBundle(content: ShareContent<*, *>, dataFailuresFatal: Boolean): Bundle {
        val result = Bundle()
        KotlinIntrinsics.putUri(result, "com.facebook.platform.extra.LINK", content.b)
        KotlinIntrinsics.putNonEmptyString(result, "com.facebook.platform.extra.PLACE", content.d)
        KotlinIntrinsics.putNonEmptyString(result, "com.facebook.platform.extra.REF", content.g)
        // The flag is written for both true and false.
        result.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", dataFailuresFatal)

        val peopleIds = content.c
        // FRIENDS is added only when KotlinIntrinsics.isNullOrEmpty is false, as a new ArrayList
        // copied from the IDs.
        if (!KotlinIntrinsics.isNullOrEmpty(peopleIds))
            result.putStringArrayList("com.facebook.platform.extra.FRIENDS", ArrayList(peopleIds))
        return result
    }

    /**
     * Wraps in list order, each j_2 around the previous one, so the last interceptor is outermost.
     * For example, [a, b] gives j_2(j_2(channel, a), b), and an empty list returns the channel
     * itself.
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
     * Adds the watermark only when both the placement ID and the configuration's watermark are
     * non-empty. It keeps the request's existing extra info or starts a new HashMap when there is
     * none, then sets the map back on the request.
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
}
