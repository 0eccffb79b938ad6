/*
 * Gets the device's last known position and builds a query URL from it. It then fetches JSON on
 * the IO dispatcher and parses it with Gson into WeatherInfo. A successful fetch sets both
 * StateFlows together, with cityName copying weather.city. locate is the only entry point; every
 * call that gets past the permission and location checks starts its own independent request.
 */
package weather

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.ralterix.bc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/** One day of the forecast; temperatures in °C. */
data class DailyWeather(val date: String, val tempMin: Int, val tempMax: Int, val text: String)

/** The weather service's answer: the city nearest the device and its daily forecast. */
data class WeatherInfo(val city: String, val daily: List<DailyWeather>)

/**
 * The city and its forecast for the device's last known location, from the weather service at
 * R.string.weather_base_url (GET {base}weather?lat=..&lon=..). Both stay null until a lookup succeeds.
 */
class WeatherViewModel : ViewModel() {

    private val _cityName = MutableStateFlow<String?>(null)
    private val _weather = MutableStateFlow<WeatherInfo?>(null)

    fun cityName(): StateFlow<String?> = _cityName

    fun weather(): StateFlow<WeatherInfo?> = _weather

    /**
     * Asks for the location permission when missing (from an Activity) and returns; otherwise
     * looks the last known location up. No location or no answer keeps the current values.
     */
    fun locate(context: Context) {
        // Either permission is enough, so coarse location alone still lets the lookup run.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            if (context is Activity) {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    1,
                )
            }
            // The permission request's result is not handled here, so locate has to be called
            // again after the user grants access.
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked; providers with no cached fix drop out, and the
        // freshest fix wins, for example gps at time 200 over network at time 150.
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        val url = context.getString(R.string.weather_base_url) +
            "weather?lat=${location.latitude}&lon=${location.longitude}"
        viewModelScope.launch {
            // Any exception in fetch, including an HTTP error status raised from inputStream or
            // malformed JSON, becomes null, and the flows keep their old values.
            val info = withContext(Dispatchers.IO) { runCatching { fetch(url) }.getOrNull() } ?: return@launch
            _weather.value = info
            _cityName.value = info.city
        }
    }

    private fun fetch(url: String): WeatherInfo {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // use closes the reader, and finally disconnects even when parsing throws.
            return connection.inputStream.reader().use { Gson().fromJson(it, WeatherInfo::class.java) }
        } finally {
            connection.disconnect()
        }
    }
}
