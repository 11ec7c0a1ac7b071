/*
 * A single test walks the app's own chain of screens. Each intent is built into an activity and
 * given time for background loading; then its visible texts are printed and its decor view is
 * drawn to a PNG. The next intent is whichever activity that screen started inside the app's
 * package, up to six screens.
 */
package com.apps.dsimpletools.helpmefocus

import android.app.Activity
import android.app.AppOpsManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in Robolectric as the launcher does (README: `mvn -B test -Dtest=StartApp`): the
 * MAIN/LAUNCHER intent from the manifest, then each screen the app opens in turn; prints the texts
 * each screen shows and writes it as target/screen-N-<Activity>.png. With -DusageAccess=granted the app
 * has usage access and is started a second time, as after the first-run screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Read from a JVM system property, so the run chooses whether usage access is granted
        // without changing code.
        val granted = System.getProperty("usageAccess") == "granted"
        if (granted) {
            // Allowing this app op for the app's own uid and package makes the usage-stats access
            // check pass in the shadowed AppOpsManager.
            shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var intent = launch
        var screen = 0
        while (intent != null && screen < 6) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Each pass advances the main looper clock by 100 ms and sleeps 50 ms, so a screen
            // gets about 4 s of posted work and 2 s of real time.
            repeat(40) { // the app loads its data on its own threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            val root = activity.window.decorView
            println("== ${type.simpleName}")
            texts(root).forEach { println("  $it") }
            // Measured and laid out at a fixed 1080 x 1920 before drawing, so every image has the
            // same size whatever the default display is.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen-$screen-${type.simpleName}.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // An activity started outside the app's package ends the walk. With access granted and
            // nothing started after the first screen, the launch intent is used again, so screen 1
            // is the second start.
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
                ?: launch.takeIf { granted && screen == 0 }
            screen++
        }
    }

    /**
     * Collects visible texts depth first. A hidden view drops its whole subtree, blank texts are
     * dropped, and every TextView subclass, such as Button or EditText, counts.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
