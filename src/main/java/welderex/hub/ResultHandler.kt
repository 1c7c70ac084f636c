/*
 * Delivers one LoadResult to a DeliveryTarget, sending success data to onSuccess and error data to
 * onError; Factory builds one handler per pair, and any two Factory instances compare equal.
 */
package welderex.hub

class ResultHandler(
    val host: DeliveryTarget,
    val event: LoadResult
) : ResultDelivery {

    override fun deliver() {
        when (event) {
            is LoadSuccess -> {
                host.onSuccess(event.data)
            }

            is LoadError -> {
                host.onError(event.data)
            }
        }
    }

    class Factory : ResultDelivery.Factory {
        override fun create(target: DeliveryTarget, result: LoadResult): ResultDelivery {
            return ResultHandler(target, result)
        }

        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = Factory::class.java.hashCode()
    }
}
