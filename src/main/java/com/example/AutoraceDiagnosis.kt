/*
 * Scores a twenty-question quiz and turns the answers into an autorace machine profile.
 * calculateDiagnosis sums the answers for each of four dimensions over the fixed question list. It
 * first checks two secret results where every sum is very high or very low. Otherwise it derives a
 * four-letter code, a rank from the total and five radar values, and passes them to lookupProfile.
 * lookupProfile takes the texts from the profile table and picks a partner from the mirrored
 * position in that table.
 */
package com.example

/**
 * Holds no mutable state: the question list, profile table and rank list are read-only, so calls
 * may come in any order and need no setup.
 */
object AutoraceDiagnosis {

    /**
     * Five questions per dimension, grouped by dimension. The ids are the keys calculateDiagnosis
     * reads from the answer map, so changing an id or a dimension moves an answer into a different
     * sum. No entry passes isReverse, so each uses the QuizQuestion default.
     */
    private val questions = listOf(
        QuizQuestion(id = 1, text = "初めて会う人とも自分から積極的に話しかけ、スムーズに打ち解けることができる。", dimension = QuizDimension.PSI),
        QuizQuestion(id = 2, text = "大勢が集まるパーティーや交流会などの社交的なイベントに行くと、活力がみなぎるように感じる。", dimension = QuizDimension.PSI),
        QuizQuestion(id = 3, text = "グループワークや共通の課題では、自らアイデアを出し議論をリードする側に回ることが多い。", dimension = QuizDimension.PSI),
        QuizQuestion(id = 4, text = "自分の意見や好悪を周囲に対してはっきりと伝えることが得意だ。", dimension = QuizDimension.PSI),
        QuizQuestion(id = 5, text = "何か困難なプロジェクトや課題に挑戦するときには、一人でじっくり考えるより、周囲と対話しながら進めたい。", dimension = QuizDimension.PSI),

        QuizQuestion(id = 6, text = "何事も事前の詳細な計画に縛られるより、その場の直感やアドバイスを元に柔軟に判断したい。", dimension = QuizDimension.EI),
        QuizQuestion(id = 7, text = "マニュアルに沿った定石や従来の標準手法に代わる、斬新な新しい方法を自分で探しだすのが好きだ。", dimension = QuizDimension.EI),
        QuizQuestion(id = 8, text = "予測可能で単調な日々のルーティン作業よりも、ハプニングや変化が多く飽きのこない毎日を好む。", dimension = QuizDimension.EI),
        QuizQuestion(id = 9, text = "物事の細かな数値や目の前の手順の正確さよりも、未来のビジョンや新しい可能性におおまかに注目する。", dimension = QuizDimension.EI),
        QuizQuestion(id = 10, text = "短期集中で爆発的に高い成果を出すスタイルであり、長期で延々と続く一貫した単純作業は得意ではない。", dimension = QuizDimension.EI),

        QuizQuestion(id = 11, text = "客観的な事実や論理よりも、関わる人々の感情や全体の調和、人間関係を重視して意思決定を行う。", dimension = QuizDimension.MI),
        QuizQuestion(id = 12, text = "ルールや規則、マニュアルは状況を整えるために極めて重要であり、厳格に守るべきだと思う。", dimension = QuizDimension.MI),
        QuizQuestion(id = 13, text = "人からの助言や指摘は感情的にならずに素直に受け止め、自己管理や計画の修正に役立てている。", dimension = QuizDimension.MI),
        QuizQuestion(id = 14, text = "他者から頼まれた要望や約束、期限は絶対に守るべき優先事項であり、途中で妥協しない。", dimension = QuizDimension.MI),
        QuizQuestion(id = 15, text = "自分の好みややり方を前面に出すよりも、周囲のニーズやチームの秩序に合わせて柔軟に協調する方が安心する。", dimension = QuizDimension.MI),

        QuizQuestion(id = 16, text = "不測の事態（急なスケジュール変更など）が起きないよう、あらかじめ整理され計画された環境でこそ実力を発揮できる。", dimension = QuizDimension.AI),
        QuizQuestion(id = 17, text = "物事の「正しい・間違い」「やるべき・やるべきでない」の境界は、常に誰の目にもスマートで明確にしておきたい。", dimension = QuizDimension.AI),
        QuizQuestion(id = 18, text = "何か目標をクリアしたときは、一人で静かに達成感に浸るより、仲間と喜びを分かち合いたいと感じる。", dimension = QuizDimension.AI),
        QuizQuestion(id = 19, text = "持ち物や服装、表現方法、こだわりにおいて、他人に流されずに自分のスタイルを美しく保ちたい。", dimension = QuizDimension.AI),
        QuizQuestion(id = 20, text = "混沌としたトラブル状況で手探りするよりも、整備された美しい標準ルートや王道の方法でスマートに勝負したい。", dimension = QuizDimension.AI)
    )

    /**
     * Callers should key their answers by these ids, because calculateDiagnosis only reads keys
     * that match a question here and ignores any others.
     */
    fun getQuestions(): List<QuizQuestion> = questions

    // 診断計算エンジン
    fun calculateDiagnosis(scores: Map<Int, Int>): DiagnosisResult {
        // With five questions per dimension, each sum is the total of five adjusted answers; five
        // neutral answers give 15.
        var psiSum = 0
        var eiSum = 0
        var miSum = 0
        var aiSum = 0

        for (q in questions) {
            // A missing answer counts as 3. An empty map therefore scores 15 in every dimension,
            // which reaches no secret route, yields code FSOT, and gives a total of 60, rank S.
            val answerValue = scores[q.id] ?: 3
            // 逆回答の場合は (5 - score) に反転
            val actualScore = if (q.isReverse) 5 - answerValue else answerValue

            // Each question adds to exactly one of the four sums, chosen by its dimension.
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
            // Arguments are positional in the same order lookupProfile uses: id, code, name, rank,
            // nickname, distance, strategy, description, betting, partner, growth, then speed,
            // stamina, power, temperament, guts. Id 49 and rank EX lie outside the 1 to 48 ids and
            // S/A/B ranks of the normal path.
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
            // PEGASUS and SHADOW can never both match, since no sum is both at least 18 and at
            // most 7. The two secret results name each other as partner, mirroring the
            // flipped-letter partner rule.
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
        // The letter order must stay P, E, M, A. lookupProfile reads code[1] for S/E and code[3]
        // for T/D, and the partner mirror relies on the profile table being ordered by these
        // letters in this order.
        val targetCode = pCode + eCode + mCode + aCode

        // ランク判定 (全項目合計スコアに応じて S/A/B)
        val totalScore = psiSum + eiSum + miSum + aiSum
        // Ranks come from the total of all four sums: 60 gives S, 50 gives A, and 43 gives B. Each
        // rank must be one of the strings in ranks, because lookupProfile derives the id from its
        // position there.
        val rank = when {
            totalScore >= 58 -> "S"
            totalScore >= 44 -> "A"
            else -> "B"
        }

        // レーダーチャートのパラメータをスコアから算出
        val calcSPD = clampRadar(30 + (eiSum * 4) + (if (aIsTurf) 10 else 0) + (if (pIsFront) 5 else 0))
        // Stamina falls as eiSum rises, and back runners get 10 extra. With eiSum 15 and front,
        // the result is 30 + 10 × 4 = 70.
        val calcSTM = clampRadar(30 + ((25 - eiSum) * 4) + (if (!pIsFront) 10 else 0))
        // Power rises with psiSum, with bonuses for dirt (15) and back (5). With psiSum 15, turf
        // and front, the result is 30 + 45 = 75.
        val calcPOW = clampRadar(30 + (psiSum * 3) + (if (!aIsTurf) 15 else 0) + (if (!pIsFront) 5 else 0))
        // Temperament depends only on miSum. With miSum 15 the result is 25 + 60 = 85.
        val calcTMP = clampRadar(25 + (miSum * 4))
        // Guts falls as miSum rises and grows with psiSum. With both at 15 the result is 30 + 30 +
        // 30 = 90.
        val calcGTS = clampRadar(30 + ((25 - miSum) * 3) + (psiSum * 2))

        // 判定コード・ランク・レーダー値からマシンのプロフィールを引く
        return lookupProfile(targetCode, rank, calcSPD, calcSTM, calcPOW, calcTMP, calcGTS)
    }

    /**
     * Keeps every radar value in 30 to 99: 105 becomes 99, and 20 becomes 30.
     */
    private fun clampRadar(value: Int): Int {
        return value.coerceIn(30, 99)
    }

    /**
     * Texts of one coded machine; the distance and the compatible partner follow from the code.
     */
    private class Profile(
        val code: String,
        val name: String,
        val nickname: String,
        val strategy: String,
        val description: String,
        val betting: String,
        val growth: String
    )

    // F/B 脚質（先行・後方）、S/E 距離（短距離キレ・長距離持久）、O/W モーター（素直・じゃじゃ馬）、T/D 走路（良・湿）
    private val profiles = listOf(
        Profile("FSOT", "ソニック・ブレイザー", "晴れ舞台を駆ける電撃の逃げ職人", "好スタートからの逃げ切り",
            "乾いた良走路でこそ輝く、素直なモーターと鋭いスタートを併せ持つ先行マシン。一周目から主導権を握り、教科書どおりのラインで後続を封じます。",
            "晴天のレースでは単勝・2連単の頭固定で素直に信頼を。",
            "計画どおりに進む日ほど力を出せます。想定外の展開に備えた一手を用意しておくと、逃げの安定感がさらに増します。"),
        Profile("FSOD", "レイン・ダッシャー", "水しぶきを切り裂く雨の切り込み隊長", "雨中のトップスタート・先行押し切り",
            "濡れたバンクでも臆せずスロットルを開ける、素直で扱いやすい先行マシン。他車が慎重になる隙に、丁寧なライン取りで前へ出ます。",
            "雨予報の日は人気薄でも2連単の頭で狙う価値あり。",
            "荒れた状況での落ち着きが最大の武器。平凡な流れの中でも、自分から変化を起こす練習を。"),
        Profile("FSWT", "クリムゾン・ロケット", "制御不能の赤い弾丸", "一か八かのロケットスタート逃げ",
            "暴れるモーターをねじ伏せて飛び出す、爆発力重視の先行マシン。良走路でハマった日は誰にも止められませんが、出遅れると脆さも見せます。",
            "スタート次第の一発屋。ワイドで押さえつつ高配当を狙う。",
            "勢いに頼る分、波も大きめ。スタート前のルーティンを一つ決めておくと、当たり外れの差が小さくなります。"),
        Profile("FSWD", "サンダー・スプラッシュ", "雷雨を呼ぶ荒ぶる先行機", "荒れ走路の強引な先行策",
            "雨のバンクで暴れるモーターを力ずくで前へ運ぶ、型破りな先行マシン。荒れた展開ほど生き生きとし、混戦を自らの流れに変えてしまいます。",
            "荒れ模様のレースで3連単の頭に据える穴狙い。",
            "混乱の中で決断できる強さがあります。その決断を言葉で伝えると、仲間の協力が得やすくなります。"),
        Profile("FEOT", "アイアン・パイオニア", "長丁場を刻む鉄の先導者", "長距離の先行・ペースメイク",
            "乾いた走路を一定のラップで刻み続ける、素直で頑丈な先行マシン。周回を重ねるほど後続が疲れ、最後まで先頭を譲りません。",
            "長距離戦の軸として2連複・3連複の中心に。",
            "継続力は一級品。ときには短期決戦のペースにも挑み、引き出しを増やしましょう。"),
        Profile("FEOD", "ストーム・ガーディアン", "嵐のバンクを守る不動の盾", "雨中の長距離先行・粘り込み",
            "濡れた長距離戦でも崩れない、安定感抜群の先行マシン。慎重なライン取りで他車の仕掛けを受け止め、じわじわと粘り込みます。",
            "雨の長距離戦では複勝・ワイドの堅い軸に。",
            "守りの強さに、攻めに出る一瞬の判断を加えると勝ち切る力がつきます。"),
        Profile("FEWT", "ブレイズ・マラソナー", "燃え続ける長距離の暴れ馬", "ハイペースの先行消耗戦",
            "熱を帯びるほど回転が上がる荒っぽいモーターで、長い周回を全開で押し通す先行マシン。後続のスタミナを削る消耗戦に持ち込みます。",
            "長距離のハイペース予想なら2連単の頭に。",
            "全力を出し続ける情熱が魅力。ペース配分を覚えれば、終盤の失速がなくなります。"),
        Profile("FEWD", "マッド・タイフーン", "泥を巻き上げる台風の目", "荒れ走路の長距離先行・力勝負",
            "雨と泥の長距離戦を力でねじ伏せる、野性味あふれる先行マシン。路面が悪化するほど持ち前のパワーが生き、混戦を抜け出します。",
            "重走路の長距離戦で3連単の1着流し。",
            "逆境に強いタフさがあります。平穏な場面でも集中を切らさない工夫を。"),
        Profile("BSOT", "シルバー・スナイパー", "一瞬の隙を射抜く銀の狙撃手", "最終周回の鋭いイン差し",
            "良走路で後方から冷静に機をうかがい、最終周回でインを鋭く差す追い込みマシン。素直なモーターが正確なライン取りを支えます。",
            "直線勝負が見込める日は2連単の2着付けに妙味。",
            "観察力と冷静さが武器。狙いを定めたら、迷わず仕掛ける勇気を大切に。"),
        Profile("BSOD", "アクア・スティンガー", "水面下から刺す青い針", "雨中の後方待機・直線差し",
            "濡れたバンクで無理をせず後方に控え、他車の乱れを突いて差し込む技巧派マシン。扱いやすいモーターで滑る路面も正確に抜けていきます。",
            "雨のレースでは3連単の2・3着に必ず入れたい一台。",
            "慎重さは長所ですが、待ちすぎは禁物。早めの仕掛けも選択肢に。"),
        Profile("BSWT", "ファントム・ストライカー", "大外から現れる幻の一撃", "大外一気のマクリ",
            "後方から大外を一気に駆け上がる、爆発力重視の追い込みマシン。暴れるモーターがハマれば、良走路で信じられない伸びを見せます。",
            "人気薄でも大外マクリ一発の万車券狙いに。",
            "ひらめきと瞬発力は抜群。準備の手順を固めれば、一撃の成功率が上がります。"),
        Profile("BSWD", "ヴェノム・スライダー", "雨に潜む毒蛇", "湿走路のスライド差し",
            "滑る路面を逆手に取り、荒っぽいモーターをスライドさせて内へ潜り込む曲者マシン。雨の混戦で最も怖い存在です。",
            "雨の波乱レースで3連単の頭に置く大穴狙い。",
            "型にはまらない発想が強み。結果を振り返る習慣をつけると、再現性が高まります。"),
        Profile("BEOT", "グランド・ストラテジスト", "周回を読み切る大局の参謀", "長距離の後方待機・終盤マクリ",
            "長い周回の流れを読み、良走路で少しずつ順位を上げていく戦略家マシン。素直なモーターで燃費よく走り、終盤に最も速くなります。",
            "長距離戦の3連複の軸として安心して任せられます。",
            "計画力は一流。ときには直感に従って先手を取ると、勝ち方の幅が広がります。"),
        Profile("BEOD", "ミスト・ウォーカー", "霧の中を歩む静かな追跡者", "雨中の長距離追走・粘り差し",
            "雨の長距離戦で淡々と周回を重ね、崩れた他車を一台ずつ拾っていく忍耐型マシン。堅実なモーターが最後まで乱れません。",
            "雨の長距離戦ではワイド・複勝で手堅く。",
            "粘り強さが最大の財産。自分の意見を少しだけ前に出すと評価が変わります。"),
        Profile("BEWT", "ワイルド・コメット", "尾を引いて迫る荒ぶる彗星", "長距離のロングスパート",
            "荒れ気味のモーターを長い周回で温め、後半に一気に加速する追い込みマシン。良走路の長距離戦では終盤の伸びが際立ちます。",
            "後半勝負を読んで2連単の1着付けで。",
            "エンジンがかかるまで時間が必要なタイプ。序盤の小さな目標を決めると立ち上がりが良くなります。"),
        Profile("BEWD", "ダーク・レヴェナント", "泥の中から甦る不屈の亡霊", "雨中の長距離大逆転",
            "雨と泥の長距離戦で何度抜かれても食らいつき、最後に甦る不屈のマシン。荒れたモーターと荒れた路面が噛み合うと大逆転を起こします。",
            "重走路の長距離戦で3連単の後方一気流し。",
            "諦めない心は天下一品。自分を支える仲間を頼ることも、強さの一部です。")
    )

    /**
     * The order S, A, B sets each rank's offset within the block of three ids that belongs to
     * every code.
     */
    private val ranks = listOf("S", "A", "B")

    /**
     * The profile of a four-letter code at a rank: ids run 1 to 48, three per code in S, A, B
     * order. The partner is the profile with every letter flipped.
     */
    fun lookupProfile(code: String, rank: String, speed: Int, stamina: Int, power: Int, temperament: Int, guts: Int): DiagnosisResult {
        // The code must match a profile code exactly. If it does not, indexOfFirst returns -1 and
        // profiles[-1] throws IndexOutOfBoundsException.
        val index = profiles.indexOfFirst { it.code == code }
        val profile = profiles[index]
        // The table lists codes as a four-bit count with F, S, O, T as 0 and B, E, W, D as 1. So
        // index 15 - i flips every letter: FSOD at index 1 pairs with BEWT at index 14.
        val partner = profiles[profiles.size - 1 - index]
        // Weather comes from the last letter and race length from the second. For example, BEWD
        // yields 雨天湿路 8〜10周長距離型.
        val distance = (if (code[3] == 'T') "晴天良路" else "雨天湿路") + (if (code[1] == 'S') " 6周短距離型" else " 8〜10周長距離型")
        // The id is index × 3 + rank position + 1. FSOT at rank S gives 1, FSOD at rank A gives 1
        // × 3 + 1 + 1 = 5, and BEWD at rank B gives 15 × 3 + 2 + 1 = 48.
        return DiagnosisResult(
            index * ranks.size + ranks.indexOf(rank) + 1,
            code,
            profile.name,
            rank,
            profile.nickname,
            distance,
            profile.strategy,
            profile.description,
            profile.betting,
            "${partner.name} (${partner.nickname})",
            profile.growth,
            speed,
            stamina,
            power,
            temperament,
            guts
        )
    }
}
