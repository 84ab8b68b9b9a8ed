/*
 * Base for one kind of cross-app exchange carried by broadcasts. sendRequest broadcasts a REQUEST
 * intent to every listed package except this app's own, then posts a 10 second timeout on the
 * manager's Handler. CommunicationReceiver passes incoming broadcasts to onPreReceiveRequest or
 * onPreReceiveResponse. A response that arrives in time cancels the timeout; one that arrives
 * after it is dropped and logged. Subclasses supply the package list, the payloads and the
 * callbacks, and mType (the runtime simple class name) is sent as communication_type so the other
 * app can look up its matching class.
 */
package com.jallaren.library.communication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import kotlin.jvm.internal.m_2

abstract class BaseCommunication {

    @JvmField
    protected val mContext: Context?
    @JvmField
    protected val mType: String

    protected var mSendRequestTime: Long = 0

    var mIsRequestTimeout: Boolean = false

    init {
        // The context is read from the singleton when the subclass is created, so the manager's
        // appContext must be set first; if it is null, sendRequest and sendResponse fail on the !!
        // dereference.
        mContext = CommunicationManager.getInstance().appContext as Context?
        mType = javaClass.simpleName
    }


    /**
     * Sets the flag before calling onRequestTimeout, so a response that arrives afterwards is
     * refused by onPreReceiveResponse.
     */
    private val mRequestTimeout = Runnable {
        mIsRequestTimeout = true
        onRequestTimeout()
    }

    /**
     * sendTime is accepted but not used; the request is handled only when the sender is one of the
     * listed packages.
     */
    fun onPreReceiveRequest(sendTime: Long, requestPackageName: String?, requestData: Bundle?) {
        if (!isCommunicationPackage(requestPackageName)) {
            return
        }
        onReceiveRequest(requestPackageName, requestData)
    }

    /**
     * The list holds flat name and version pairs, so stepping by 2 compares only the names. For
     * example, with ["a.b","3","c.d","5"] only "a.b" and "c.d" are checked. A null list gives
     * false.
     */
    private fun isCommunicationPackage(packageName: String?): Boolean {
        val packages = getCommunicationPackages() ?: return false
        for (i in packages.indices step 2) {
            if (packages[i] == packageName) {
                return true
            }
        }
        return false
    }

    fun onPreReceiveResponse(
        data: Bundle?
    ) {
        // removeCallbacks stops the pending timeout from firing after a response has been handled.
        if (!mIsRequestTimeout) {
            (CommunicationManager.getInstance().handler as Handler).removeCallbacks(mRequestTimeout)
            onReceiveResponse(data)
        } else {
            m_2.i("BaseCommunication->onPreReceiveResponse(): 请求已经超时，不再响应收到的结果")
        }
    }

    fun sendRequest() {
        // The timeout flag is reset so that a timeout from an earlier request does not block
        // responses to this one.
        mSendRequestTime = System.currentTimeMillis()
        mIsRequestTimeout = false

        val intent = Intent("com.jallaren.communication.REQUEST")
        val extras = Bundle()
        extras.putString("communication_type", mType)
        // The requester's own package goes into the extras so that the responder knows where to
        // send its answer and the receiver can tell its own broadcasts apart.
        extras.putString("request_packageName", mContext!!.getPackageName())
        extras.putLong("send_request_time", mSendRequestTime)
        val data = requestData()
        if (data != null) {
            extras.putBundle("communication_data", data)
        }
        intent.putExtras(extras)
        val packages = getCommunicationPackages()
        if (packages != null) {
            for (i in packages.indices step 2) {
                val packageName = packages[i]
                // Skips this app's own package so it does not send the request to itself.
                if (packageName == mContext.packageName) {
                    continue
                }
                // Intent(intent) copies the template, so each copy gets its own explicit target
                // package without changing the shared intent.
                mContext.sendBroadcast(Intent(intent).setPackage(packageName))
            }
        }
        (CommunicationManager.getInstance().handler as Handler).postDelayed(
            mRequestTimeout,
            REQUEST_TIMEOUT
        )
        if (m_2.d) {
            m_2.i("BaseCommunication->sendRequest(): 发送通信请求，类型是：" + mType)
        }
    }

    fun sendResponse(requestPackageName: String?) {
        // Only packages in this type's list get an answer; anything else is ignored silently.
        if (requestPackageName == null || !isCommunicationPackage(requestPackageName)) {
            return
        }
        val intent = Intent("com.jallaren.communication.RESPONSE")
        val extras = Bundle()
        extras.putString("communication_type", mType)
        extras.putString("request_packageName", requestPackageName)
        extras.putString("response_packageName", mContext!!.getPackageName())
        val data = responseData()
        if (data != null) {
            extras.putBundle("communication_data", data)
        }
        intent.putExtras(extras)
        // The explicit package limits delivery of the response to the app that made the request.
        intent.setPackage(requestPackageName)
        mContext.sendBroadcast(intent)

        if (m_2.d) {
            m_2.i("BaseCommunication->sendResponse(): 发送通信响应，数据是：" + extras)
        }
    }

    /**
     * Returns no payload by default, in which case the communication_data extra is left out.
     */
    open fun requestData(): Bundle? {
        return null
    }

    abstract fun responseData(): Bundle?

    abstract fun getCommunicationPackages(): Array<String>?

    abstract fun onRequestTimeout()

    abstract fun onReceiveRequest(fromPackageName: String?, data: Bundle?)

    abstract fun onReceiveResponse(data: Bundle?)

    abstract fun onNeedCommunication()

    abstract fun onNotNeedCommunication()

    abstract fun onCanNotCommunication()


    companion object {
        // Timeout in milliseconds, so 10000 is 10 seconds.
        private const val REQUEST_TIMEOUT = 10000L
    }
}
