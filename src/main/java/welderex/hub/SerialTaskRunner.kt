package welderex.hub

/** Runs queued tasks one after another ([ConditionOpeningRunnable] opens a condition after one). */
class SerialTaskRunner {
    /** A task waiting in the runner's queue. */
    interface QueuedTask : Runnable
}
