/*
 * Unchecked exception with a fixed message, used for a request whose data is null.
 */
package welderex.hub

class RequestDataNullException : RuntimeException("The request's data is null.")
