package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.TestBackend
import backend.TestPhotoBackend
import com.lanrorex.lvd.ui.MainActivity
import com.lanrorex.lvd.ui.SplashActivity
import com.yslkjgs.azmzwtds.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start command (not a test; surefire does not pick it up by name). Without an argument it
 * starts the launcher (SplashActivity) against the catalogue stand-in, agrees to the privacy popup of the
 * first start and walks the cold splash into MainActivity. An argument starts a shortcut action instead
 * (`search_video`, `down`, `search_novel`: MainActivity with that action, then the screen it opens), the
 * photo tools' launcher (`kapic`), or any activity by its class name. The screen reached is printed as a
 * view tree (class, id, text of each view, then the popups shown over it) and drawn to target/start-<name>.png.
 */
fun main(args: Array<String>) {
    System.setProperty(START_ARGUMENT, args.firstOrNull().orEmpty())
    val result = JUnitCore.runClasses(StartScreen::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

private const val START_ARGUMENT = "start.argument"

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartScreen {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            println("catalogue stand-in: " + TestBackend.start().baseUrl)
            println("photo tools' stand-in: " + TestPhotoBackend.start().baseUrl)
        }
    }

    @Test
    fun start() {
        val argument = System.getProperty(START_ARGUMENT).orEmpty()
        val activity = when {
            argument.isEmpty() -> coldStart()
            argument == "kapic" -> Robolectric.buildActivity(com.valvalin.kapic.MainActivity::class.java).setup().get()
            argument.contains('.') -> Robolectric.buildActivity(Class.forName(argument) as Class<Activity>).setup().get()
            else -> follow(Robolectric.buildActivity(MainActivity::class.java, Intent(argument)).setup().get())
        }
        settle(activity)
        println("screen: " + activity.javaClass.name)
        print(tree(activity.window.decorView, ""))
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("popup over it:")
            print(tree(it.window!!.decorView, "  "))
        }
        val png = File("target/start-${argument.ifEmpty { "main" }}.png")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: " + png.absolutePath)
    }

    /** The launcher: the privacy popup of the first start is agreed to; the splash then opens MainActivity. */
    private fun coldStart(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.privacy_popup_agree)?.let {
            println("privacy popup: agree")
            it.performClick()
        }
        return follow(splash)
    }

    /** The activity that [from] starts (waiting for it up to 10 s), set up; [from] when it starts none. */
    private fun follow(from: Activity): Activity {
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            shadowOf(from).nextStartedActivity?.let { next ->
                val type = Class.forName(next.component!!.className) as Class<Activity>
                return Robolectric.buildActivity(type, next).setup().get()
            }
            Thread.sleep(10)
        }
        return from
    }

    /** Runs the main looper until the view tree has not changed for a second (requests done), at most 15 s. */
    private fun settle(activity: Activity) {
        var last = ""
        var stable = 0
        val end = System.currentTimeMillis() + 15_000
        while (stable < 100 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            val now = tree(activity.window.decorView, "")
            if (now == last) stable++ else stable = 0
            last = now
            Thread.sleep(10)
        }
    }

    /** One line per view: class, id and text, indented by depth. */
    private fun tree(view: View, indent: String): String {
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) "#" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        val line = "$indent${view.javaClass.simpleName}${if (id.isEmpty()) "" else " $id"}$text" +
            (if (view.visibility != View.VISIBLE) " (hidden)" else "") + "\n"
        return line + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { tree(group.getChildAt(it), "$indent  ") } } ?: "")
    }
}
