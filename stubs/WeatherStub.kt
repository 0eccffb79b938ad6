/*
 * A stand-in for the weather service the app calls (R.string.weather_base_url, http://127.0.0.1:8765/).
 * It answers GET /weather?lat=..&lon=.. with the entry of the data file (stubs/cities.json) whose
 * coordinates lie nearest the given ones (great-circle distance):
 * {"city": "上海市", "lat": .., "lon": .., "daily": [{"date", "tempMin", "tempMax", "text"}, ...]}.
 * Tests start it with WeatherStub.start(...) and stop the returned server; by hand, main() (see the
 * README for the command line).
 */
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object WeatherStub {

    fun start(port: Int = 8765, data: File = File("stubs/cities.json")): HttpServer {
        val cities = JsonParser.parseString(data.readText()).asJsonArray
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/weather") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&")
                .associate { it.substringBefore("=") to it.substringAfter("=") }
            val lat = query["lat"]?.toDoubleOrNull()
            val lon = query["lon"]?.toDoubleOrNull()
            val body = if (lat == null || lon == null) null else nearest(cities, lat, lon).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (body == null) 400 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        return server
    }

    fun nearest(cities: JsonArray, lat: Double, lon: Double): JsonObject =
        cities.map { it.asJsonObject }.minBy {
            distanceKm(lat, lon, it["lat"].asDouble, it["lon"].asDouble)
        }

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6371 * asin(sqrt(a))
    }

    /** Arguments: [port] [data file]; defaults 8765 and stubs/cities.json (run from the root). */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.getOrNull(0)?.toInt() ?: 8765
        val data = File(args.getOrNull(1) ?: "stubs/cities.json")
        start(port, data)
        println("Weather stand-in on http://127.0.0.1:$port/weather?lat=..&lon=.. from ${data.absolutePath}")
    }
}
