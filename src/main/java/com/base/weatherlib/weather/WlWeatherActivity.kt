/*
 * Shows the city found by WeatherViewModel as the header title and lists its daily forecast below.
 * Locating starts once in onCreate when no city is known yet, and again whenever a permission
 * request returns any grant. The composition collects the view model's city and weather state, so
 * both redraw as soon as locating or loading finishes.
 */
package com.base.weatherlib.weather

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.drawable.DrawableRes
import coil.compose.AsyncImage
import theme.ThemeColors
import weather.WeatherViewModel

/** The weather screen: the located city and every day of its forecast. */
class WlWeatherActivity : ComponentActivity() {

    /**
     * Scoped to this activity, so it outlives a rotation and keeps the located city.
     */
    private val weatherViewModel: WeatherViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips locating when the view model already has a city, for example after a rotation.
        if (weatherViewModel.cityName().value == null) weatherViewModel.locate(this)
        setContent {
            val city = weatherViewModel.cityName().collectAsState().value
            // A missing forecast becomes an empty list, so the list shows no rows until weather
            // arrives.
            val daily = weatherViewModel.weather().collectAsState().value?.daily.orEmpty()
            Column(modifier = Modifier.fillMaxSize().background(ThemeColors.pageBackground)) {
                Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
                    AsyncImage(
                        model = DrawableRes.iv_back,
                        contentDescription = "返回",
                        modifier = Modifier.align(Alignment.CenterStart).padding(start = 16.dp).size(24.dp)
                            .clickable { finish() },
                    )
                    // The placeholder stays until a city name comes in.
                    Text(
                        text = city ?: "定位中…",
                        color = ThemeColors.titleColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(daily) { day ->
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
                                .background(Color.White).padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(text = day.date, color = ThemeColors.titleColor, fontSize = 15.sp, modifier = Modifier.weight(1f))
                            Text(text = day.text, color = ThemeColors.hintTextColor, fontSize = 15.sp, modifier = Modifier.weight(1f))
                            // Example: a tempMin of 3 and a tempMax of 12 give 3°-12°.
                            Text(text = "${day.tempMin}°-${day.tempMax}°", color = ThemeColors.titleColor, fontSize = 15.sp)
                        }
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any single grant is enough to try locating again. A full refusal changes nothing here.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) weatherViewModel.locate(this)
    }
}
