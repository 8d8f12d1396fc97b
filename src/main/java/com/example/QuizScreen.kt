/*
 * Runs the quiz by showing the question at the current index with five answer buttons and
 * recording each answer under the question's id. On the last question it passes every answer to
 * AutoraceDiagnosis.calculateDiagnosis and hands the result to onFinished. The question list, the
 * answer map and the index are all remembered across recompositions. Only the index is observable
 * state, so only advancing redraws the screen. There is no way back, so each question is shown
 * once per run.
 */
package com.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.ui.theme.DeepTurfGreen
import com.example.ui.theme.SandDirtAccent

/**
 * Asks the questions one at a time; the twentieth answer hands the diagnosis on.
 */
@Composable
fun QuizScreen(onFinished: (DiagnosisResult) -> Unit) {
    val questions = remember { AutoraceDiagnosis.getQuestions() }
    // A plain map is enough because nothing on screen reads it; it is only read when the last
    // answer is given.
    val answers = remember { mutableMapOf<Int, Int>() }
    var index by remember { mutableIntStateOf(0) }
    // index never reaches questions.size, because the click handler increments it only while
    // another question remains.
    val question = questions[index]
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        Text("Q${index + 1} / ${questions.size}", style = MaterialTheme.typography.titleMedium, color = DeepTurfGreen)
        Text(question.text, style = MaterialTheme.typography.titleLarge)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (value in 1..5) {
                // Each click stores its value for this question's id and then either advances or
                // finishes. With 20 questions, the click at index 19 stores the twentieth answer
                // and calls onFinished instead of incrementing.
                Button(
                    onClick = {
                        answers[question.id] = value
                        if (index + 1 < questions.size) index++ else onFinished(AutoraceDiagnosis.calculateDiagnosis(answers))
                    },
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(0.dp)
                ) { Text("$value") }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("1: 当てはまらない", color = SandDirtAccent)
            Text("5: 当てはまる", color = SandDirtAccent)
        }
    }
}
