/*
 * Keeps one app-wide binding to HttpServerService: bind() binds with BIND_AUTO_CREATE so the
 * service is created if needed, and the single shared connection sets binder when the service
 * connects and clears it when it disconnects.
 */
package l6

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.welvivio.video.ui.weight.upnp.service.HttpServerService

/** 投屏服务的连接：应用启动时绑定 [HttpServerService]，连上后 [binder] 可用。 */
object CastServiceHolder {

    var binder: HttpServerService.CastBinder? = null
        private set

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of another class leaves binder null instead of throwing.
            binder = service as? HttpServerService.CastBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }

    fun bind(context: Context) {
        context.bindService(Intent(context, HttpServerService::class.java), connection, Context.BIND_AUTO_CREATE)
    }
}
