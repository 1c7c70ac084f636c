package cn.telleto.android.digitize.module.purchase.ui

/** Settings the purchase screens share. */
object SettingsActivity {
    /** App key of the customer-service chat: the app's own id. */
    const val YW_APP_KEY = "8012"
}
