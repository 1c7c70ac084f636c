package welderex.hub

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.FunctionReference

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

/**
 * Function reference with an explicitly given owner, name and JVM signature.
 */
open class ReflectiveFunctionReference : FunctionReference {
    /**
     * @param arity function arity
     * @param owner declared in; flags become 1 when it is not a class
     * @param name function name
     * @param signature JVM signature
     */
    constructor(arity: Int, owner: KDeclarationContainer, name: String, signature: String) : super(arity, CallableReference.NO_RECEIVER, (owner as ClassBasedDeclarationContainer).jClass, name, signature, if (owner is KClass<*>) 0 else 1)

    /**
     * @param arity function arity
     * @param owningClass declared in
     * @param name function name
     * @param signature JVM signature
     */
    @SinceKotlin("1.4")
    constructor(arity: Int, owningClass: Class<*>, name: String, signature: String, flags: Int) : super(arity, CallableReference.NO_RECEIVER, owningClass, name, signature, flags)

    /**
     * @param arity function arity
     * @param receiver the bound this argument
     * @param owningClass declared in
     * @param name function name
     * @param signature JVM signature
     */
    @SinceKotlin("1.4")
    constructor(arity: Int, receiver: Any?, owningClass: Class<*>, name: String, signature: String, flags: Int) : super(arity, receiver, owningClass, name, signature, flags)
}
