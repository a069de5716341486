/*
 * Forwards each download progress report from the net library to the update dialog's progress bar,
 * unchanged.
 */
package com.welvivio.core.weight.dialog

import com.welvivio.core.databinding.DialogUpdateBinding
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener

class DownloadProgressListener(val binding: DialogUpdateBinding): ProgressListener(0) {
    override fun onProgress(state: Progress) {
        binding.progress.setProgress(state.progress)
    }
}
