/*
 * Unwraps an AppAccountInfo held in a LazyValue: getAccountInfo forwards to
 * getAccountInfoFromValue, which returns the holder's value property. The object also caches its
 * own simple class name lazily.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppAccountInfo

object AccountInfoHolder {

    val accessors = AccountInfoAccessor

    val simpleNameLazy by lazy {
        AccountInfoHolder::class.java.simpleName
    }

    object AccountInfoAccessor {

        fun getAccountInfoFromValue(accountInfoLV: LazyValue<AppAccountInfo>): AppAccountInfo {
            return accountInfoLV.value
        }

        fun getAccountInfo(dictModel: LazyValue<AppAccountInfo>): AppAccountInfo {
            return getAccountInfoFromValue(dictModel)
        }

    }

}
