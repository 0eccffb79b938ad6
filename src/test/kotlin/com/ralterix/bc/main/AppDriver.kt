/*
 * Writes a picture of the app's first screen rather than asserting anything. The launcher activity
 * is found through the package manager, so the manifest decides what starts. Native graphics mode
 * makes View.draw produce real pixels, and the xhdpi qualifier (2 px per dp) sizes the window at
 * up to 720 by 1520 px.
 */
package com.ralterix.bc.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app without a device: resolves the manifest's MAIN/LAUNCHER activity, starts it and
 * saves what its window shows to target/screenshots/start.png. Run: mvn test -Dtest=AppDriver
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppDriver {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails unless exactly one activity answers MAIN/LAUNCHER.
        val info = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        val intent = launch.setClassName(context, info.name)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out android.app.Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        // Ten 100 ms steps advance the main looper by 1 s, so delayed work can show before the
        // capture.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val root = controller.get().window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality value 100 has no effect.
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("started ${info.name} -> ${out.absolutePath}")
    }
}
