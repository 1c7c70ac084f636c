package welderex.hub

/** Receives the errors a CoroutineErrorReporter is handed. */
interface ErrorReporter
