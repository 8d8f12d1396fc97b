package com.example

/**
 * A singleton, so the question list is built once, when the object is first accessed, and shared
 * by every caller.
 */
object AutoraceDiagnosis {

    /**
     * Twenty statements in id order 1 to 20, grouped in blocks of five per dimension: PSI, EI, MI,
     * then AI. Each dimension has exactly five entries and every id is unique, so adding, removing
     * or moving an entry changes those counts and the block order.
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
}
