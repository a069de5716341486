/*
 * Checks the reward-window bookkeeping in AdConfig. Rewards are counted up to rewardCount, and
 * reaching that limit stamps curTime and opens the window. Later rewards leave both the count and
 * the stamp untouched. A stamp older than rewardTime hours resets both to zero. The window stays
 * shut while ads are off or the limit is zero.
 */
package app.ads

import backend.SettledTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdConfigTest : SettledTest() {

    /**
     * One hour in milliseconds, the unit of System.currentTimeMillis, so 3 * hour spans the
     * rewardTime of 3 set below.
     */
    private val hour = 60 * 60 * 1000L

    @Before
    fun setUp() {
        // AdConfig keeps its values between tests, so every field the tests read is reset here: a
        // limit of 2 rewards, a 3-hour window and nothing counted yet.
        AdConfig.isShowAd = true
        AdConfig.rewardCount = 2
        AdConfig.rewardTime = 3
        AdConfig.curRewardCount = 0
        AdConfig.curTime = 0L
    }

    @Test
    fun rewardsUpToTheLimitOpenTheWindow() {
        AdConfig.addRewardCount()
        assertFalse(AdConfig.checkRewardWindow())
        AdConfig.addRewardCount()
        assertEquals(2, AdConfig.curRewardCount)
        assertTrue(AdConfig.curTime > 0)
        assertTrue(AdConfig.checkRewardWindow())
    }

    @Test
    fun rewardsPastTheLimitChangeNothing() {
        repeat(2) { AdConfig.addRewardCount() }
        val reachedAt = AdConfig.curTime
        AdConfig.addRewardCount()
        assertEquals(2, AdConfig.curRewardCount)
        assertEquals(reachedAt, AdConfig.curTime)
    }

    @Test
    fun anExpiredWindowResetsTheRound() {
        AdConfig.curRewardCount = 2
        // One second past the window: 3 * 3 600 000 + 1000 ms before now, so the check treats the
        // round as expired.
        AdConfig.curTime = System.currentTimeMillis() - 3 * hour - 1000
        assertFalse(AdConfig.checkRewardWindow())
        assertEquals(0, AdConfig.curRewardCount)
        assertEquals(0L, AdConfig.curTime)
    }

    @Test
    fun noLimitOrAdsOffMeansNoWindow() {
        AdConfig.curRewardCount = 2
        AdConfig.curTime = System.currentTimeMillis()
        AdConfig.isShowAd = false
        assertFalse(AdConfig.checkRewardWindow())
        // With ads off a reward is not counted either, so the count stays at the 2 set above.
        AdConfig.addRewardCount()
        assertEquals(2, AdConfig.curRewardCount)
        AdConfig.isShowAd = true
        AdConfig.rewardCount = 0
        assertFalse(AdConfig.checkRewardWindow())
    }
}
