package welderex.hub

/** The forms an account name takes: a mainland mobile number or anything else (e-mail, user name). */
class AccountFormat private constructor() {

    /** 11 digits starting with 1, e.g. 13800138000. */
    fun isMobile(account: String?): Boolean = account != null && MOBILE.matches(account.trim())

    companion object {
        private val MOBILE = Regex("1\\d{10}")
        val instance: AccountFormat by lazy { AccountFormat() }
    }
}

/** The fields of a password-reset check: the account (as mobile or e-mail) and its verification code. */
class ResetPwdArgs(
    private val account: String,
    private val vcode: String,
    private val isMobile: Boolean
) : (org.json.JSONObject) -> Unit {
    override fun invoke(cdata: org.json.JSONObject) {
        cdata.put(if (isMobile) "mob" else "email", account.trim())
        cdata.put("vcode", vcode.trim())
    }
}
