package com.dalrivio.veflow.ui.fragment.home

import com.dalrivio.common.listener.PopupDialogListener
import com.dalrivio.veflow.bean.info.BackupInfo

/**
 * The answer to "some drafts are on the cloud already": sure overwrites their cloud copies,
 * cancel uploads them as new drafts. Either way the queue starts and the backup page closes.
 */
internal class BackupUploadDialogListener(
    private val list: List<BackupInfo>,
    private val fragment: BackupFragment
) : PopupDialogListener {

    override fun onDialogSure() {
        upload(true)
    }

    override fun onDialogCancel() {
        upload(false)
    }

    private fun upload(update: Boolean) {
        for (info in list) info.update = update
        fragment.mBackupViewModel.setUploadList(list)
        fragment.mBackupViewModel.startUpload()
        fragment.mListener?.onCancel(fragment)
    }
}
