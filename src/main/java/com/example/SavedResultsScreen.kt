/*
 * Lists saved diagnoses from the DAO's Flow, newest first, each as a card with its name, code,
 * rank and save time; tapping a card passes that row to onOpen. collectAsState starts at null, so
 * the first frames show neither the list nor the empty message until the query delivers.
 */
package com.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.ui.theme.DeepTurfGreen
import com.example.ui.theme.SandDirtAccent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lists the saved results, newest first; a row opens on the result screen again.
 */
@Composable
fun SavedResultsScreen(onOpen: (SavedDiagnosis) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    // remember keeps one Flow across recompositions; a new Flow on each recomposition would
    // restart the collection.
    val rows by remember { AppDatabase.getDatabase(context).savedDiagnosisDao().getAll() }.collectAsState(null)
    // Save times appear as year-month-day and 24-hour hours:minutes in the device's default time
    // zone.
    val format = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("保存した診断結果", style = MaterialTheme.typography.headlineSmall, color = DeepTurfGreen)
        // Copied to a local val so the null checks below smart-cast. null means the list is still
        // loading, and an empty list means there are no saved rows.
        val list = rows
        if (list != null && list.isEmpty()) Text("保存された診断結果はまだありません。")
        if (!list.isNullOrEmpty()) {
            // weight(1f) gives the list only the space left by the title and the back button, so
            // the button stays on screen.
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(list) { row ->
                    Card({ onOpen(row) }, Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(16.dp)) {
                            Text(row.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                            Text("${row.code} / ランク ${row.rank}")
                            Text(format.format(Date(row.timestamp)), color = SandDirtAccent)
                        }
                    }
                }
            }
        }
        TextButton(onBack) { Text("トップへ戻る") }
    }
}
