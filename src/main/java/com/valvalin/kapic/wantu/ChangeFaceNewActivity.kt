package com.valvalin.kapic.wantu

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valvalin.kapic.BaseActivity
import com.valvalin.kapic.R

/** The face-swap templates: CHangeFaceListFragment's grid of the face-swap type; a template opens its detail. */
class ChangeFaceNewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_change_face_new

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "玩图"
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flContainer, CHangeFaceListFragment.newInstance(TYPE_ID))
                .commit()
        }
    }

    companion object {
        /** The server's type id of the face-swap templates. */
        const val TYPE_ID = "ef6a3452629143bcacc08b30861e3e95"
    }
}
