package backend

import android.os.Looper
import android.view.View
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.welvivio.video.ui.component.VodControlView
import com.google.android.exoplayer2.Player
import com.welvivio.video.help.player.ExoVideoPlayer
import com.welvivio.video.ui.weight.ExoVideoView
import m3u8.M3u8Cache
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Runs the main looper (and the clock the player's threads go by) until [done], or fails after 30 s. */
fun waitForPlayer(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/**
 * Once the player is ready, the stand-in playlist it plays: the player loads the proxy's cached
 * copy, whose first segment the proxy fetches from the stand-in (e.g. .../media/12/1/0.ts?from=line2
 * for .../media/12/1.m3u8?from=line2). Else null.
 */
fun ExoVideoView.playing(): String? {
    val exo = (mediaPlayer as? ExoVideoPlayer)?.exoPlayer ?: return null
    if (exo.playbackState != Player.STATE_READY) return null
    val local = File(exo.currentMediaItem!!.localConfiguration!!.uri.path!!)
    val segment = local.readLines().first { it.isNotEmpty() && !it.startsWith("#") }
    return M3u8Cache.parse(File(local.parentFile, segment).absolutePath).url.replace("/0.ts", ".m3u8")
}

/** The play controls of the player screen. */
fun controls(activity: PlayerActivity) =
    activity.controller.controlComponents.keys.filterIsInstance<VodControlView>().first()

/** Opens the player settings from the controls and gives the dialog's content. */
fun settings(activity: PlayerActivity): View {
    controls(activity).settingButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowDialog.getLatestDialog().window!!.decorView
}
