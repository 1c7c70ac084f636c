package welderex.hub

/** A dialog that tells its owner when it is dismissed ([DismissAction]). */
interface DialogHost {
    val dismissCallBack: (() -> Unit)?
}
