package welderex.hub

/** The class groups' store goes by both names. */
typealias ClassRepository = GroupRepository
