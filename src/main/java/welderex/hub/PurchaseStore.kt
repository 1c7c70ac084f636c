/*
 * View model with a lazy class-name tag and a key made by appending .purchases to the data
 * directory path.
 */
package welderex.hub

class PurchaseStore : BaseViewModel() {

    companion object {
        val TAG by lazy { PurchaseStore::class.java.simpleName }
    }

    val purchasesKey by lazy { AppConfig.dataDir + ".purchases" }
}
