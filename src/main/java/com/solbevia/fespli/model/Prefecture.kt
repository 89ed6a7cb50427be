package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.Serializable

/**
 * A prefecture of Japan: its JIS X 0401 code and its name, which is what an address stores as its
 * state.
 */
@Serializable
data class Prefecture(val code: Int, val name: String) {
    companion object {
        /** The prefectures by region, in code order. */
        val sections: List<PrefectureSection> = listOf(
            "北海道" to listOf("北海道"),
            "東北" to listOf("青森県", "岩手県", "宮城県", "秋田県", "山形県", "福島県"),
            "関東" to listOf("茨城県", "栃木県", "群馬県", "埼玉県", "千葉県", "東京都", "神奈川県"),
            "中部" to listOf("新潟県", "富山県", "石川県", "福井県", "山梨県", "長野県", "岐阜県", "静岡県", "愛知県"),
            "近畿" to listOf("三重県", "滋賀県", "京都府", "大阪府", "兵庫県", "奈良県", "和歌山県"),
            "中国" to listOf("鳥取県", "島根県", "岡山県", "広島県", "山口県"),
            "四国" to listOf("徳島県", "香川県", "愛媛県", "高知県"),
            "九州・沖縄" to listOf("福岡県", "佐賀県", "長崎県", "熊本県", "大分県", "宮崎県", "鹿児島県", "沖縄県"),
        ).let { regions ->
            var code = 0
            regions.map { (region, names) -> PrefectureSection(region, names.map { Prefecture(++code, it) }) }
        }

        /**
         * The prefecture picker: the prefectures whose name contains the given state (all of them
         * for an empty state), by region.
         */
        fun choicesDialog(context: Context, state: String): QuestionnaireViewItem.ChoicesDialog {
            val item = QuestionnaireItem(
                name = "prefecture",
                title = context.getStringByName("prefecture"),
                answerType = QuestionnaireItemAnswerType.USER,
                inputType = QuestionnaireItemInputType.SELECT_DIALOG,
            )
            val choiceSections = sections.mapNotNull { section ->
                val choices = section.choices.filter { it.name.contains(state) }
                    .map { QuestionnaireChoice(value = it.name, group = section.name) }
                if (choices.isEmpty()) null else QuestionnaireChoiceSection(section.name, ArrayList(choices))
            }
            return QuestionnaireViewItem.ChoicesDialog(item, ArrayList(choiceSections))
        }
    }
}
