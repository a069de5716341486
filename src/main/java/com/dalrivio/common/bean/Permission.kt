package com.dalrivio.common.bean

/**
 * A permission still to be granted, with the icon the screen shows for it.
 */
class Permission(val permission: String) {
    var icon: Int = 0
}
