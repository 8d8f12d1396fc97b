package com.example

object AutoraceDiagnosis {

    fun getQuestions(): List<QuizQuestion> = questions

    // 診断計算エンジン
    fun calculateDiagnosis(scores: Map<Int, Int>): DiagnosisResult {
        var psiSum = 0
        var eiSum = 0
        var miSum = 0
        var aiSum = 0

        for (q in questions) {
            // Unanswered questions count as 3 before any reversal, so on a reverse question they
            // add 2.
            val answerValue = scores[q.id] ?: 3
            // 逆回答の場合は (5 - score) に反転
            val actualScore = if (q.isReverse) 5 - answerValue else answerValue

            when (q.dimension) {
                QuizDimension.PSI -> psiSum += actualScore
                QuizDimension.EI -> eiSum += actualScore
                QuizDimension.MI -> miSum += actualScore
                QuizDimension.AI -> aiSum += actualScore
            }
        }

        // --- シークレット恩寵（隠しルート）判定ロジック ---
        // 【PEGASUS】全パラメータ（psiSum, eiSum, miSum, aiSum）が 18以上の場合
        if (psiSum >= 18 && eiSum >= 18 && miSum >= 18 && aiSum >= 18) {
            // Secret results return fixed values and skip the code, rank and radar steps below.
            // Both thresholds cannot hold at once, so the check order does not matter.
            return DiagnosisResult(
                49,
                "SECRET-PEGASUS",
                "スーパーノヴァ・マッハ",
                "EX",
                "天上の超新星・絶対無比のスピードスター",
                "晴天良路 6〜10周万能型",
                "電光石火のスーパー逃げ（SSS）",
                "すべてのスペックが超次元で最高に融合した、オートレース界に輝く伝説の超新星マシン。スタートが切られた瞬間、一瞬のハナ差で完璧なクラッチミートを行い独走体制を構築。美しいバンク傾走で後方車追随を許さず完璧に逃げ切る。技術・精神力・マシンのセッティングすべてが最高峰の不動の絶対王者タイプです。",
                "オッズが「元返し（1.0倍）」でも単勝・1着固定フォーメーションで他車をすべて流す車券を推奨。彼の手綱、彼のスタートで絶対の勝利を導きます。",
                "インビジブル・シャドウ (異次元の追い上げ幻影)",
                "すでに究極のライディングテクニックが完成しています。己の卓越した整備能力とコントロール力を仲間に伝授し、ガレージチーム全体のレベルを底上げする絶対的マエストロとして王道を走り抜けてください。",
                99,
                95,
                96,
                98,
                97
            )
        }

        // 【SHADOW】全項目（psiSum, eiSum, miSum, aiSum）が 7以下の極端に低い値の場合
        if (psiSum <= 7 && eiSum <= 7 && miSum <= 7 && aiSum <= 7) {
            return DiagnosisResult(
                50,
                "SECRET-SHADOW",
                "インビジブル・シャドウ",
                "EX",
                "深遠なる幻影・異次元の極限走者",
                "雨天湿路 8〜10周長距離型",
                "死角なき大外マクリ・電撃追い上げ",
                "常識やセオリーをすべて無効化してコーナー最内・大外を縦横無尽にすり抜ける、ミステリアスな異次元 of 奇兵マシン。インが完全に閉じた極濡れ湿路のバンクでも、限界スレスレのスライド走法で瞬時に8台をぶち抜くロマンの塊。自分軸を極め抜いた孤高の天才肌です。",
                "一発逆転を狙った「3連単後方一気」または「大穴」でのマルチ流し。彼が一度スロットルを回せば、伝説クラスの超高配当（万車券）を叩き出します。",
                "スーパーノヴァ・マッハ (乾いたマシンの最高峰)",
                "周囲の整備の常識やノイズに無理に合わせる必要はありません。自分にしかできない唯一無二のニッチな得意技（超鋭角イン刺しなど）を極限まで尖らせることが、最大の飛躍に繋がります。",
                96,
                99,
                98,
                30,
                99
            )
        }

        // 1. 脚質 (FB/BF)
        val pIsFront = psiSum >= 13 // 13以上なら積極型(F)
        // 2. 距離 (ES/SE)
        val eIsSpeed = eiSum >= 13 // 13以上なら短距離・キレ型(S)
        // 3. モーター制御 (OW/WO)
        val mIsObedient = miSum >= 13 // 13以上なら安定・素直マシン(O)
        // 4. 馬場適性 (DT/TD)
        val aIsTurf = aiSum >= 13 // 13以上なら芝・高速適性(T)、逆(D=Dirt/Sand)

        // 判定した4つの文字から検索コードを作成 (例: "FSOT", "BEWD")
        val pCode = if (pIsFront) "F" else "B"
        val eCode = if (eIsSpeed) "S" else "E"
        val mCode = if (mIsObedient) "O" else "W"
        val aCode = if (aIsTurf) "T" else "D"
        // Always four letters, one of 16 codes. For example, psi 13, ei 12, mi 20, ai 5 gives
        // "FEOD".
        val targetCode = pCode + eCode + mCode + aCode

        // ランク判定 (全項目合計スコアに応じて S/A/B)
        val totalScore = psiSum + eiSum + miSum + aiSum
        // S is 58 or more, A is 44 to 57, and everything else is B. For example, a total of 57
        // ranks A.
        val rank = when {
            totalScore >= 58 -> "S"
            totalScore >= 44 -> "A"
            else -> "B"
        }

        // レーダーチャートのパラメータをスコアから算出
        val calcSPD = clampRadar(30 + (eiSum * 4) + (if (aIsTurf) 10 else 0) + (if (pIsFront) 5 else 0))
        // Stamina falls as ei rises. At ei 13 with F it is 30 + 48 = 78.
        val calcSTM = clampRadar(30 + ((25 - eiSum) * 4) + (if (!pIsFront) 10 else 0))
        val calcPOW = clampRadar(30 + (psiSum * 3) + (if (!aIsTurf) 15 else 0) + (if (!pIsFront) 5 else 0))
        val calcTMP = clampRadar(25 + (miSum * 4))
        val calcGTS = clampRadar(30 + ((25 - miSum) * 3) + (psiSum * 2))

        // 判定コード・ランク・レーダー値からマシンのプロフィールを引く
        return lookupProfile(targetCode, rank, calcSPD, calcSTM, calcPOW, calcTMP, calcGTS)
    }

    private fun clampRadar(value: Int): Int {
        // Keeps every radar axis between 30 and 99. For example, 110 becomes 99.
        return value.coerceIn(30, 99)
    }

}
