package welderex.hub

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DeviceUtilsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun phoneIsNoPad() {
        assertFalse(DeviceUtils.isPad(RuntimeEnvironment.getApplication()))
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    fun smallestWidthOf600dpIsAPad() {
        assertTrue(DeviceUtils.isPad(RuntimeEnvironment.getApplication()))
        assertTrue(DeviceUtils.isLandscape(RuntimeEnvironment.getApplication()))
    }
}
