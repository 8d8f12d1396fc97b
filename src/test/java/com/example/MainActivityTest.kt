/*
 * Drives the real MainActivity under Robolectric through the Compose test rule. The tests cover
 * start-screen navigation, finishing the quiz, saving two results and reopening the older one, and
 * the fortune button with and without a birthdate. Expected values come from calling
 * AutoraceDiagnosis and FortuneTeller directly with the same inputs, so the tests check what the
 * screens show rather than the scoring.
 */
package com.example

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun emptyDatabase() {
        // clearAllTables runs on a separate thread that is joined, because Room rejects this call
        // on the main thread, where Robolectric runs the test.
        thread { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.join()
    }

    /**
     * Waits up to ten seconds for a node with this text, which covers Room's asynchronous insert
     * and query.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    /** Clicks on the result screen, which scrolls. */
    private fun scrollClick(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /** Answers the quiz from the start screen; answer i goes to question id i + 1. */
    private fun takeQuiz(answers: List<Int>) {
        click("診断を始める")
        // onNodeWithText matches the whole text by default, so "3" finds only the answer button
        // and not the "Q3 / 20" heading.
        answers.forEach { rule.onNodeWithText("$it").performClick() }
    }

    @Test
    fun startScreenLeadsToQuizAndSavedResults() {
        rule.onNodeWithText("オートレース・マシン診断").assertExists()
        click("保存した診断結果")
        waitFor("保存された診断結果はまだありません。")
        click("トップへ戻る")
        click("診断を始める")
        rule.onNodeWithText(AutoraceDiagnosis.getQuestions()[0].text).assertExists()
    }

    @Test
    fun quizShowsTheDiagnosis() {
        // The answers cycle through 1 to 5, so every button value is used.
        val answers = List(20) { it % 5 + 1 }
        val expected = AutoraceDiagnosis.calculateDiagnosis(answers.withIndex().associate { it.index + 1 to it.value })
        takeQuiz(answers)
        rule.onNodeWithText(expected.code).assertExists()
        rule.onNodeWithText("ランク ${expected.rank}").assertExists()
        rule.onNodeWithText(expected.name).assertExists()
        rule.onNodeWithText(expected.compatibility).assertExists()
    }

    @Test
    fun savedResultsListNewestFirstAndReopen() {
        // The two runs use different answers so that their cards can be told apart by name.
        val withBirthdate = List(10) { 5 } + List(10) { 2 }
        val first = AutoraceDiagnosis.calculateDiagnosis(withBirthdate.withIndex().associate { it.index + 1 to it.value })
        takeQuiz(withBirthdate)
        rule.onNodeWithText("生年月日 (例: 1990-04-01)").performScrollTo().performTextInput("1990-04-01")
        scrollClick("保存する")
        waitFor("保存しました")
        scrollClick("トップへ戻る")
        val second = AutoraceDiagnosis.calculateDiagnosis(emptyMap())
        takeQuiz(List(20) { 3 })
        scrollClick("保存する")
        waitFor("保存しました")
        scrollClick("トップへ戻る")
        click("保存した診断結果")
        waitFor(first.name)
        // Compares the cards' vertical positions: the later save must appear higher because getAll
        // orders by timestamp, descending.
        val top = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().positionInRoot.y }
        assertTrue(top(second.name) < top(first.name))
        rule.onNodeWithText(first.name).performClick()
        rule.onNodeWithText("ランク ${first.rank}").assertExists()
        // Reopening a saved row must fill the birthdate field with the stored value.
        rule.onNodeWithText("1990-04-01").assertExists()
    }

    @Test
    fun fortuneForTheBirthdateAndMessageWithoutOne() {
        takeQuiz(List(20) { 3 })
        scrollClick("今日の運勢")
        rule.onNodeWithText("生年月日を入力してください").assertExists()
        rule.onNodeWithText("生年月日 (例: 1990-04-01)").performScrollTo().performTextInput("1985-12-24")
        scrollClick("今日の運勢")
        val fortune = FortuneTeller.calculateFortune("1985-12-24", AutoraceDiagnosis.calculateDiagnosis(emptyMap()).id)
        // Scrolls the fortune card into view before checking the frame label inside it.
        rule.onNodeWithText(fortune.luckLevel).performScrollTo()
        rule.onNodeWithText(fortune.luckyFrame.label).assertExists()
        rule.onNodeWithText("生年月日を入力してください").assertDoesNotExist()
    }
}
