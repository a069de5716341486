package pro.elrevio.ad.takuadapter.ks_feed

import android.view.View

/** The close button of the ad's dialog: closes the ad. */
class MyDialogJumpClickListener(private val adapter: KsFeedDialogAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.close()
    }
}
