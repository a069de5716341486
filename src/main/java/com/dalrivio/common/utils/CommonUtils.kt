package com.dalrivio.common.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.dalrivio.common.bean.Permission
import java.util.UUID

object CommonUtils {

    @JvmStatic
    fun dip2px(dp: Float): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * The download key of an item: its id and url.
     */
    @JvmStatic
    fun getKey(id: String?, url: String?): String = "${id}_${url}"

    /**
     * The permission when it is not granted yet, else null.
     */
    @JvmStatic
    fun getPermission(activity: Activity, permission: String): Permission? =
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) null else Permission(permission)

    @JvmStatic
    fun getRandomId(): String = UUID.randomUUID().toString().replace("-", "")

    @JvmStatic
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
