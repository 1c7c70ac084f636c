package welderex.hub

import android.util.SparseArray

/**
 * What a data-binding page binds: its [layout], its view model (bound as the page's view model
 * variable) and further variables by BR id.
 */
class DataBindingConfig(val layout: Int, val viewModel: Any?) {

    val variables = SparseArray<Any?>()

    fun addBindingParam(variableId: Int, value: Any?): DataBindingConfig {
        variables.put(variableId, value)
        return this
    }

    fun addVariable(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)

    fun setVariable(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)

    fun addBindingVariable(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)

    fun addBindingHandler(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)
}

/** The same configuration under the name other pages use. */
typealias BindingConfig = DataBindingConfig

/** The same configuration under the short name the pad menu uses. */
typealias DBConfig = DataBindingConfig
