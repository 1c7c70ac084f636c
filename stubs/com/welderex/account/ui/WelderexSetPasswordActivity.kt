// Stand-in for the maker's SDK screen com.welderex.account.ui.WelderexSetPasswordActivity (set a password for the account, not served by
// any registry). There is no account server here: the page says the service is not available.
package com.welderex.account.ui

import com.welderex.sdkmod.StandInActivity

open class WelderexSetPasswordActivity : StandInActivity()
