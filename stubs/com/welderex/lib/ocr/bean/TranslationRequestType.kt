// Stand-in for the maker's SDK enum com.welderex.lib.ocr.bean.TranslationRequestType (not served
// by any registry): what a translation request was made from.
package com.welderex.lib.ocr.bean

enum class TranslationRequestType {
    TEXT, PICTURE, VOICE
}
