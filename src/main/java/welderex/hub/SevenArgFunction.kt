/*
 * Declares a function type that takes seven contravariant arguments and returns a covariant result
 * through invoke.
 */
package welderex.hub

import kotlin.Function

interface SevenArgFunction<in Arg0, in Arg1, in Arg2, in Arg3, in Arg4, in Arg5, in Arg6, out Result>: Function<Result> {
    operator fun invoke(arg0: Arg0, arg1: Arg1, arg2: Arg2, arg3: Arg3, arg4: Arg4, arg5:Arg5, arg6:Arg6): Result
}
