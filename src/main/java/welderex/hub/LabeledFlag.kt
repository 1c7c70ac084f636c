package welderex.hub

/** A label with a yes/no flag (e.g. a daily-study column key and whether it was studied). */
typealias LabeledFlag = Pair<String, Boolean>
