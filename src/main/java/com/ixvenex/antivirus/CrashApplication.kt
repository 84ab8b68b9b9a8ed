/*
 * Starts the app's ad, analytics, database, image-loading and messaging libraries when a process
 * starts. onCreate first sets the static instance. In every process it gives WebView a per-process
 * data directory on Android P and above, then starts Audience Network, Firebase, the app-open
 * manager and remote config. It returns early in any process whose name is not the package name.
 * Only the main process goes on to load ad config, run initSdks when the checks allow it, register
 * initReceiver and start AppsFlyer. initSdks reads instance.applicationContext, so it depends on
 * instance being set first.
 */
package com.ixvenex.antivirus

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Process
import android.webkit.WebView

import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import androidx.work.Configuration

import app.share.util.ShareUtils
import app.support.PagInitNoOpCallback

import com.appsflyer.AppsFlyerLib
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.facebook.ads.AudienceNetworkAds
import com.facebook.appevents.n_2
import com.facebook.internal.u0_2
import com.facebook.k_2
import com.facebook.login.s_2
import com.google.firebase.FirebaseApp
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.nostra13.universalimageloader.utils.StorageUtils
import com.ixvenex.antivirus.ad.RemoteConfigmanager
import com.ixvenex.antivirus.ad.admob.AppOpenManager
import com.ixvenex.antivirus.ad.config.AdConfigManager
import com.ixvenex.antivirus.nqcommunication.UninstallReminderCommunication
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import com.jallaren.library.communication.CommunicationManager

import kotlin.jvm.internal.m_2

import org.litepal.LitePal

import config.AppConstants

import receiver.ServiceRunnable

import java.io.File
import java.util.concurrent.ThreadPoolExecutor

class CrashApplication : Application(), AudienceNetworkAds.InitListener, Configuration.Provider {

    /**
     * Built when the application object is constructed. It is registered for the start_init local
     * broadcast only in the main process, because other processes return before the registration.
     */
    val initReceiver = ServiceRunnable(this, 5)

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed right after the base context is attached and before any code
        // from secondary dex files loads.
        MultiDex.install(this)
    }

    enum class TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/ixvenex/antivirus/CrashApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // Set before anything else runs. getProcessName(instance, ...) and initSdks read it, and
        // reading this lateinit property earlier would throw UninitializedPropertyAccessException.
        instance = this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String? = currentProcessName()
            if ("com.ixvenex.antivirus" != processName) {
                // On P and above, processes of one app cannot share a WebView data directory, so
                // each secondary process gets a suffix named after itself. This has to happen
                // before that process uses any WebView. The !! throws if no running-process entry
                // matches this pid.
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
        AudienceNetworkAds.initialize(this)
        // The second Audience Network initialization, which reports to onInitialized, runs only
        // when k_2.e() returns true.
        if (k_2.e()) {
            n_2.a(this, null)
            AudienceNetworkAds
                .buildInitSettings(this)
                .withInitListener(this)
                .initialize()
        }
        FirebaseApp.initializeApp(this)
        appOpenManager = AppOpenManager(this)
        RemoteConfigmanager.init()
        val mPid = Process.myPid()
        val processName = getProcessName(instance, mPid)
        val packageName = packageName
        // If the lookup finds no entry it returns null, which also differs from packageName, so
        // the process is treated as secondary and skips the rest.
        if (if (packageName != processName) true else false
        ) {
            return
        }
        // Exceptions from ad config or SDK setup are printed and swallowed, so receiver
        // registration and AppsFlyer below still run.
        try {
            AdConfigManager.init(this)
            // initSdks is skipped only when both u0_2.q and s_2.K return true. With q false it
            // runs. With q true and K false it also runs.
            if (!u0_2.q(Companion.instance) || u0_2.q(Companion.instance) && !s_2.K(
                    Companion.instance
                )
            ) {
                initSdks()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = activityManager.memoryClass

        // 将自定义的初始化广播接收器注册到LocalBroadcastManager中，监听指定的广播
        val filter = IntentFilter("com.ixvenex.antivirus.start_init")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(initReceiver, filter)
        // Any AppsFlyer failure is caught, so onCreate still completes.
        try {
            AppsFlyerLib.getInstance().init(AppConstants.appsFlyerDevKey, null, this)
            AppsFlyerLib.getInstance().start(this)
            AppsFlyerLib.getInstance().setCollectIMEI(false)
            AppsFlyerLib.getInstance().setCollectAndroidID(false)
        } catch (e : Exception) {
            val exceptionString = e.message
        }

    }

    /**
     * Returns the name of the running process whose pid matches. It returns null when the context
     * is null, the service or process list is missing, or no entry matches.
     */
    private fun getProcessName(context: Context?, pid: Int): String? {
        if (context != null) {
            val mActivityManager =
                context.getSystemService(ACTIVITY_SERVICE) as ActivityManager?
            if (mActivityManager != null && mActivityManager.runningAppProcesses != null) {
                for (processInfo in mActivityManager.runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName
                    }
                }
            }
        }
        return null
    }

    /**
     * Scans the running processes for this process's own pid and returns that entry's name, or
     * null when none matches.
     */
    private fun currentProcessName(): String? {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (info in am.runningAppProcesses) {
            if (info.pid == Process.myPid()) {
                return info.processName
            }
        }
        return null
    }

    /**
     * Called from onCreate only in the main process. Its steps are LitePal, image loader,
     * notification channels on O and above, communication-class registration, then Pangle.
     */
    fun initSdks() {
        LitePal.initialize(this)
        try {
            // Class.forName initializes AsyncTask on the calling thread, which here is the main
            // thread.
            Class.forName("android.os.AsyncTask")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        k_2.h(applicationContext)
        n_2.a(this, null)
        // 配置并初始化 Universal Image Loader
        val builder = ImageLoaderConfiguration.Builder(this)
        // Both executors use the builder's default processing type.
        val processingType: QueueProcessingType = QueueProcessingType.FIFO
        builder.taskExecutor(s_2.s(processingType))
        builder.taskExecutorForCachedImages(s_2.s(processingType))
        val imageContext: Context = this
        val fileNameGenerator = HashCodeFileNameGenerator()
        builder.diskCacheFileNameGenerator(fileNameGenerator)
        // Passing false keeps this directory on internal storage. It is the reserve location
        // handed to UnlimitedDiskCache below, next to the primary directory that prefers external
        // storage.
        val cacheDir = StorageUtils.getCacheDirectory(imageContext, false)
        val imageCacheDir = File(cacheDir, "uil-images")
        if (!imageCacheDir.exists()) {
            imageCacheDir.mkdir()
        }
        val individualCacheDir = StorageUtils.getCacheDirectory(imageContext, true)
        builder.diskCache(UnlimitedDiskCache(individualCacheDir, imageCacheDir, fileNameGenerator))
        val imageActivityManager = imageContext.getSystemService("activity") as ActivityManager
        val imageMemoryClass = imageActivityManager.memoryClass
        // 开启 largeHeap 时使用 largeMemoryClass，缓存取可用内存的 1/8
        val memoryCacheSize = (if ((imageContext.applicationInfo.flags and 0x100000) != 0)
            imageActivityManager.largeMemoryClass else imageMemoryClass) * 1048576 / 8
        builder.memoryCache(LruMemoryCache(memoryCacheSize))
        builder.imageDownloader(BaseImageDownloader(imageContext))
        builder.imageDecoder(BaseImageDecoder(false))
        builder.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
        ImageLoader.getInstance().init(builder.build())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShareUtils.createNotificationChannels(this)
        }
        val context = instance.applicationContext
        // 定义需要注册的通信类数组
        val needRegisterClses =
            arrayOf<Class<*>>(UninstallReminderCommunication::class.java)
        // 初始化 CommunicationManager 的上下文
        CommunicationManager.getInstance().appContext = context
        // 标记是否显示调试日志为 false
        m_2.d = false
        // 获取通信类映射表
        val communicationClses: SimpleArrayMap<String, Class<*>> = CommunicationManager.getInstance()
            .communicationClasses as ArrayMap<String, Class<*>>
        // 使用预定义的类数组初始化通信管理器
        val cls = needRegisterClses[0]
        // 使用类名作为键来存储类引用
        val key = cls.simpleName
        // 如果映射中尚不存在该类，则添加进去
        if (communicationClses.get(key) == null) {
            // The key is the simple class name, UninstallReminderCommunication. An existing entry
            // under that key is kept, not replaced.
            communicationClses.put(key, cls)
        }
        if (m_2.d) {
            m_2.i("通信管理器已经完成初始化操作，通信类型数量：" + communicationClses.size())
        }

        val appId = "YOUR_PANGLE_APP_ID"
        val pAGInitConfig = PAGConfig.Builder()
            .appId(appId)
            .appIcon(R.mipmap.ic_launcher_foreground)
            .supportMultiProcess(true)
            .build()
        // Pangle is configured to support multiple processes and uses the launcher foreground
        // icon.
        PAGSdk.init(this, pAGInitConfig, PagInitNoOpCallback())

    }

    companion object {
        @JvmField
        var isFirstLaunch = true
        lateinit var instance: CrashApplication
        @JvmField
        var appOpenManager: AppOpenManager? = null
    }

    /** WorkManager starts on demand with its default configuration, at its first use. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        val log: String = result.message
    }
}
