package welderex.hub

/** The page's data-binding layout and variables, under the name some pages use. */
typealias BindingConfig = DataBindingConfig
