/*
 * Draws a two-colour circular arrow icon into any DrawScope it is handed. Two 190° stroked arcs
 * share one square box centred in the canvas, one running over the top in orange and one under the
 * bottom in blue, and each is followed by a filled triangle. Because the object is itself a
 * (DrawScope) -> Unit, it can be passed directly wherever a draw lambda is expected. It keeps no
 * state, so every call redraws from the current canvas size.
 */
package app.home.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Draws two opposing gradient arcs, each ending in a triangular arrowhead.
internal object GradientIconDrawer : (DrawScope) -> Unit {
    /**
     * Layers are painted in call order, so each later arc or triangle covers what was drawn before
     * it.
     */
    override fun invoke(drawScope: DrawScope) {
        // The stroke width is fixed in dp and converted with the scope's density, so it does not
        // grow with the canvas.
        val strokeWidthPx = with(drawScope) { 14.dp.toPx() }
        // The stroke is centred on the arc's path, so half of it would fall outside the box. An
        // inset of 0.8× the stroke leaves room for that half plus a small margin.
        val availableInset = strokeWidthPx * 0.8f
        // Using the shorter side keeps the arcs circular on a non-square canvas.
        val outerDiameter = minOf(drawScope.size.width, drawScope.size.height)
        // For example, a 200×200 px canvas at density 1 gives a 14 px stroke, an 11.2 px inset and
        // a 177.6 px diameter.
        val arcDiameter = outerDiameter - availableInset * 2f
        // In that example, left and top both come out at 11.2, which centres the box.
        val left = (drawScope.size.width - arcDiameter) / 2f
        val top = (drawScope.size.height - arcDiameter) / 2f

        with(drawScope) {
            // Angles run clockwise from three o'clock, so this arc spans 205° to 395° (35°) across
            // the top. Each arc is 190°, so the two overlap by 10° at both ends.
            drawArc(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFFFFB820), Color(0xFFFF651C))
                ),
                startAngle = 205f,
                sweepAngle = 190f,
                useCenter = false,
                topLeft = Offset(left, top),
                size = Size(arcDiameter, arcDiameter),
                style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
            )
            // The triangle's corners are fractions of the full canvas, not of the inset arc box.
            // Changing the stroke width therefore moves the arcs but leaves the arrowheads in
            // place.
            drawPath(
                path = Path().apply {
                    moveTo(size.width * 0.77f, size.height * 0.09f)
                    lineTo(size.width * 0.98f, size.height * 0.27f)
                    lineTo(size.width * 0.72f, size.height * 0.34f)
                    close()
                },
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFFFFC32E), Color(0xFFFF681F))
                ),
                style = Fill
            )
            // This arc sweeps 25° to 215° across the bottom, which mirrors the orange arc through
            // the centre.
            drawArc(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFF28C7FF), Color(0xFF0872F9))
                ),
                startAngle = 25f,
                sweepAngle = 190f,
                useCenter = false,
                topLeft = Offset(left, top),
                size = Size(arcDiameter, arcDiameter),
                style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
            )
            // Every corner is (1 − x, 1 − y) of the orange triangle's matching corner, so the blue
            // arrowhead is a point reflection through the centre.
            drawPath(
                path = Path().apply {
                    moveTo(size.width * 0.23f, size.height * 0.91f)
                    lineTo(size.width * 0.02f, size.height * 0.73f)
                    lineTo(size.width * 0.28f, size.height * 0.66f)
                    close()
                },
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFF25C7FF), Color(0xFF0874FA))
                ),
                style = Fill
            )
        }
    }
}
