package com.dalrivio.common.base

import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dalrivio.common.bean.Permission
import com.dalrivio.common.utils.LoadingUtils
import com.lannovo.ui.dialog.LoadingDialog
import kotlinx.coroutines.launch

/**
 * Base screen of the SDK modules: sets the layout, registers the result contracts, asks for the
 * permissions the screen lists and then calls [permissionsSuccess]; a screen that lists none goes
 * straight to [init].
 */
abstract class BaseActivity : AppCompatActivity() {

    private var mLoadingDialog: LoadingDialog? = null
    private lateinit var mPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        mPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.all { it }) permissionsSuccess() else finish()
        }
        initRegisterContract()
        lifecycleScope.launch {
            val permissions = initPermissions()
            when {
                permissions == null -> init()
                permissions.isEmpty() -> permissionsSuccess()
                else -> mPermissionLauncher.launch(permissions.map { it.permission }.toTypedArray())
            }
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun init()

    open fun initRegisterContract() {}

    /**
     * The permissions still to be granted; null when the screen needs none.
     */
    open suspend fun initPermissions(): List<Permission>? = null

    open fun permissionsSuccess() {}

    fun onToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoading() {
        showLoading(null, false, false)
    }

    fun showLoading(msg: String?, cancelable: Boolean, canceledOnTouchOutside: Boolean) {
        hideLoading()
        mLoadingDialog = LoadingUtils.showLoading(this, msg, cancelable, canceledOnTouchOutside, null)
        mLoadingDialog?.showDialog()
    }

    fun hideLoading() {
        mLoadingDialog?.close()
        mLoadingDialog = null
    }

}
