package welderex.hub

/** The app's asset text reader under the name other callers use. */
typealias AssetTextReader = AudioStore
