package welderex.hub

/** A record type whose simple name UrRecordTagProvider gives as a log tag. */
class UrRecord
