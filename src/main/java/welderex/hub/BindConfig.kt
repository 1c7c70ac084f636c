package welderex.hub

/** What a data-binding page binds, under the name the add-word page uses (see DataBindingConfig). */
typealias BindConfig = DataBindingConfig
