package welderex.hub

/** The grant checks of the quota tools under the home column's name. */
typealias GrantChecker = DailyFreeQuota
