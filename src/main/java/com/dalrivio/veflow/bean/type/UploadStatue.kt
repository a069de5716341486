/*
 * Upload states of a backup draft. BackupInfo starts each draft at WAIT.
 */
package com.dalrivio.veflow.bean.type

enum class UploadStatue {
    WAIT, UPLOAD, SUCCESS, FAIL, FAIL_AGAIN
}
