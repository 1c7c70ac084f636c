package welderex.hub

/** The context a traced operation is logged under (its name). */
class TraceContext(val name: String = "trace")
