package com.lanrorex.lvd.ui.mine

import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.collect.CollectRepository
import app.download.AppState
import backend.SettledTest
import backend.TestBackend
import backend.clickLater
import backend.texts
import backend.waitFor
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.bean.UserData
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.ui.agreePrivacy
import com.lanrorex.lvd.ui.launchMain
import com.lanrorex.lvd.ui.mine.collect.VideoCollectActivity
import com.lanrorex.lvd.ui.mine.person.PersonActivity
import com.lanrorex.lvd.ui.mine.record.VideoRecordActivity
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.mine.register.RegisterActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineScreensTest : SettledTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun loginFillsTheMineHeaderAndMergesTheServersFavourites() {
        // Keeps the controller, not just the activity, so the host can be paused and resumed
        // later.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val mine = MineFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        mine.mBinding.llLogin.clickLater()
        // While no one is logged in, the login row opens the login page.
        assertEquals(LoginActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)

        login("demo", "demo123").also { waitFor { it.isFinishing } }
        // The header is checked only after this pause and resume, which lets the fragment show the
        // user just saved.
        host.pause().resume()
        ShadowLooper.idleMainLooper()

        assertEquals("演示用户", mine.mBinding.tvLogin.text.toString())
        // The favourites with ids 1 and 3 are expected after login. Sorting drops the order, which
        // is not checked.
        assertEquals(listOf(1, 3), CollectRepository.getCollects().map { it.videoId }.sorted())
        assertTrue(mine.mBinding.recyclerRecord.texts().contains("夜行者"))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = login("demo", "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() == "密码错误" }
        // A failed login keeps the page open and saves no account.
        assertTrue(!login.isFinishing && AppState.currentUser().account.isEmpty())
    }

    @Test
    fun anEmptyAccountShowsThePrompt() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.editPwd.setText("demo123")
        // The IME "done" action on the password field submits the form. With the account left
        // empty, the prompt toast is expected at once.
        login.mBinding.editPwd.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun registerThenLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.tvRegister.clickLater()
        assertEquals(RegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // Robolectric only records the start of the register page, so the page is built here.
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.mBinding.apply {
            editAccount.setText("newcomer")
            editPwd.setText("pass1")
            editPwd2.setText("pass1")
            // This invite code is expected later as the logged-in user's invNumber.
            editCode.setText("DEMO01")
            tvRegister.clickLater()
        }
        waitFor { register.isFinishing }

        // After registering, the new account is expected in the login page's account field, ready
        // to log in.
        assertEquals("newcomer", login.mBinding.editAccount.text.toString())
        login.mBinding.tvLogin.clickLater()
        waitFor { login.isFinishing }
        assertEquals("DEMO01", AppState.currentUser().invNumber)
    }

    @Test
    fun logoutClearsTheUser() {
        // A saved user with a token, so the person screen has someone to log out.
        AppState.saveUser(UserInfo(account = "demo", name = "演示用户", token = "t"))
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        person.mBinding.tvExit.clickLater()
        assertTrue(person.isFinishing)
        assertEquals("", AppState.currentUser().account)
    }

    @Test
    fun theRecordsScreenListsAWatchedVideoAndDeletesIt() {
        // One stored watch record, for video 5, which the list must show.
        CollectRepository.saveRecord(VideoRecordBean(videoId = 5, videoName = "无名之辈", seriesName = "第1集"))
        val records = Robolectric.buildActivity(VideoRecordActivity::class.java).setup().get()
        records.mBinding.apply {
            ShadowLooper.idleMainLooper()
            assertTrue(recyclerVideo.texts().contains("无名之辈"))
            // The title bar's right view is tapped before a row can be picked and deleted.
            titleBar.rightView.clickLater()
            ShadowLooper.idleMainLooper()
            recyclerVideo.findViewHolderForAdapterPosition(0)!!.itemView.clickLater()
            tvDelete.clickLater()
            ShadowLooper.idleMainLooper()
            assertEquals(0, recyclerVideo.adapter!!.itemCount)
        }
        // The delete must clear the stored records as well as the list.
        assertTrue(CollectRepository.getRecords().isEmpty())
    }

    @Test
    fun postingRecordUploadsTheFavouritesAndADeleteInTheirListUploadsThemWithoutIt() {
        // Privacy is accepted and the main screen launched, so the app runs as it does after
        // start-up when the "record" event is posted.
        agreePrivacy()
        launchMain()
        login("viewer", "viewer123").also { waitFor { it.isFinishing } }
        // A favourite stored only on the device after login, so the server does not have it yet.
        CollectRepository.saveCollect(VideoCollectBean(videoId = 6, videoName = "追光"))

        LiveEventBus.get<Int>("record").post(2)
        // Polls the server until it holds favourite 6 with its name, showing that the event led to
        // an upload.
        waitFor { viewerFavourites().any { it.videoId == 6 && it.videoName == "追光" } }

        val favourites = Robolectric.buildActivity(VideoCollectActivity::class.java).setup().get()
        favourites.mBinding.apply {
            titleBar.rightView.clickLater()
            ShadowLooper.idleMainLooper()
            recyclerVideo.findViewHolderForAdapterPosition(0)!!.itemView.clickLater()
            tvDelete.clickLater()
        }
        // After the delete on the favourites screen, the server's list must no longer contain
        // video 6.
        waitFor { viewerFavourites().none { it.videoId == 6 } }
    }

    /** The favourites that a login of the user viewer brings to a fresh install. */
    private fun viewerFavourites(): List<UserData.Collect> {
        val form = "username=viewer&password=viewer123".toRequestBody("application/x-www-form-urlencoded".toMediaType())
        val request = Request.Builder().url(TestBackend.start().baseUrl + "/shark/api.php?action=login").post(form).build()
        // A blocking call. The body's JSON is parsed below as the app's UserData.
        val reply = OkHttpClient().newCall(request).execute().body!!.string()
        return Gson().fromJson(reply, UserData::class.java).collets
    }

    /** Opens the login page, types [account] and [password] and taps login. */
    private fun login(account: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.editAccount.setText(account)
        login.mBinding.editPwd.setText(password)
        login.mBinding.tvLogin.clickLater()
        return login
    }
}
