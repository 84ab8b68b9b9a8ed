/*
 * Routes incoming communication broadcasts to the matching BaseCommunication, found through the
 * singleton manager by the communication_type extra. A RESPONSE is handled only when this app made
 * the request and did not send the response itself. A REQUEST is ignored when this app sent it. If
 * the type is unknown or its class cannot be created, getCommunication returns null and the
 * broadcast is dropped. onReceive is final, so subclasses cannot change this routing.
 */
package com.jallaren.library.communication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.m_2

open class CommunicationReceiver : BroadcastReceiver() {

    final override fun onReceive(context: Context, intent: Intent) {
        // The receiver is exported, so a broadcast without extras can arrive; it is ignored.
        val bundle = intent.extras ?: return

        val requestPackageName = bundle!!.getString("request_packageName")
        val responsePackageName = bundle.getString("response_packageName")

        val currentPackageName = context.packageName
        val type = bundle.getString("communication_type")
        val communicationData = bundle.getBundle("communication_data")

        when (intent.action) {
            "com.jallaren.communication.RESPONSE" -> {
                // Accepts only responses addressed to this app's own request and coming from
                // another package; BaseCommunication then applies its timeout check.
                if (currentPackageName == requestPackageName && currentPackageName != responsePackageName) {
                    val manager = CommunicationManager.getInstance()
                    if (m_2.d) {
                        m_2.i("CommunicationManager->onReceiveResponse(): 收到通信响应，数据是：" + communicationData)
                    }
                    val communication = manager.getCommunication(type)
                    communication?.onPreReceiveResponse(communicationData)
                }
            }

            "com.jallaren.communication.REQUEST" -> {
                // The request came from this app itself, so it is skipped to avoid answering its
                // own broadcast.
                if (currentPackageName == requestPackageName) {
                    return
                }

                // getLong returns 0 when the extra is missing.
                val sendTime = bundle.getLong("send_request_time")
                val manager = CommunicationManager.getInstance()
                if (m_2.d) {
                    m_2.i("CommunicationManager->onReceiveRequest(): 收到通信请求，类型是：" + type)
                }
                val communication = manager.getCommunication(type)
                communication?.onPreReceiveRequest(sendTime, requestPackageName, communicationData)
            }
        }

    }

}
