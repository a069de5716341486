package com.welvivio.core.bean

/** An offered app update: [gxfs] "1" sends the user to [updateUrl] in the browser, else the APK there is downloaded. */
data class UpdateBean(
    val version: String = "",
    val content: String = "",
    val isForce: Boolean = false,
    val isUpdate: Boolean = false,
    val updateUrl: String = "",
    val gxfs: String = ""
)
