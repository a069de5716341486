package link

import android.text.style.URLSpan
import app.player.PlayerSettings

/** 指向应用下载/分享页（[PlayerSettings.share_url]）的链接。 */
fun createLinkSpan(): Any = URLSpan(PlayerSettings.share_url)
