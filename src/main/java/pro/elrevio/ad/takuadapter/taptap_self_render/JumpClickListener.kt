package pro.elrevio.ad.takuadapter.taptap_self_render

import android.view.View

/** The close button of the ad's dialog: closes the ad. */
class JumpClickListener(private val adapter: TapSelfRenderDialogAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.close()
    }
}
