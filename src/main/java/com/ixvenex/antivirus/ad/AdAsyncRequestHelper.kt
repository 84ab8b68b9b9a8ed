package com.ixvenex.antivirus.ad

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import com.ixvenex.antivirus.util.MainThread

/** 用于广告请求的异步操作工具类，保证请求在特定线程异步执行。 */
object AdAsyncRequestHelper {

  // 将 handler 标记为 'by lazy' 来实现延迟初始化
  private val handler: Handler by lazy {
    val threadName = "Thread-ad-request"
    // HandlerThread 的 priority 是 android.os.Process 的线程优先级，这里传入的值为 10
    val adThread = HandlerThread(threadName, Thread.MAX_PRIORITY)
    adThread.start()
    Handler(adThread.looper)
  }

  /** 将广告请求操作推入到异步线程排队。 */
  fun postRequest(delay: Long = 0, block: () -> Unit) {
    // delay is in milliseconds; blocks run in posting order.
    handler.postDelayed({ block() }, delay)
  }

  /** 在主线程执行广告响应操作。 */
  fun postResponse(block: () -> Unit) {
    // 保证广告响应在主线程执行
    if (Looper.getMainLooper() === Looper.myLooper()) {
      // On the main thread the block runs before postResponse returns.
      block()
    } else {
      // 如果不是主线程，就切换到主线程处理
      MainThread.mainHandler.post {

        block()
      }
    }
  }

  /** Runs a request block that AdAsyncTask (action 0) was given. */
  @JvmStatic
  fun invokeRequestBlock(block: () -> Unit) {
    block()
  }

  /** Runs a response block that AdAsyncTask (any other action) was given. */
  @JvmStatic
  fun invokeResponseBlock(block: () -> Unit) {
    block()
  }
}
