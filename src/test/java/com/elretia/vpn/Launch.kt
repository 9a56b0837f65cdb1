package com.elretia.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.work.WorkManager
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.ui.activities.Main
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The start example (`mvn -B test -Dtest=Launch`): Robolectric plays the host, starting App and Main
 * against the backend replacement; prints what the first screen shows and saves target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @get:Rule(order = 0)
    val app = AppRule(welcome = true)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<Main>()

    @Test
    fun start() {
        val work = WorkManager.getInstance(rule.activity)
        rule.waitUntil(20_000) {
            shadowOf(getMainLooper()).idle()
            IdKey.IfConnectJsonFinish && work.getWorkInfosByTag("com.elretia.vpn.services.FlagWorker").get().all { it.state.isFinished }
        }
        println("Backend: ${AppRule.backendUrl}, ad config loaded: ${IdKey.IsConnectJsonSuccess}")
        work.getWorkInfosByTag("com.elretia.vpn.services.VpnWorker").get().forEach { println("Servers refresh: ${it.state}") }
        println("Screen text:")
        // A dialog window is a compose root of its own, so every root is read.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts).forEach { println("  $it") }
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Every window, the activity's and a dialog's, in the order they were added
        val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        rule.runOnUiThread {
            val canvas = Canvas(bitmap)
            windows.forEach {
                val at = IntArray(2).apply(it::getLocationOnScreen)
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                it.draw(canvas)
                canvas.restore()
            }
        }
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/launch.png")
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
