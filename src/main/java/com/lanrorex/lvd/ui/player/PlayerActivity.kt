package com.lanrorex.lvd.ui.player

import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivityPlayerBinding
import com.yslkjgs.azmzwtds.R

/** The player screen for one video; callers pass its id under the "vodId" extra. */
class PlayerActivity : LBaseActivity<ActivityPlayerBinding>(R.layout.activity_player) {

    val vodId: Int by bundle(0)
}
