/*
 * Every flow screen sets an immersive status bar whose dark or light style follows
 * `SkinProxy.isDark`, right after base creation.
 */
package com.dalrivio.veflow.ui.activity

import android.os.Bundle
import com.vecore.base.lib.utils.StatusBarUtil
import com.dalrivio.common.base.BaseActivity
import com.dalrivio.common.helper.SkinProxy

abstract class BaseFlowActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setImmersiveStatusBar(this, SkinProxy.isDark(this));
    }
}
