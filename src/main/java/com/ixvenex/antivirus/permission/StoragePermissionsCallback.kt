/*
 * Handles a storage-permission result. A type of -2 stores a lasting denial flag. Every type is
 * then passed on to the optional callback.
 */
package com.ixvenex.antivirus.permission

import com.ixvenex.antivirus.util.PreferenceHelper

/**
 * 请求存储权限之后用于处理结果的回调。当权限被永久拒绝时，保存一个标记。
 */
internal class StoragePermissionsCallback(private val callback: ((Int) -> Unit)?) : (Int, Boolean) -> Unit {
 
    /**
     * Other types leave the preference as it is. The flag is written before the callback runs, so
     * the callback can read it.
     */
    override fun invoke(type: Int, isSuccess: Boolean) {
        // 外部存储权限已被永久拒绝
        if (type == -2) {
            // 保存外部存储权限永远拒绝的偏好设置
            PreferenceHelper.putPref("EXTERNAL_STORAGE_PERMISSION_DENIED_FOREVER", true)
        }
        callback?.let {
            // 调用回调函数，返回用户响应的状态码
            it.invoke(type)
        }
    }

}
