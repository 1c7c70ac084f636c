// Stand-in for the maker's SDK class com.welderex.lib.ocr.widget.dialog.BaseDialog (the OCR
// module's dialog base, not served by any registry): a plain DialogFragment.
package com.welderex.lib.ocr.widget.dialog

import androidx.fragment.app.DialogFragment

open class BaseDialog : DialogFragment()
