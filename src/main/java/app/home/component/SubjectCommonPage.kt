/*
 * Renders a scrollable list page with a title header followed by one tappable card per
 * SubjectItem. subjectCommonPage owns the LazyColumn and decides, from the list length, how tall
 * every card's icon is. subjectListCard turns one item into a fixed-height row: an icon, two
 * single-line texts and a trailing arrow. It reports taps through the optional callback. The only
 * values the cards share are that height flag and the callback.
 */
package app.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.res.drawable.DrawableRes
import model.SubjectItem
import theme.ThemeColors

@Composable
fun subjectCommonPage(
    title: String,
    items: List<SubjectItem>,
    onItemClick: ((SubjectItem) -> Unit)? = null
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(17.dp)
    ) {
        // The title is the first lazy item, so it scrolls away with the cards and sits the same
        // 17dp above the first card as the cards sit from each other.
        item {
            Text(text = title, color = ThemeColors.titleColor, fontSize = 18.sp, fontWeight = FontWeight.Medium)
        }
        // Cards are keyed by position, not by item identity. The tall flag depends on the whole
        // list, so 6 items give every icon 67dp and 5 items give every icon 60dp.
        items(items.size) { index ->
            subjectListCard(
                item = items[index],
                tall = items.size > 5,
                onItemClick = onItemClick
            )
        }
    }
}

/**
 * When onItemClick is null the card still takes taps, but nothing happens.
 */
@Composable
private fun subjectListCard(
    item: SubjectItem,
    tall: Boolean,
    onItemClick: ((SubjectItem) -> Unit)?
) {
    val shape = RoundedCornerShape(12.dp)
    // One title is shown with a shorter label
    val displayTitle = if (item.title == "通过人行横道") "到人行横道" else item.title
    // Strips at most one full-width bracket from each end, so "（abc）" becomes "abc". A subtitle
    // with a bracket on only one side loses just that bracket.
    val displaySubtitle = item.subtitle.removePrefix("（").removeSuffix("）")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(77.dp)
            .shadow(elevation = 5.dp, shape = shape, clip = false)
            .clip(shape)
            .background(Color(0xFFFDFEFF))
            .border(1.dp, ThemeColors.borderColor, shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onItemClick?.invoke(item) }
            )
            .padding(start = 6.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = item.icon,
            contentDescription = displayTitle,
            modifier = Modifier
                .width(76.dp)
                .height(if (tall) 67.dp else 60.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(4.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = displayTitle,
                color = ThemeColors.titleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = displaySubtitle,
                color = Color(0xFFB8C2CB),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
        // The arrow is decorative, so it has no content description.
        AsyncImage(
            model = DrawableRes.stjk_list_arrow,
            contentDescription = null,
            modifier = Modifier.size(23.dp),
            contentScale = ContentScale.Fit
        )
    }
}
