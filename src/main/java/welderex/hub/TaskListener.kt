package welderex.hub

/** The outcome of a task, handed to its [TaskListener]. */
class TaskResult

/** Told when a task completes ([CallbackDispatchTask]). */
fun interface TaskListener {
    fun onComplete(result: TaskResult)
}

/** Holds a task's completion listener; [lock] guards [listener]. */
class TaskListenerHolder {
    @JvmField
    val lock = Any()

    @JvmField
    var listener: TaskListener? = null
}
