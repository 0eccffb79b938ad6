/*
 * Builds the home tab: a header showing the city and a temperature range from WeatherViewModel, a
 * bar of four subject tabs, and a page for the selected subject. WatermarkScreen stacks the header
 * under a white sheet that holds the tab bar and the page area. The selected subject lives in
 * SubjectViewModel. A tab tap goes to selectSubject, and the new value recomposes both the tab
 * highlight and the page. For subjects 1 and 4, each of three actions first hands the subject's
 * question list to PracticeSessionStore or RandomPracticeSession, and only then starts the
 * matching practice activity with the subject number as an intent extra.
 */
package com.ralterix.bc.main.tab

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.base.weatherlib.weather.WlWeatherActivity
import com.ralterix.bc.practice.exam.ExamPracticeActivity
import com.ralterix.bc.practice.order.OrderPracticeActivity
import com.ralterix.bc.practice.random.RandomPracticeActivity
import com.ralterix.bc.viewmodel.SubjectViewModel
import app.home.subject.SubjectFourPage
import app.home.subject.SubjectOnePage
import app.home.subject.SubjectThreePage
import app.home.subject.SubjectTwoPage
import app.res.drawable.DrawableRes
import session.PracticeSessionStore
import session.RandomPracticeSession
import theme.ThemeColors
import weather.WeatherViewModel

/**
 * Holds no state of its own. The city and weather flows are turned into Compose state, so each new
 * emission recomposes the header. Taps either ask the view model to locate or open the weather
 * screen, and nothing here writes weather data.
 */
@Composable
fun HomeHeroHeader(weatherViewModel: WeatherViewModel) {
    // collectAsState starts collecting during composition and .value gives the latest item, so a
    // later emission recomposes this function with the new city.
    val city = weatherViewModel.cityName().collectAsState().value
    // The weather flow is collected the same way, and only its daily list is used in this header.
    val weather = weatherViewModel.weather().collectAsState().value
    // For example, a first entry with tempMin 12 and tempMax 20 becomes "12°-20°". Each value is
    // printed with its own toString, with no rounding.
    val daily = weather?.daily?.firstOrNull()
    // Captured by the click lambdas below, both to start the weather activity and to pass to
    // locate.
    val context = LocalContext.current
    // Uses the first daily entry only. If the weather is null or the daily list is empty, the
    // fixed range "18°-26°" is shown.
    val temperatureText = daily?.let { "${it.tempMin}°-${it.tempMax}°" } ?: "18°-26°"

    // Children are drawn in order: background image, then mascot, then text. Later items paint
    // over earlier ones.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(211.dp),
    ) {
        // 198dp tall inside a 211dp box, and FillBounds stretches the image to that size without
        // keeping its aspect ratio.
        AsyncImage(
            model = DrawableRes.stjk_home_header_bg,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(198.dp),
            contentScale = ContentScale.FillBounds,
        )

        // Drawn second, so it sits over the background. It is aligned to the top-end corner and
        // inset 28dp from the top and 15dp from the end. Fit keeps its aspect ratio inside the
        // 151dp square, so it never stretches.
        AsyncImage(
            model = DrawableRes.stjk_home_mascot,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 28.dp, end = 15.dp)
                .size(151.dp),
            contentScale = ContentScale.Fit,
        )

        // statusBarsPadding keeps the title below the system status bar, and the 20dp top padding
        // is added after it.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 35.dp, top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "星程学车",
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Black,
            )

            Spacer(modifier = Modifier.height(3.dp))

            // Tapping the city row asks the view model to locate using this context. indication =
            // null turns off the ripple here and on the other clickables.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { weatherViewModel.locate(context) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The pin icon is part of the row, so a tap on it also triggers locate.
                AsyncImage(
                    model = DrawableRes.stjk_location,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // If no city name is loaded yet, this fixed name is shown.
                Text(
                    text = city ?: "北京市",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
                Spacer(modifier = Modifier.width(9.dp))
                // This inner clickable takes taps on the temperature, so they open the weather
                // screen instead of triggering the row's locate action.
                Text(
                    text = temperatureText,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // An explicit intent with no extras. The sun icon below starts the same
                        // activity the same way.
                        context.startActivity(Intent(context, WlWeatherActivity::class.java))
                    },
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
                Spacer(modifier = Modifier.width(5.dp))
                // Like the temperature text, the icon carries its own clickable, which takes its
                // taps before the row's locate action can.
                AsyncImage(
                    model = DrawableRes.stjk_weather_sun,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            context.startActivity(Intent(context, WlWeatherActivity::class.java))
                        },
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * The caller owns the selection, and this bar only draws selectedIndex and reports taps. With no
 * arguments every default applies, so the first tab shows as selected and taps go to an empty
 * lambda. A selectedIndex outside 0..3 leaves every tab unselected.
 */
@Composable
fun SubjectTabBar(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    onSelect: (Int) -> Unit = {},
) {
    // Rebuilt on every recomposition. With four fixed strings this costs little and keeps no
    // state.
    val tabs = listOf("科目一", "科目二", "科目三", "科目四")
    // The 48dp side padding and SpaceBetween share the width among four 48dp columns. On a
    // 360dp-wide screen 264dp remain, the columns take 192dp, and the 72dp left over splits into
    // three 24dp gaps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tabs report 1-based subject numbers, so the callback gets index + 1 (tab 0 sends 1)
        // while selectedIndex stays 0-based.
        tabs.forEachIndexed { index, title ->
            val selected = index == selectedIndex
            // Each of the four fixed 48dp columns remembers its own interaction source by
            // position. This holds because the tab list never changes.
            Column(
                modifier = Modifier
                    .width(48.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onSelect(index + 1) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Selection changes the colour and the weight together, from Medium to Bold.
                Text(
                    text = title,
                    color = if (selected) ThemeColors.SelectedTab else ThemeColors.UnselectedTab,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                )
                // A fixed 4dp gap separates the title from the indicator bar.
                Spacer(modifier = Modifier.height(4.dp))
                // The bar is always laid out and only turns transparent when not selected, so the
                // tab height stays the same when the selection changes.
                Box(
                    modifier = Modifier
                        .width(41.dp)
                        .height(4.dp)
                        .background(
                            color = if (selected) ThemeColors.SelectedTab else Color.Transparent,
                            shape = RoundedCornerShape(32.dp),
                        ),
                )
            }
        }
    }
}

/**
 * Owns no state. The selected subject and both question lists come from SubjectViewModel through
 * Compose state delegation, so a change to any of them recomposes this screen.
 */
@Composable
fun WatermarkScreen(
    weatherViewModel: WeatherViewModel,
    subjectViewModel: SubjectViewModel,
) {
    // Reading through by subscribes this composable, so a selectSubject call from the tab bar
    // recomposes the when block below with the new page.
    val selectedSubject by subjectViewModel.selectedSubject
    // Used by every practice action to build intents and start activities.
    val context = LocalContext.current
    // A delegated local, so each action lambda reads subjectOneQuestions when it runs and sends
    // the list as it stands at click time.
    val subjectOneQuestions by subjectViewModel.subjectOneQuestions
    // Read the same way for subject four. Subjects 2 and 3 use no list here.
    val subjectFourQuestions by subjectViewModel.subjectFourQuestions
    // Fills the screen with the watermark background colour. The header and the white sheet are
    // layered inside it in that order.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.WatermarkBackground),
    ) {
        HomeHeroHeader(weatherViewModel)

        // The white sheet starts 159dp down, so it overlaps the lower part of the 211dp header
        // drawn before it, and its 44dp rounded top shows the header behind the corners.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 159.dp)
                .clip(RoundedCornerShape(topStart = 44.dp, topEnd = 44.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Subjects are numbered from 1, tab indices from 0.
            SubjectTabBar(
                selectedIndex = selectedSubject - 1,
                onSelect = subjectViewModel::selectSubject,
            )

            // Takes the rest of the sheet under the 56dp tab bar. Only one subject page is
            // composed at a time, and switching subjects drops the remembered state of the page
            // that leaves.
            Box(modifier = Modifier.fillMaxSize()) {
                // Only subjects 1 to 4 have a page. Any other value leaves the area under the tab
                // bar empty, and no tab is highlighted.
                when (selectedSubject) {
                    // Each practice action fills the shared session store before starting the
                    // activity, so the questions are in place when the new screen opens.
                    1 -> SubjectOnePage(
                        viewModel = subjectViewModel,
                        onFirstAction = {
                            PracticeSessionStore.setOrderQuestions(subjectOneQuestions)
                            PracticeSessionStore.setSubjectType(1)
                            val intent = Intent(context, OrderPracticeActivity::class.java)
                            intent.putExtra("extra_subject_type", 1)
                            context.startActivity(intent)
                        },
                        onSecondAction = {
                            PracticeSessionStore.setSubjectOneExamQuestions(subjectOneQuestions)
                            context.startActivity(
                                Intent(context, ExamPracticeActivity::class.java).putExtra(
                                    "exam_subject_type",
                                    1,
                                ),
                            )
                        },
                        onThirdAction = {
                            RandomPracticeSession.prepare(1, subjectOneQuestions)
                            val intent = Intent(context, RandomPracticeActivity::class.java)
                            intent.putExtra("extra_subject_type", 1)
                            context.startActivity(intent)
                        },
                    )
                    // Subjects 2 and 3 get neither the view model nor callbacks, so no practice
                    // screen starts from here for them.
                    2 -> SubjectTwoPage()
                    3 -> SubjectThreePage()
                    // Mirrors subject one with 4 in place of 1. The exam action uses the key
                    // "exam_subject_type", while order and random practice use
                    // "extra_subject_type". Only order practice also calls setSubjectType. A
                    // change to one branch has to be repeated in the other.
                    4 -> SubjectFourPage(
                        viewModel = subjectViewModel,
                        onPrimaryClick = {
                            PracticeSessionStore.setOrderQuestions(subjectFourQuestions)
                            PracticeSessionStore.setSubjectType(4)
                            val intent = Intent(context, OrderPracticeActivity::class.java)
                            intent.putExtra("extra_subject_type", 4)
                            context.startActivity(intent)
                        },
                        onSecondaryClick = {
                            PracticeSessionStore.setSubjectFourExamQuestions(subjectFourQuestions)
                            val intent = Intent(context, ExamPracticeActivity::class.java)
                            intent.putExtra("exam_subject_type", 4)
                            context.startActivity(intent)
                        },
                        onTertiaryClick = {
                            RandomPracticeSession.prepare(4, subjectFourQuestions)
                            val intent = Intent(context, RandomPracticeActivity::class.java)
                            intent.putExtra("extra_subject_type", 4)
                            context.startActivity(intent)
                        },
                    )
                    else -> {}
                }
            }
        }
    }
}
