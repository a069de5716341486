/*
 * Integer codes kept in BaseDownload's status field, from none to failed.
 */
package com.dalrivio.common.download

object DownloadStatue {
    const val DOWN_NONE = 0
    const val DOWN_ING = 1
    const val DOWN_SUCCESS = 2
    const val DOWN_FAIL = 3
}
