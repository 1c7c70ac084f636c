package welderex.hub

/** A delayed step of a word-test page (held by the page, cancelled with it). */
class PendingTimer
