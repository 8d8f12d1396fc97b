/*
 * Builds a repeatable daily fortune from a birthdate, a bike number and a date string. The three
 * are joined into one string, and its masked hash becomes a seed that picks entries from fixed
 * lists of luck levels, advice texts and numbered frames. Identical inputs always give the same
 * DailyFortune.
 */
package com.example

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FortuneTeller {

    val AUTORACE_NUMBERS = listOf(
        FrameColorInfo(1, "1号車（白／イン・最軽量スタ短距離仕様）", "#FFFFFF", "#1A1C18"),
        FrameColorInfo(2, "2号車（黒／イン側・高出力セッティング仕様）", "#212121", "#FFFFFF"),
        FrameColorInfo(3, "3号車（赤／スピード重視・軽量クランク仕様）", "#E53935", "#FFFFFF"),
        FrameColorInfo(4, "4号車（青／中距離・オールラウンド気化キャブ）", "#1E88E5", "#FFFFFF"),
        FrameColorInfo(5, "5号車（黄／大外まくり・タイヤ温熱グリップ型）", "#FDD835", "#1A1C18"),
        FrameColorInfo(6, "6号車（緑／長距離対応・耐ハネ高圧サスペンション）", "#43A047", "#FFFFFF"),
        FrameColorInfo(7, "7号車（橙／雨天用スライド・超頑丈カウリング鋼）", "#FB8C00", "#FFFFFF"),
        FrameColorInfo(8, "8号車（桃／大外ハンデ・最高速限界スピードマスター）", "#F06292", "#FFFFFF")
    )

    private val LUCK_LEVELS = listOf(
        "超大吉 (SS級・ピット内最高潮)",
        "大吉 (S級・ウイニングラン間近)",
        "中吉 (A級・極上ラインキープ)",
        "小吉 (B級・手堅いピットイン)",
        "吉 (安定周回・ラップタイム優秀)",
        "末吉 (最終周回マクリ勝負)"
    )

    private val STYLES_ADVICE = listOf(
        "今日は前半のスタート勝負！クラッチミートの判断を素早く行うことで、運気が大きく上昇します。迷うくらいなら一歩前に出ましょう！",
        "相手をじっくり観察し、最後の直線でインを差すべき日。焦って動くとタイヤ消耗（ハネ）に。午後の大逆転に向けてエネルギーを蓄えて。",
        "他のエンジニア（仲間）との調和やサポート役に回ると、極上のエンジンセッティングが施されます。周囲の意見に耳を傾けるのが吉です。",
        "雨天や不規則なバンクなど、過酷な状況や泥臭い仕事も、卓越したスライド・テクニックで乗り切れば評価が跳ね上がります。",
        "直感力と瞬発力が極大化している一日。ひらめいたアイデアやセッティングはすぐに実行するのが、勝利への最短ラインです。",
        "自らの『王道』なやり方を崩さず、マニュアル通りに丁寧に事を運ぶと良い日です。マシンの基本点検を怠らずに。"
    )

    fun getTodayString(): String {
        // Formats the current time with the default locale and time zone, so the seed changes when
        // the local date changes.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    fun calculateFortune(birthdate: String, bikeId: Int, todayDateStr: String = getTodayString()): DailyFortune {
        // 生年月日と入力された車番、今日の日付（毎日0時ごとに更新）からシード値を算出
        val cleanBirth = birthdate.replace("-", "").replace("/", "")
        val seedInputStr = "${cleanBirth}_${bikeId}_${todayDateStr}"
        // Clearing the sign bit keeps every modulo below non-negative; a hash of -5 becomes
        // 2147483643.
        val seed = seedInputStr.hashCode().and(0x7fffffff)

        val luckIndex = seed % LUCK_LEVELS.size
        val luckLevel = LUCK_LEVELS[luckIndex]
        // seed % 36 ranges 0..35, so score runs from 65 to 100.
        val score = 65 + (seed % 36)

        // Both lists hold six entries and both use seed % 6, so each luck level always comes with
        // the same advice text.
        val bodyAdvice = STYLES_ADVICE[seed % STYLES_ADVICE.size]

        // 幸運車番の算定
        val frameIndex = (seed / 3) % AUTORACE_NUMBERS.size
        // Dividing by 3 first makes the frame pick differ from the other picks; seed 30 gives 10 %
        // 8 = 2, the 3号車 entry.
        val luckyFrame = AUTORACE_NUMBERS[frameIndex]

        // 特記事項（49号車、50号車には特別な記述）
        val specificAdvice = when {
            // Ids 49 and 50 are tested first, so they never reach the modulo branches.
            bikeId == 49 -> "伝説のスーパーノヴァ級にすべての走路が開かれています。美しいレコードラインを描いて走れば大勝利間違いなし！"
            bikeId == 50 -> "独自のインスピレーションが光る日。孤高のライダーらしく、他車のペースに乱されずマイペースを貫くことが鍵です。"
            // A negative id with remainder -1 or -2 falls through to the else branch.
            bikeId % 3 == 0 -> "今日はじっくりしたスライドマクリ（後半の集中力）で、最後に他を圧倒する成果を残せそうです。仕事も後半が勝負！"
            bikeId % 3 == 1 -> "クラッチを素早く繋ぐスタートダッシュが肝心！午前中の早い時間帯にめんどくさいタスクを終わらせると、最高の午後を送れます。"
            else -> "タフなパワー勝負の一日。持ち前のエンジン駆動力を活かし、他人が立ちすくむような長距離レース（過酷なタスク）で実力を示せます。"
        }

        return DailyFortune(
            dateString = todayDateStr,
            luckLevel = luckLevel,
            score = score,
            adviceMessage = bodyAdvice,
            luckyFrame = luckyFrame,
            specificAdvice = specificAdvice
        )
    }
}
