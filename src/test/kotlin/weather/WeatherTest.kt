/*
 * Robolectric Compose tests drive the MainActivity header (city name plus temperature range) and
 * WlWeatherActivity against a local HTTP server on port 8765 that reads the same cities.json the
 * tests read for their expected texts. Each test sets permissions and a last-known GPS fix through
 * Robolectric shadows (device), taps, then pumps the main looper until the expected text appears.
 * The shared stub field holds the server a test started, and @After stops it so the next test can
 * bind port 8765 again.
 */
package weather

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.base.weatherlib.weather.WlWeatherActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralterix.bc.main.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.WeatherStub
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class WeatherTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Relative to the working directory; the server is given this same File, so expected texts
     * always match what it serves.
     */
    private val data = File("../stubs/cities.json")
    /**
     * Stays null in tests that never start the server, so the service is unreachable there.
     */
    private var stub: HttpServer? = null

    @After
    fun stopStub() {
        // Delay 0 closes the socket at once; a server still bound would make the next
        // HttpServer.create on 8765 throw a BindException.
        stub?.stop(0)
    }

    /**
     * Parses the file on every call; first throws NoSuchElementException if no entry has that city
     * name.
     */
    private fun days(city: String) = JsonParser.parseString(data.readText()).asJsonArray
        .map { it.asJsonObject }.first { it["city"].asString == city }["daily"].asJsonArray.map { it.asJsonObject }

    /**
     * tempMin 18 and tempMax 26 give "18°-26°", the same format as the header default in
     * assertDefaults.
     */
    private fun range(day: JsonObject) = "${day["tempMin"].asInt}°-${day["tempMax"].asInt}°"

    /**
     * Grants both location permissions, then sets a GPS last-known fix stamped with the current
     * time.
     */
    private fun device(lat: Double, lon: Double) {
        shadowOf(rule.activity.application)
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        }
        shadowOf(rule.activity.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /**
     * Each poll idles the main looper so posted results reach Compose; after 5 s waitUntil throws
     * and the test fails.
     */
    private fun waitForText(text: String) = rule.waitUntil(timeoutMillis = 5000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    // The city row is tapped on its pin: under Robolectric the texts measure a few px, so a tap at the
    // row's centre lands on the temperature's (enlarged) touch area.
    private fun tapCity(city: String) = rule.onNodeWithText(city).performTouchInput { click(percentOffset(0.1f, 0.5f)) }

    /**
     * Used where the header must not change, so there is no text to wait for: a fixed sleep, then
     * the looper and Compose are both drained.
     */
    private fun tapCityAndSettle() {
        tapCity("北京市")
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    /**
     * The header texts shown before any successful lookup.
     */
    private fun assertDefaults() {
        rule.onNodeWithText("北京市").assertExists()
        rule.onNodeWithText("18°-26°").assertExists()
    }

    @Test
    fun tappingTheCityShowsTheNearestCityAndTodaysRange() {
        stub = WeatherStub.start(port = 8765, data = data)
        // The server returns the entry nearest these coordinates, which the test expects to be
        // 上海市.
        device(31.22, 121.46)
        tapCity("北京市")
        waitForText("上海市")
        rule.onNodeWithText(range(days("上海市")[0])).assertExists()

        device(23.10, 113.30)
        // The row now shows 上海市, so it is tapped by that name.
        tapCity("上海市")
        waitForText("广州市")
        rule.onNodeWithText(range(days("广州市")[0])).assertExists()
    }

    @Test
    fun grantingThePermissionLocatesWithoutASecondTap() {
        stub = WeatherStub.start(port = 8765, data = data)
        tapCity("北京市")
        // The first tap finds no permission, so a request is made; its code and permissions are
        // replayed below.
        val asked = shadowOf(rule.activity).lastRequestedPermission
        val denied = IntArray(2) { PackageManager.PERMISSION_DENIED }
        val granted = IntArray(2) { PackageManager.PERMISSION_GRANTED }
        rule.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        // A denial must not trigger a new request: the last request stays the same object.
        assertSame(asked, shadowOf(rule.activity).lastRequestedPermission)
        // The fix is set before the grant, so the grant alone must start the lookup.
        device(31.22, 121.46)
        rule.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted)
        waitForText("上海市")
        rule.onNodeWithText(range(days("上海市")[0])).assertExists()

        // The weather screen, opened without the permission.
        shadowOf(rule.activity.application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Built directly rather than by a click, so it starts without permission and shows the
        // locating placeholder.
        val screen = Robolectric.buildActivity(WlWeatherActivity::class.java).setup().get()
        rule.onNodeWithText("定位中…").assertExists()
        val screenAsked = shadowOf(screen).lastRequestedPermission
        device(23.10, 113.30)
        screen.onRequestPermissionsResult(screenAsked.requestCode, screenAsked.requestedPermissions, granted)
        waitForText("广州市")
    }

    @Test
    fun withoutPermissionLocationOrServiceTheHeaderKeepsItsDefaults() {
        // A crash on the main thread would only be logged here: catch it.
        var crash: Throwable? = null
        // Main-thread exceptions reach this handler, so it is swapped to record them and restored
        // in finally.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // No permission: it is asked for.
            tapCity("北京市")
            // The request lists the fine-location permission first.
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(rule.activity).lastRequestedPermission.requestedPermissions[0])
            assertDefaults()

            // Permission but no location.
            shadowOf(rule.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            tapCityAndSettle()
            assertDefaults()

            // A location, but the service is down.
            device(31.22, 121.46)
            tapCityAndSettle()
            assertDefaults()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // Checked after the handler is restored so a failure here leaves the thread as it was.
        assertNull(crash)
    }

    @Test
    fun tappingTheTemperatureOpensTheWeatherScreenWithEveryDay() {
        stub = WeatherStub.start(port = 8765, data = data)
        device(31.22, 121.46)
        // The default range text opens the weather screen; the server and fix are ready for it.
        rule.onNodeWithText("18°-26°").performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(WlWeatherActivity::class.java.name, intent.component?.className)

        // Built with the captured intent so whatever it carries reaches the screen.
        val screen = Robolectric.buildActivity(WlWeatherActivity::class.java, intent).setup().get()
        waitForText("上海市")
        // Every daily entry must appear with its date, range and description.
        days("上海市").forEach { day ->
            rule.onNodeWithText(day["date"].asString).assertExists()
            rule.onNodeWithText(range(day)).assertExists()
            rule.onNodeWithText(day["text"].asString).assertExists()
        }
        // The back control must finish the screen.
        rule.onNodeWithContentDescription("返回").performClick()
        assertTrue(screen.isFinishing)
    }
}
