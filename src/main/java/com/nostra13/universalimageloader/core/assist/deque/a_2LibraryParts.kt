/*
 * Routes a coroutine's uncaught exception to its context's handler, checks that an object is a
 * function of a given arity before a cast, resumes a continuation with a finished task's outcome,
 * and builds the launch and close events of an app session for Facebook app-event logging. The
 * helpers share no state and work only from their arguments and the libraries' static members. The
 * abstract callbacks are declared without bodies, and none of the helpers calls them.
 */
package com.nostra13.universalimageloader.core.assist.deque

import app.graph.BundleFactory
import app.graph.CoroutineKeys
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.n_2
import com.facebook.internal.s0_2
import com.facebook.k_2
import com.facebook.x_2
import io.grpc.h1_2
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.internal.z_2
import kotlinx.coroutines.w_2
import runtime.KotlinIntrinsics
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionImpl
import com.facebook.login.s_2
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen
import kotlin.coroutines.CoroutineContext

/*
 * Library code that the renamer merged into a_2: kotlinx-coroutines dispatch and exception
 * handling, Kotlin function-arity checks and Facebook's session
 * logging, plus abstract callbacks that no subclass implements. No app code calls it; it needs
 * those libraries' internal classes, so it stays out of the build (see README.md).
 */
abstract class a_2LibraryParts {

    abstract fun onLoginResult(appState: s_2, response: h1_2)

    abstract fun onResult(p0: Any?)

    abstract fun onError(p0: String, p1: Throwable?)

    abstract fun onCancel()

    abstract fun onRequestResult(p0: Int)

    companion object {
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            try {
                // 1. Retrieve the CoroutineExceptionHandler element from the context.
                val handler = context[CoroutineKeys.exceptionHandlerKey] as w_2?

                if (handler != null) {
                    // 2. Handle the exception using the CoroutineExceptionHandler mechanism.
                    (handler as kotlinx.coroutines.android.b_2).j(context, exception)
                    return
                }
            } catch (handlerException: Throwable) {
                // 3. If the handler fails, fall back to the default handling.
                if (exception !== handlerException) {
                    // When the handler throws a different exception, the report is a wrapper whose
                    // cause is the handler's failure and whose suppressed exception is the
                    // original, so both stay visible. When the handler rethrows the same object,
                    // that object is passed on unchanged.
                    val finalException = RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        handlerException,
                    ).apply {
                        addSuppressed(exception)
                    }
                    b0_2.z(context, finalException)
                } else {
                    b0_2.z(context, exception)
                }
                return
            }
            // 4. If no CoroutineExceptionHandler is found, use the default handling directly.
            b0_2.z(context, exception)
        }

        // Non-functions always give false. FunctionBase is tested first because it reports its own
        // arity. After that, the first matching FunctionN interface wins. FunctionImpl counts as
        // 8, and anything else counts as -1, which matches only an expectedArity of -1.
        @JvmStatic
        fun isFunctionOfArity(expectedArity: Int, function: Any?): Boolean {
            if (function !is Function<*>) {
                return false
            }
            val actualArity = when (function) {
                is FunctionBase<*> -> function.arity
                is Function0<*> -> 0
                is Function1<*, *> -> 1
                is Function2<*, *, *> -> 2
                is Function3<*, *, *, *> -> 3
                is Function4<*, *, *, *, *> -> 4
                is Function5<*, *, *, *, *, *> -> 5
                is Function6<*, *, *, *, *, *, *> -> 6
                is Function7<*, *, *, *, *, *, *, *> -> 7
                is FunctionImpl -> 8
                else -> {
                    -1 // Default value for unknown functions
                }
            }

            return actualArity == expectedArity
        }

        /**
         * Checks if provided [function] can be passed to the function parameter of [expectedArity] arity.
         */
        @JvmStatic
        fun checkFunctionCast(expectedArity: Int, function: Any?) {
            // A null function passes without error. The message has the form of a JVM cast
            // failure, for example "Foo cannot be cast to kotlin.jvm.functions.Function2".
            if (function != null && !isFunctionOfArity(expectedArity, function)) {
                val className = function::class.java.name
                val functionClassifier = "kotlin.jvm.functions.Function$expectedArity"
                val errorMessage = "$className cannot be cast to $functionClassifier"
                val exception = ClassCastException(errorMessage)
                // The stack trace is handed to sanitizeStackTrace with the class name of a_2
                // before it is thrown.
                KotlinIntrinsics.sanitizeStackTrace(a_2::class.java.name, exception)
                throw exception
            }
        }

        // The exception that f extracts from the state takes priority and becomes a failure;
        // otherwise h supplies the success value. With ub set, the continuation must be a
        // kotlinx.coroutines.internal.h, and the cast throws otherwise. Its inner continuation g
        // is then resumed inside the thread context taken from its field i.
        @JvmStatic
        fun resumeDispatched(concurrent: i0_2<Any?>, continuation: Continuation<Any?>, ub: Boolean) {
            // 获取结果和异常
            val state = concurrent.j()
            val exception = concurrent.f(state)

            // 将结果和异常封装为 Result
            val result: Result<Any?> =
                exception?.let { Result.failure(it) } ?: Result.success(concurrent.h(state))

            if (ub) {
                val internalH = continuation as kotlinx.coroutines.internal.h
                // 获取上下文和延续
                val h = internalH.g
                val context = h.context // 上下文
                // z_2.c returns the context's previous thread-context value. When that value is
                // the marker z_2.a, b0_2.V is not consulted, and the finally block restores z_2.a.
                val oldValue = z_2.c(context, internalH.i)

                val updateContext = if (oldValue !== z_2.a) {
                    b0_2.V(h, context, oldValue)
                } else null

                try {
                    // 恢复操作
                    internalH.g.resumeWith(result)
                } finally {
                    // 恢复 ThreadContext

                    if (updateContext == null || updateContext.g0()) {
                        // Because this sits in finally, the old thread context is put back even
                        // when resumeWith throws. The restore is skipped only when V returned a
                        // value whose g0() is false.
                        z_2.a(context, oldValue)
                    }
                }
            } else {
                // 不使用 UndispatchedCoroutine，直接恢复
                continuation.resumeWith(result)
            }
        }

        // A kotlinx.coroutines.s_2 value is unpacked into a failure carrying its field a. Every
        // other value, null included, becomes a success.
        @JvmStatic
        fun toResult(value: Any?): Result<Any?> {
            return when (value) {
                is kotlinx.coroutines.s_2 -> Result.failure(value.a)
                else -> Result.success(value)
            }
        }

        // The bundle always starts with launch source "Unclassified". The event is logged only
        // when x_2.a() is true, and a flush follows unless the flush behaviour is EXPLICIT_ONLY.
        @JvmStatic
        fun logActivateApp(appId: String, accessToken: String, context: Context) {
            val eventParameters = BundleFactory.createBundle(
                "fb_mobile_launch_source",
                "Unclassified"
            )

            // Get and log package signature
            var packageFingerprint: String? = null
            try {
                val packageManager = context.packageManager
                val packageName = context.packageName
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val sharedPrefKey = "PCKGCHKSUM;${packageInfo.versionName}"
                val sharedPrefs = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // The fingerprint is cached in shared preferences under a key that includes
                // versionName, so it is computed once per installed version. A cached value that
                // is not exactly 32 characters long is recomputed from the APK's sourceDir and
                // stored again.
                var applicationSignatureChecksum = sharedPrefs
                    .getString(sharedPrefKey, null)
                if (applicationSignatureChecksum == null || applicationSignatureChecksum.length != 32) {
                    val appInfo = packageManager.getApplicationInfo(packageName, 0)
                    applicationSignatureChecksum = kotlin.jvm.internal.m_2.h(appInfo.sourceDir)
                    sharedPrefs.edit().putString(sharedPrefKey, applicationSignatureChecksum).apply()
                }
                packageFingerprint = applicationSignatureChecksum
            } catch (e: java.lang.Exception) {
            }
            // Any exception in the block above leaves the fingerprint null, and the key is still
            // put into the bundle with that null value.
            eventParameters.putString(
                "fb_mobile_pckg_fp",
                packageFingerprint
            )

            // Get and log app cert signature
            var applicationSignatureHash = ""
            // Only the two caught exception types fall back to an empty hash; any other exception
            // leaves the method before logging.
            try {
                val packageManager = context.packageManager
                val packageName = context.packageName
                val packageInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                )
                val signatures = packageInfo.signatures
                val signatureBuilder = StringBuilder()
                // Each signing certificate contributes its SHA-1 digest in Base64, then ':'.
                // Base64.DEFAULT also ends each encoded digest with a newline, so two certificates
                // give "A\n:B\n" once the trailing colon is dropped.
                for (signature in signatures) {
                    val digest = MessageDigest.getInstance("SHA1")
                    digest.update(signature.toByteArray())
                    signatureBuilder.append(
                        Base64.encodeToString(
                            digest.digest(),
                            Base64.DEFAULT
                        )
                    )
                        .append(':')
                }
                // Trims the last ':' the loop appended. With no signatures the builder stays empty
                // and the hash is "".
                if (signatureBuilder.isNotEmpty()) {
                    signatureBuilder.setLength(signatureBuilder.length - 1)
                }
                applicationSignatureHash = signatureBuilder.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                // Ignore, property will not be uploaded
            } catch (e: NoSuchAlgorithmException) {
                // Ignore, property will not be uploaded
            }
            eventParameters.putString("fb_mobile_app_cert_hash", applicationSignatureHash)
            val logger = n_2(appId, accessToken)
            val loggingBehaviors = k_2.a
            if (x_2.a()) {
                logger.f("fb_mobile_activate_app", eventParameters)
            }
            if (n_2.c() != FlushBehavior.EXPLICIT_ONLY) {
                n_2.b()
            }
        }

        // b must be non-null, because the !! operators throw otherwise. A null d counts as 0, so d
        // - b is then negative and is clamped to 0 below.
        @JvmStatic
        fun logDeactivateApp(appId: String, appStateInfo: com.facebook.appevents.internal.k_2, accessToken: String) {
            // Log an AppDeactivate event indicating the application was closed, and report the length
            // of the deactivation and the number of times the app was interrupted.

            var timeSpentSinceLastActivation: Long = (appStateInfo.d ?: 0L) - appStateInfo.b!!
            // A negative gap calls k_2.f() and is clamped to 0; the behaviour and tags read
            // alongside are not passed on.
            if (timeSpentSinceLastActivation < 0) {
                val behavior = LoggingBehavior.REQUESTS
                val loggerTags = s0_2.b
                k_2.f()
                timeSpentSinceLastActivation = 0
            }

            // The background transition, b - a, stays 0 when a or b is missing. A negative result
            // is clamped to 0 in the same way as the gap above.
            var timeSpentInBackgroundTransition: Long = 0
            if (appStateInfo.a != null && appStateInfo.b != null) {
                timeSpentInBackgroundTransition = appStateInfo.b!! - appStateInfo.a!!
            }
            if (timeSpentInBackgroundTransition < 0) {
                val behavior = LoggingBehavior.REQUESTS
                val loggerTags = s0_2.b
                k_2.f()
                timeSpentInBackgroundTransition = 0
            }
            val eventParameters = Bundle()
            eventParameters.putInt(
                "fb_mobile_app_interruptions",
                appStateInfo.c
            )
            // The bucket is the index of the first sessionQuantaIntervals entry that is not below
            // the gap, or the list size when every entry is below it. Example: with entries 0 and
            // 300000 and a gap of 120000, the bucket is 1, which gives "session_quanta_1".
            var bucket = 0
            while (bucket < sessionQuantaIntervals.size &&
                sessionQuantaIntervals[bucket] < timeSpentSinceLastActivation
            ) {
                ++bucket
            }
            eventParameters.putString(
                "fb_mobile_time_between_sessions",
                String.format(Locale.ROOT, "session_quanta_%d", *arrayOf(bucket))
            )
            eventParameters.putString(
                "fb_mobile_launch_source",
                if (appStateInfo.e != null) appStateInfo.e.toString() else "Unclassified"
            )
            // Integer division truncates, so a b of 1700 gives 1.
            eventParameters.putLong("_logTime", appStateInfo.b!! / 1000)
            val logger =  n_2(appId, accessToken)
            val loggingBehaviors = k_2.a
            if (x_2.a()) {
                // The value logged is the background transition divided by 1000.0, so 2500 gives
                // 2.5. The event is sent only when x_2.a() is true, and unlike the activate event
                // no flush follows.
                logger.g(
                    "fb_mobile_deactivate_app",
                    timeSpentInBackgroundTransition / 1000.0,
                    eventParameters,
                    false,
                    com.facebook.appevents.internal.d_2.a()
                )
            }
        }
    }
}
