/*
 * Holds one last-in, first-out stack of TaskEntry objects; java.util.Stack synchronizes its
 * methods.
 */
package welderex.hub;

import java.util.Stack;

public final class TaskStack {

  public final Stack<TaskEntry> stack = new Stack<>();
}
