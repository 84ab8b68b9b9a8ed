/*
 * Builds a fixed set of providers from an Android Context and exposes them as public fields, so
 * callers read whichever provider they need. The constructor rejects a null context, wraps it in
 * an InstanceProvider, and then wires the factories in dependency order: cache, dispatcher,
 * executor and session first, then the result provider built on top of them. Closing the graph
 * closes the object held by sessionProvider.
 */
package app.graph

import android.content.Context
import app.di.DoubleCheckProvider
import app.di.InstanceProvider
import app.proxy.UploadSettings
import com.facebook.applinks.b_2
import encoding.StringEncoder
import factory.CacheFactory
import factory.ProviderFactory
import inject.Provider
import io.grpc.internal.k_2
import java.io.Closeable
import kotlin.jvm.internal.m_2
import kotlin.reflect.w_2
import result.ResultFactory
import service.ExecutorFactory
import service.ServiceFactory
import session.Session
import session.SessionBase

class ComponentGraph(context: Context?) : Closeable {

    @JvmField
    var applinkProvider: Provider<*> = DoubleCheckProvider.of(b_2.a)

    @JvmField
    var contextHolder: InstanceProvider

    @JvmField
    var cacheProvider: Provider<*>

    @JvmField
    var dispatcher: ProviderFactory

    @JvmField
    var executorProvider: Provider<*>

    @JvmField
    var sessionProvider: Provider<*>

    @JvmField
    var resultProvider: Provider<*>

    init {
        // The check runs before any field is assigned, so a null context fails construction at
        // once with this message.
        if (context == null) {
            throw NullPointerException("instance cannot be null")
        }
        contextHolder = InstanceProvider(context)
        val settingsFactory = UploadSettings.factory
        val encoderFactory = StringEncoder.factory
        val cacheSource = ProviderFactory(contextHolder, settingsFactory, encoderFactory, 0)
        cacheProvider = DoubleCheckProvider.of(CacheFactory(contextHolder, cacheSource))
        dispatcher = ProviderFactory(contextHolder, k_2.a, m_2.e, 1)
        executorProvider = DoubleCheckProvider.of(ExecutorFactory(contextHolder, 1))
        sessionProvider = DoubleCheckProvider.of(
            SessionFactory(settingsFactory, encoderFactory, w_2.b, dispatcher, executorProvider, 2)
        )
        // These factories take the providers created above as arguments, so the order matters:
        // moving these lines earlier would pass fields that are not yet assigned.
        val settingsExecutor = ExecutorFactory(settingsFactory, 0)
        val service = ServiceFactory(contextHolder, sessionProvider, settingsExecutor, encoderFactory, 0)
        val sessionFactory = SessionFactory(applinkProvider, cacheProvider, service, sessionProvider, sessionProvider, 1)
        val resultFactory = ResultFactory(
            contextHolder, cacheProvider, sessionProvider, service,
            applinkProvider, sessionProvider, sessionProvider
        )
        val serviceFactory = ServiceFactory(applinkProvider, sessionProvider, service, sessionProvider, 1)
        resultProvider = DoubleCheckProvider.of(
            SessionFactory(settingsFactory, encoderFactory, sessionFactory, resultFactory, serviceFactory, 0)
        )
    }

    /**
     * Fetches the object from sessionProvider and closes it; the casts throw ClassCastException if
     * that object is not a Session.
     */
    fun releaseResources() {
        ((sessionProvider.get() as SessionBase) as Session).close()
    }

    /**
     * Delegates to releaseResources, so using the graph in a use block closes the session when the
     * block ends.
     */
    override fun close() {
        releaseResources()
    }
}
