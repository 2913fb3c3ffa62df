/*
 * Round-trips ViewParams.toJson through its JSON text and checks that only width, height and alpha
 * are written.
 */
package com.telrivik.chromecast.smarttv.tvcast.sdk

import com.bytedance.sdk.openadsdk.q.c.ViewParams
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewParamsJsonTest {

    @Test
    fun writesWidthHeightAndWidenedAlpha() {
        val back = JSONObject(ViewParams.toJson(ViewParams(320, 50, 0.1f)).toString())
        assertEquals(setOf("width", "height", "alpha"), back.keys().asSequence().toSet())
        assertEquals(320, back.getInt("width"))
        assertEquals(50, back.getInt("height"))
        // The float 0.1f widens to the double 0.10000000149011612, which is compared with zero
        // tolerance.
        assertEquals(0.10000000149011612, back.getDouble("alpha"), 0.0)
    }
}
