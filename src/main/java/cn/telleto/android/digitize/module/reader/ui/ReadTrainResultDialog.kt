package cn.telleto.android.digitize.module.reader.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.RoutedClickListener

/**
 * Shown when a reading training is finished. Its close button (RoutedClickListener kind 4)
 * dismisses it and then runs [dismissClick], which the training screen sets to move on.
 */
class ReadTrainResultDialog : DialogFragment() {

    var dismissClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_dialog_read_train_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_read_train_result_close).setOnClickListener(RoutedClickListener(this, 4))
    }
}
