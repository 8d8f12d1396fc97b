/*
 * Renders a DiagnosisResult as badges, text sections, a five-axis radar chart and two coloured
 * cards, and offers a birthdate field. The save button builds a SavedDiagnosis from the result,
 * the trimmed birthdate (null if blank) and the current time, and inserts it through the Room DAO
 * in a coroutine tied to this composition. The fortune button asks FortuneTeller for a
 * DailyFortune from the trimmed birthdate and the result id, or shows a prompt when the field is
 * blank. Four remembered values hold the field text, the saved flag, the last fortune and the
 * missing-birthdate flag.
 */
package com.example

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import com.example.ui.theme.BadgeBg
import com.example.ui.theme.BadgeText
import com.example.ui.theme.BlueHighlight
import com.example.ui.theme.BorderColor
import com.example.ui.theme.DeepTurfGreen
import com.example.ui.theme.GrowthCardBg
import com.example.ui.theme.GrowthCardBorder
import com.example.ui.theme.PartnersCardBg
import com.example.ui.theme.PartnersCardBorder
import com.example.ui.theme.RedHighlight
import com.example.ui.theme.SoftGold
import com.example.ui.theme.TrophyGold
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch

/**
 * Shows a result with its radar chart; the birthdate field feeds both saving and the daily fortune.
 */
@Composable
fun ResultScreen(result: DiagnosisResult, initialBirthdate: String, onHome: () -> Unit) {
    // The DAO comes from the database for the current context; only the save button uses it.
    val dao = AppDatabase.getDatabase(LocalContext.current).savedDiagnosisDao()
    // Coroutines launched from this scope are cancelled when ResultScreen leaves the composition.
    val scope = rememberCoroutineScope()
    // Seeded once from initialBirthdate; remember has no key, so a later change to the parameter
    // does not reset it.
    var birthdate by remember { mutableStateOf(initialBirthdate) }
    // Nothing sets this back to false, so the confirmation stays shown after later edits or saves.
    var saved by remember { mutableStateOf(false) }
    var fortune by remember { mutableStateOf<DailyFortune?>(null) }
    var birthdateMissing by remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Badge(result.code)
            Badge("ランク ${result.rank}")
        }
        Text(result.name, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = DeepTurfGreen)
        Text(result.nickname, color = SoftGold)
        Item("最適距離", result.optimalDistance)
        Item("戦法", result.strategy)
        RadarChart(result)
        Item("特徴", result.charDescription)
        Item("車券アドバイス", result.bettingAdvice)
        InfoCard("相性の良いマシン", result.compatibility, PartnersCardBg, PartnersCardBorder)
        InfoCard("成長アドバイス", result.growthAdvice, GrowthCardBg, GrowthCardBorder)
        OutlinedTextField(
            birthdate,
            { birthdate = it },
            Modifier.fillMaxWidth(),
            label = { Text("生年月日 (例: 1990-04-01)") },
            singleLine = true
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button({
                // A blank field is stored as null rather than an empty string, and each press
                // inserts another row, because of's localId of 0 asks the database for a fresh id.
                val entry = SavedDiagnosis.of(result, birthdate.trim().ifEmpty { null }, System.currentTimeMillis())
                scope.launch {
                    // saved is set only after insert returns, so the message appears once the row
                    // is written.
                    dao.insert(entry)
                    saved = true
                }
            }) { Text("保存する") }
            OutlinedButton({
                // A blank field clears any earlier fortune and shows the prompt. Otherwise the
                // prompt goes away and the fortune is computed for today from the trimmed text.
                birthdateMissing = birthdate.isBlank()
                fortune = if (birthdateMissing) null else FortuneTeller.calculateFortune(birthdate.trim(), result.id)
            }) { Text("今日の運勢") }
        }
        if (saved) Text("保存しました", color = TrophyGold)
        if (birthdateMissing) Text("生年月日を入力してください", color = MaterialTheme.colorScheme.error)
        fortune?.let { FortuneCard(it) }
        TextButton(onHome) { Text("トップへ戻る") }
    }
}

@Composable
private fun Badge(text: String) {
    Text(
        text,
        Modifier.background(BadgeBg, RoundedCornerShape(6.dp)).padding(horizontal = 10.dp, vertical = 4.dp),
        color = BadgeText,
        fontWeight = FontWeight.Bold
    )
}

@Composable
private fun Item(title: String, text: String) {
    Column {
        Text(title, style = MaterialTheme.typography.labelLarge, color = DeepTurfGreen)
        Text(text)
    }
}

@Composable
private fun InfoCard(title: String, text: String, background: Color, border: Color) {
    val shape = RoundedCornerShape(12.dp)
    Column(Modifier.fillMaxWidth().background(background, shape).border(1.dp, border, shape).padding(14.dp)) {
        Text(title, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
        Text(text)
    }
}

/**
 * Draws a pentagon radar with four grid rings at 25, 50, 75 and 100 percent, five spokes, the
 * filled result polygon, and a dot and label for each axis. A value v sits at v/100 of the radius,
 * so values in 30 to 99 keep the polygon inside the outer ring.
 */
@Composable
private fun RadarChart(result: DiagnosisResult) {
    val axes = listOf(
        "スピード" to result.radarSpeed,
        "スタミナ" to result.radarStamina,
        "パワー" to result.radarPower,
        "気性" to result.radarTemperament,
        "根性" to result.radarGuts
    )
    val measurer = rememberTextMeasurer()
    val labelStyle = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.onBackground)
    val gridColor = BorderColor
    Canvas(Modifier.fillMaxWidth().height(260.dp)) {
        // 36 dp is left free for the labels, which are centred at 1.2 times the radius. When the
        // canvas is at least 260 dp wide, the radius is 130 - 36 = 94 dp and the labels sit about
        // 113 dp from the centre.
        val radius = size.minDimension / 2 - 36.dp.toPx()
        // Axis i points up and then clockwise in steps of 72 degrees; 100 is the outer ring.
        fun point(i: Int, fraction: Float): Offset {
            // Screen y grows downward, so axis 0 at -90 degrees points straight up, axis 1 at -18
            // degrees points right and slightly up, and axis 4 lies at 198 degrees.
            val angle = Math.toRadians(-90.0 + 72.0 * i)
            return center + Offset(cos(angle).toFloat(), sin(angle).toFloat()) * (radius * fraction)
        }
        fun polygon(fractions: List<Float>) = Path().apply {
            // The first corner starts the path and close() joins the last corner back to it,
            // giving one closed outline per list of fractions.
            fractions.forEachIndexed { i, f -> point(i, f).let { if (i == 0) moveTo(it.x, it.y) else lineTo(it.x, it.y) } }
            close()
        }
        // ring / 4f gives 0.25, 0.5, 0.75 and 1.0, and all five corners of a ring share that
        // fraction.
        for (ring in 1..4) drawPath(polygon(List(axes.size) { ring / 4f }), gridColor, style = Stroke(1.dp.toPx()))
        axes.indices.forEach { drawLine(gridColor, center, point(it, 1f)) }
        // For example, a speed of 80 puts axis 0's corner at 0.8 of the radius.
        val shape = polygon(axes.map { it.second / 100f })
        // The fill is drawn first at 30 percent alpha and the stroke after it, so the outline lies
        // on top of the fill.
        drawPath(shape, BlueHighlight.copy(alpha = 0.3f))
        drawPath(shape, BlueHighlight, style = Stroke(2.dp.toPx()))
        axes.forEachIndexed { i, (label, value) ->
            drawCircle(RedHighlight, 4.dp.toPx(), point(i, value / 100f))
            val text = measurer.measure("$label $value", labelStyle)
            // Subtracting half the measured size centres each label on its point instead of
            // hanging the text from that point by its top-left corner.
            drawText(text, topLeft = point(i, 1.2f) - Offset(text.size.width / 2f, text.size.height / 2f))
        }
    }
}

/**
 * Shows one DailyFortune: its date, luck level, score and advice, plus the lucky frame's label
 * drawn in that frame's own colours.
 */
@Composable
private fun FortuneCard(fortune: DailyFortune) {
    val frame = fortune.luckyFrame
    val shape = RoundedCornerShape(8.dp)
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("${fortune.dateString} の運勢", style = MaterialTheme.typography.titleMedium)
            Text(fortune.luckLevel, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = SoftGold)
            Text("スコア ${fortune.score} / 100")
            Text(fortune.adviceMessage)
            Text("ラッキー車番", style = MaterialTheme.typography.labelLarge, color = DeepTurfGreen)
            // parseColor reads the "#RRGGBB" strings held by FrameColorInfo and throws
            // IllegalArgumentException for a string it cannot parse.
            Text(
                frame.label,
                Modifier.fillMaxWidth()
                    .background(Color(android.graphics.Color.parseColor(frame.bgColorHex)), shape)
                    .border(1.dp, BorderColor, shape)
                    .padding(12.dp),
                color = Color(android.graphics.Color.parseColor(frame.textColorHex)),
                fontWeight = FontWeight.Bold
            )
            Text(fortune.specificAdvice)
        }
    }
}
