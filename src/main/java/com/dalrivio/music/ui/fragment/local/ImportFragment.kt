package com.dalrivio.music.ui.fragment.local

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.vecore.utils.UriUtils
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.music.R
import com.dalrivio.music.listener.OnMusicListener
import kotlinx.android.synthetic.main.music_fragment_music_local_import.*

/**
 * 本地导入音频
 */
class ImportFragment : BaseFragment() {
    //选中的
    private var mListener: OnMusicListener? = null
    // Set only in initRegisterContract, which must run before init, or the click throws on an
    // uninitialised property.
    private lateinit var mMusicContracts: ActivityResultLauncher<Array<String>>

    override fun initRegisterContract() {
        mMusicContracts = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            // A cancelled pick returns null and is ignored.
            it?.apply {
                mListener?.onUseMusic(UriUtils.getUriLegacyPath(requireContext(), this))
            }
        }
    }

    override fun init() {
        btnImport.setOnClickListener {
            mMusicContracts.launch(arrayOf("audio/*"))
        }
    }

    companion object {

        /**
         * 创建实例 不需要参数
         */
        @JvmStatic
        fun newInstance(): ImportFragment {
            return ImportFragment()
        }
    }

    // A null listener is allowed; picked files are then dropped.
    fun setListener(listener: OnMusicListener?) {
        mListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.music_fragment_music_local_import
    }
}
