/*
 * Drives ProxyServer over real HTTP on its loopback port, against the test backend. The first test
 * follows the player's steps for a remote playlist: segments must arrive through the proxy and
 * also be written to the cache folder. The second test checks that, with useCache on, a segment
 * not yet on disk is fetched. The third checks that the error listener fires once across twelve
 * failed requests.
 */
package app.proxy

import backend.SettledTest
import backend.TestBackend
import kotlinx.coroutines.runBlocking
import m3u8.M3u8Cache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.AppPathHelper
import util.toCacheKey
import java.io.File
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class ProxyServerTest : SettledTest() {

    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            base = TestBackend.start().baseUrl
        }
    }

    /**
     * The proxy is addressed by absolute file paths, so a local file's path serves as its URL
     * path.
     */
    private fun proxied(path: String) = URL("http://127.0.0.1:${ProxyServer.getLocalPort()}$path")

    /** The steps the player view takes for a remote m3u8: cache folder, local playlist, proxied address. */
    @Test
    fun servesABackendPlaylistThroughTheLocalProxyAndCachesItsSegments() {
        val proxy = ProxyServer.getMInstance()
        val playlist = runBlocking { M3u8Cache.parse(0, "$base/media/12/1.m3u8") }
        // The cache folder is named by the MD5 of the playlist URL, the same key that is passed to
        // prepareCache.
        val dir = File(AppPathHelper.m3u8SegCachePath, playlist.url.toCacheKey()).apply { mkdirs() }
        proxy.referer = dir.absolutePath
        proxy.prepareCache(playlist.url.toCacheKey())
        val local = File(dir, "video.m3u8")
        assertTrue(M3u8Cache.save(local.absolutePath, playlist))

        val playlistUrl = proxied(local.absolutePath)
        // Segment lines are resolved against the playlist URL, so their relative names become
        // proxied paths in the same folder.
        val segments = playlistUrl.readText().lines().filter { it.isNotEmpty() && !it.startsWith("#") }.map { URL(playlistUrl, it) }

        // The saved playlist must name 0.ts and 1.ts inside the cache folder.
        assertEquals(listOf(proxied("${dir.absolutePath}/0.ts"), proxied("${dir.absolutePath}/1.ts")), segments)
        segments.forEachIndexed { n, url ->
            val original = URL("$base/media/12/1/$n.ts").readBytes()
            assertArrayEquals(original, url.readBytes())
            // Once served, each segment must also be on disk with the same bytes.
            assertArrayEquals(original, File(dir, "$n.ts").readBytes())
        }
        // Asked again (a seek back), a segment on disk is served from it.
        assertArrayEquals(URL("$base/media/12/1/0.ts").readBytes(), segments[0].readBytes())
    }

    @Test
    fun withTheCacheOnASegmentNotYetOnDiskIsFetched() {
        // reset clears state left by earlier tests; the finally block resets again so that
        // useCache does not carry over.
        val proxy = ProxyServer.getMInstance().apply { reset() }
        val playlist = runBlocking { M3u8Cache.parse(0, "$base/media/12/2.m3u8") }
        val dir = File(AppPathHelper.m3u8SegCachePath, playlist.url.toCacheKey()).apply { mkdirs() }
        proxy.referer = dir.absolutePath
        assertTrue(M3u8Cache.save(File(dir, "video.m3u8").absolutePath, playlist))
        proxy.useCache = true
        try {
            assertArrayEquals(URL("$base/media/12/2/0.ts").readBytes(), proxied("${dir.absolutePath}/0.ts").readBytes())
        } finally {
            proxy.reset()
        }
    }

    @Test
    fun onlyTheTenthFailedRequestIsReported() {
        val proxy = ProxyServer.getMInstance().apply { reset() }
        val errors = AtomicInteger()
        proxy.errorListener = object : ProxyServer.ErrorListener {
            override fun onError() {
                errors.incrementAndGet()
            }
        }

        // Nine failures produce no report; three more bring the total to twelve, of which exactly
        // one may be reported.
        repeat(9) { proxied("/nowhere/$it.m3u8").readBytes() }
        assertEquals(0, errors.get())
        repeat(3) { proxied("/nowhere/$it.m3u8").readBytes() }

        assertEquals(1, errors.get())
        // Cleared because the proxy is a shared instance that the other tests also use.
        proxy.errorListener = null
    }
}
