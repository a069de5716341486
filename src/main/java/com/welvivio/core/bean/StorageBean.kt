package com.welvivio.core.bean

/** A storage the user can pick for downloads: its root [path] and shown [name]. */
data class StorageBean(val path: String = "", val name: String = "")
