package welderex.hub

/** The app-wide configuration under the name the home data loader uses. */
typealias AppLocalStore = AppConfig
