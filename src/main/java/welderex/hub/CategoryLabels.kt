package welderex.hub

open class CategoryLabels : LabelSource, LabelSink {
    companion object {
        /**
         * INSTANCE, SOURCE and SINK are three distinct objects, not aliases of one instance.
         */
        @JvmField
        val INSTANCE = CategoryLabels()

        @JvmField
        val SOURCE = CategoryLabels()

        @JvmField
        val SINK = CategoryLabels()

        @SinceKotlin("1.3")
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is accepted, because it is an exclusive end bound.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Unknown ids return an empty string, and several ids share one label, e.g. 106 and 107,
         * or 137 and 1102.
         */
        @JvmStatic
        fun getCategoryName(categoryId: Int): String {
            return when (categoryId){
                130 -> "小学成语"
                131 -> "古汉语语法"
                132 -> "古汉语虚词"
                1107 -> "字词辨析"
                112 -> "机器人-组词"
                113 -> "机器人-部首"
                114 -> "辨析"
                115 -> "图解词汇"
                116 -> "语法聚焦"
                117 -> "地道表达"
                118 -> "词语搭配"
                119 -> "语音评测"
                120 -> "视频微课"
                121 -> "文化百科"
                122 -> "短语大全"
                123 -> "古籍解字词"
                124 -> "用法说明"
                125 -> "词汇动态"
                126 -> "百科资料"
                127 -> "成语分类"
                128 -> "易错成语"
                1140 -> "动词变位"
                1131 -> "初中成语"
                1132 -> "高中成语"
                146 -> "循序渐进法语听写"
                147 -> "汉法生活用语"
                148 -> "每日挑战"
                149 -> "唐诗宋词"
                202 -> "机器人-笔顺"
                211 -> "多音多义字"
                221 -> "成语辨析"
                223 -> "古代汉语辨析"
                218 -> "文字源流"
                219 -> "字的故事"
                996 -> "体验词"
                997 -> "开屏"
                998 -> "详情页"
                999 -> "句库"
                150 -> "游戏"
                137, 1102 -> "每日一句"
                140 -> "原书翻阅"
                141 -> "离线下载"
                11 -> "机器人-接龙"
                203 -> "小学生同步学"
                204 -> "机器人-搭配"
                205 -> "机器人-造句"
                206 -> "机器人-行草隶篆"
                209 -> "语文教材同步学"
                5035 -> "中华思想文化术语（中法对照）"
                5036 -> "陈华-法语语法课"
                5037 -> "法语好文精选"
                101 -> "课程"
                102 -> "电子书"
                103 -> "查词"
                104 -> "发音"
                105 -> "笔顺"
                106 -> "每日一词"
                107 -> "每日一词"
                108 -> "机器人-辨析"
                109 -> "机器人-近反"
                110 -> "机器人-格式词"
                else -> ""
            }
        }
    }
}
