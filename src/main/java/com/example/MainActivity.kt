/*
 * Hosts the app in one Compose tree and switches between the start, quiz, saved-list and result
 * screens by replacing a single remembered Screen value. Each screen gets lambdas that assign that
 * value, so moving between screens is a state change and no back stack is kept. The quiz hands
 * over a DiagnosisResult. The saved list hands over a SavedDiagnosis, which is turned back into a
 * result together with its stored birthdate.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.ui.theme.DeepTurfGreen
import com.example.ui.theme.MyApplicationTheme

/**
 * The screens of the app; a result screen carries its result and the birthdate to fill in.
 */
sealed interface Screen {
    data object Start : Screen
    data object Quiz : Screen
    data object Saved : Screen
    /**
     * A fresh quiz result uses the empty default, so the birthdate field starts blank; only a
     * reopened saved row fills it in.
     */
    data class Result(val result: DiagnosisResult, val birthdate: String = "") : Screen
}

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyApplicationTheme {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // Kept with remember, so it survives recomposition; if the activity is
                    // recreated, the app starts again at Start.
                    var screen by remember { mutableStateOf<Screen>(Screen.Start) }
                    val home = { screen = Screen.Start }
                    Box(Modifier.safeDrawingPadding()) {
                        // shown is a plain local copy, so the Result branch can smart-cast it and
                        // read its fields; the delegated screen property cannot be smart-cast.
                        when (val shown = screen) {
                            Screen.Start -> StartScreen({ screen = Screen.Quiz }, { screen = Screen.Saved })
                            Screen.Quiz -> QuizScreen { screen = Screen.Result(it) }
                            // The saved row is rebuilt with toResult, and a null birthdate becomes
                            // an empty string for the text field.
                            Screen.Saved -> SavedResultsScreen({ screen = Screen.Result(it.toResult(), it.birthdate.orEmpty()) }, home)
                            is Screen.Result -> ResultScreen(shown.result, shown.birthdate, home)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun StartScreen(onQuiz: () -> Unit, onSaved: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title comes from the app_name resource, and MainActivityTest expects it to read
        // オートレース・マシン診断.
        Text(
            stringResource(R.string.app_name),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            color = DeepTurfGreen,
            textAlign = TextAlign.Center
        )
        Text("20の質問に答えて、あなたに似たオートレースのマシンを診断します。", textAlign = TextAlign.Center)
        Button(onQuiz, Modifier.fillMaxWidth()) { Text("診断を始める") }
        OutlinedButton(onSaved, Modifier.fillMaxWidth()) { Text("保存した診断結果") }
    }
}
