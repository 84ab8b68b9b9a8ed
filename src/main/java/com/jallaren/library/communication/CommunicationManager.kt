/*
 * Manages communication types through one untyped set of fields whose role depends on the
 * constructor. The singleton built by getInstance uses kind 0, which makes communicationCache a
 * map of created instances, communicationClasses a map from type to Class, and handler a Handler.
 * kind 4 makes a task queue plus a single-thread executor for enqueueTask, and stopUpdates reads
 * the fields as location objects. startCommunication checks each registered type that is not yet
 * recorded as finished in SharedPreferences, decides from the peer packages whether to
 * communicate, calls one of three callbacks, and then records the type as finished.
 */
package com.jallaren.library.communication

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Handler
import androidx.collection.ArrayMap
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.m_2
import location.Holder
import location.Listener
import tasks.Task

class CommunicationManager : Listener {

    companion object {

        /**
         * Outcome codes that startCommunication uses to choose which callback to call on the
         * communication.
         */
        private const val COMMUNICATION_STATUS_NOT_NEED = 0
        private const val COMMUNICATION_STATUS_NEED = 1
        private const val COMMUNICATION_STATUS_CAN_NOT = 2

        /**
         * Volatile so that the double-checked locking in getInstance never sees a partly built
         * instance.
         */
        @Volatile
        @JvmField
        var instance: CommunicationManager? = null

        @JvmStatic
        fun getInstance(): CommunicationManager {
            if (instance == null) {
                synchronized(CommunicationManager::class.java) {
                    if (instance == null) {
                        // Kind 0 falls into the else branch, which creates the two ArrayMaps and a
                        // Handler; appContext stays null until something assigns it.
                        instance = CommunicationManager(0)
                    }
                }
            }
            return instance!!
        }

    }

    /**
     * Untyped. The singleton and BaseCommunication cast it to Context, enqueueTask uses it as the
     * running Task, and stopUpdates uses it as a chained Listener.
     */
    @JvmField
    var appContext: Any? = null

    constructor(
        communicationCache: Any?,
        communicationClasses: Any?,
        handler: Any?,
        appContext: Any?
    ) : super() {
        this.communicationCache = communicationCache
        this.communicationClasses = communicationClasses
        this.handler = handler
        this.appContext = appContext
    }

    /**
     * Points appContext and handler at this manager itself and clears communicationCache.
     */
    constructor() {
        appContext = this
        handler = this
        communicationCache = null
    }

    /**
     * 检查是否已安装，版本，是否开启
     */
    fun startCommunication() {
        if (m_2.d) m_2.i("CommunicationManager->start(): 开始整个通信流程")
        val preference = (appContext as Context).getSharedPreferences(
            "Communication",
            Context.MODE_PRIVATE
        )
        // Falls back to an empty set when the key has never been written, so on the first run
        // every registered type is checked.
        val hashSet = preference.getStringSet(
            "FINISHED_COMMUNICATION_TYPES",
            HashSet()
        )
        // A copy: the set that getStringSet returns must not be modified.
        val finishedTypes: MutableSet<String>? = HashSet(hashSet)
        // Iterates the keys of communicationClasses, which must be an ArrayMap; the cast throws
        // otherwise.
        for (type in (communicationClasses as ArrayMap<String, Any?>).keys) {
            if (!finishedTypes!!.contains(type)) {
                if (m_2.d) {
                    m_2.i(
                        "CommunicationManager->start(): 通信类型" + type + "未通信过，准备检查是否需要通信"
                    )
                }
                // Creating the instance here also caches it, so the cache lookup just below finds
                // the same object.
                val communication = getCommunication(type)
                if (communication != null) {
                    // Starts as NOT_NEED (0) and keeps that value unless an installed peer
                    // qualifies. Example: with ["x","5"] and x installed at version 4, the check 4
                    // >= 5 fails and the status stays NOT_NEED.
                    var communicationStatus = 0
                    val context = appContext as Context
                    val baseCommunication = (communicationCache as ArrayMap<String, Any?>)[type] as BaseCommunication?
                    run {
                        if (baseCommunication == null) {
                            m_2.i("CommunicationManager->checkCommunicationStatus(): 没有取到对应的通信类，不需要通信")
                            communicationStatus = COMMUNICATION_STATUS_NOT_NEED
                        } else {
                            val array: Array<String>? = baseCommunication.getCommunicationPackages()
                            if (array != null && array.size > 0) {
                                for (i in array.indices step 2) {
                                    val packageName = array[i]
                                    // Requires the array to have even length with a numeric
                                    // version after each name; otherwise indexing or toInt throws.
                                    val versionCode = array[i + 1].toInt()
                                    if (packageName == context.packageName) {
                                        continue  // 忽略自身包名
                                    }
                                    var isInstalled = false
                                    try {
                                        val applicationInfo: ApplicationInfo? =
                                            context.packageManager.getApplicationInfo(packageName, 0)
                                        if (applicationInfo != null) {
                                            isInstalled = true
                                        }
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        // 应用未安装
                                    }
                                    if (isInstalled) {
                                        try {
                                            val packageInfo: PackageInfo =
                                                context.packageManager.getPackageInfo(packageName, 0)
                                            // A peer counts only if its installed versionCode is
                                            // at least the required one; older installs are
                                            // skipped.
                                            val needToShareMessage: Boolean = packageInfo.versionCode >= versionCode
                                            if (m_2.d) {
                                                m_2.i(
                                                    "CommunicationManager->checkCommunicationStatus(): 已安装：" + packageName + " 版本号是：" + packageInfo.versionCode + " 是否需要通信：" + needToShareMessage
                                                )
                                            }
                                            if (!needToShareMessage) {
                                                continue
                                            }
                                            val appInfo = packageInfo.applicationInfo
                                            // The peer must be both not in the stopped state and
                                            // enabled to receive broadcasts.
                                            val isEnabled =
                                                (appInfo!!.flags and ApplicationInfo.FLAG_STOPPED) == 0 && appInfo.enabled
                                            if (!isEnabled) {
                                                m_2.i(
                                                    "CommunicationManager->checkCommunicationStatus(): 已安装：" + packageName + " 版本号是：" + packageInfo.versionCode + "处于停止或关闭状态，无法通信，默认其已开启开关"
                                                )
                                                communicationStatus = COMMUNICATION_STATUS_CAN_NOT
                                                // A stopped or disabled peer makes the status
                                                // CAN_NOT and ends the scan, overriding a NEED set
                                                // by an earlier package in the list.
                                                break
                                            }
                                            // Once set, NEED is not reset by later packages that
                                            // are missing or too old.
                                            communicationStatus = COMMUNICATION_STATUS_NEED
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            continue
                                        }
                                    } else {
                                        if (m_2.d) {
                                            m_2.i("CommunicationManager->checkCommunicationStatus(): 未安装：" + packageName)
                                        }
                                    }
                                }
                            } else {
                                m_2.i("CommunicationManager->checkCommunicationStatus(): 没有需要通信的包名和版本信息，不需要通信")
                                communicationStatus = COMMUNICATION_STATUS_NOT_NEED
                            }
                        }
                    }
                    when (communicationStatus) {
                        COMMUNICATION_STATUS_NEED -> {
                            if (m_2.d) {
                                m_2.i("CommunicationManager->start(): 需要通信")
                            }
                            communication.onNeedCommunication()
                        }
                        COMMUNICATION_STATUS_NOT_NEED -> {
                            if (m_2.d) {
                                m_2.i("CommunicationManager->start(): 不需要通信")
                            }
                            communication.onNotNeedCommunication()
                        }

                        COMMUNICATION_STATUS_CAN_NOT -> {
                            if (m_2.d) {
                                m_2.i("CommunicationManager->start(): 应用处于停止或disable状态，无法通信")
                            }
                            communication.onCanNotCommunication()
                        }
                    }

                    if (m_2.d) {
                        m_2.i("CommunicationManager->start(): 当前类型的通信完成，写入本地配置")
                    }
                }
                // The type is recorded as finished even when getCommunication returned null, so it
                // is not checked again on later runs.
                finishedTypes.add(type)
            } else {
                if (m_2.d) {
                    m_2.i("CommunicationManager->start(): 通信类型" + type + "已经通信过不需要再次通信")
                }
            }
        }

        // apply writes the updated set asynchronously; all types are saved in one write after the
        // loop.
        preference.edit().putStringSet(
            "FINISHED_COMMUNICATION_TYPES",
            finishedTypes
        ).apply()
    }

    /**
     * Returns the cached instance if there is one; otherwise creates one from the registered class
     * through its no-arg constructor and caches it.
     */
    fun getCommunication(classType: String?): BaseCommunication? {
        var baseCommunication: BaseCommunication? =
            (communicationCache as ArrayMap<Any?, Any?>)[classType] as BaseCommunication?
        if (baseCommunication == null) {
            val aClass = (communicationClasses as ArrayMap<Any?, Any?>)[classType] as Class<*>?
            if (aClass != null) {
                try {
                    baseCommunication = aClass.newInstance() as BaseCommunication?
                    (communicationCache as ArrayMap<Any?, Any?>).put(classType, baseCommunication)
                } catch (e: Exception) {
                    // If creation fails, the error is logged and null is returned; nothing is
                    // cached, so the next call tries again.
                    if (m_2.d) {
                        m_2.i("创建通信实例失败:" + e.message)
                    }
                }
            }
        }

        return baseCommunication
    }

    /**
     * Kind 4 role: handler is the queue, appContext is the running task, and communicationClasses
     * is the executor. The task is queued, and it is started only when no task is currently
     * recorded as running.
     */
    fun enqueueTask(taskRunnable: Task) {
        taskRunnable.manager = this
        var arrayDeque: ArrayDeque<Task>? = handler as ArrayDeque<Task>
        arrayDeque?.add(taskRunnable)
        if (appContext == null) {
            arrayDeque = handler as ArrayDeque<Task>
            // poll returns null when the queue is empty
            var task: Task? = arrayDeque?.poll()
            // Recording the polled task in appContext marks a task as running, so later calls only
            // queue their tasks.
            appContext = task
            if (task != null) {
                task?.executeOnExecutor(communicationClasses as ThreadPoolExecutor)
            }
        }
    }

    /**
     * In this role communicationCache is the location client, communicationClasses the Holder,
     * handler the callback, and appContext an optional next Listener. The method clears the active
     * flag, removes updates, and then passes the call on.
     */
    override fun stopUpdates() {
        val client = communicationCache as FusedLocationProviderClient?
        val holder = communicationClasses as Holder
        val callback = handler as LocationCallback
        val listener = appContext as Listener?
        holder.active = false
        // Throws if no client was stored in communicationCache.
        client!!.removeLocationUpdates(callback)
        if (listener != null) {
            listener.stopUpdates()
        }
    }

    @JvmField
    var communicationCache : Any? = null
    @JvmField
    var communicationClasses : Any? = null
    @JvmField
    var handler : Any? = null

    /**
     * kind selects the role: 1 gives an empty list with appContext set to "", 4 a task queue with
     * an executor, 5 leaves every field null, 6 points the fields at this manager itself, and any
     * other value builds the maps and a Handler.
     */
    constructor(kind : Int) {
        when(kind) {
            1 -> {
                communicationCache = null
                communicationClasses = ArrayList<Any>()
                handler = null
                appContext = ""
            }
            4 -> {
                handler = ArrayDeque<Task>()
                appContext = null
                val queue = LinkedBlockingQueue<Runnable>()
                communicationCache = queue
                // One core thread and at most one thread, with a keep-alive of 1 second, fed by
                // the queue also stored in communicationCache, so tasks run one at a time.
                communicationClasses = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }
            5 -> {
            }
            6 -> {
                appContext = this
                handler = this
                communicationCache = null
            }
            else -> {
                communicationCache = ArrayMap<Any, Any>()
                communicationClasses = ArrayMap<Any, Any>()
                // Handler() binds to the calling thread's Looper, so the singleton must be created
                // on a thread that has one.
                handler = Handler()
            }
        }
    }
}
