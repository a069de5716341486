/*
 * Checks that PlayerSettings scopes its per-show keys and values by keyPrefix. Key names are the
 * prefix, a colon and the setting name. A value written under one prefix is not seen under
 * another, which reads the defaults until it is set.
 */
package app.player

import backend.SettledTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerSettingsTest : SettledTest() {

    @Test
    fun skipKeysFollowTheCurrentShow() {
        PlayerSettings.keyPrefix = "101"
        assertEquals("101:skipPt", PlayerSettings.SkipPtKey())
        assertEquals("101:seekPTou", PlayerSettings.SeekPTouKey())
        assertEquals("101:seekPWei", PlayerSettings.SeekPWeiKey())
        PlayerSettings.keyPrefix = "202"
        assertEquals("202:skipPt", PlayerSettings.SkipPtKey())
    }

    @Test
    fun eachShowKeepsItsOwnValue() {
        PlayerSettings.keyPrefix = "7"
        PlayerSettings.playerScreen = 2
        PlayerSettings.keyPrefix = "8"
        // Show 8 has nothing stored yet, so it reads the defaults, 0 and false.
        assertEquals(0, PlayerSettings.playerScreen)
        assertEquals(false, PlayerSettings.skipPt)
        PlayerSettings.playerScreen = 1
        PlayerSettings.keyPrefix = "7"
        // Writing 1 under show 8 did not overwrite show 7's stored 2.
        assertEquals(2, PlayerSettings.playerScreen)
    }
}
