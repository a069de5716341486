package com.welvivio.core.weight.dialog

import com.welvivio.core.databinding.DialogUpdateBinding
import listener.ProgressCallback
import progress.ProgressInfo

class DownloadProgressListener(val binding: DialogUpdateBinding): ProgressCallback(0) {
    override fun onProgress(state: ProgressInfo) {
        binding.progress.setProgress(state.percent())
    }
}
