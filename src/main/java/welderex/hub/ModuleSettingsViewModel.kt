package welderex.hub

/**
 * View model a course screen reads the stored module settings (intro and price entries) through;
 * its Json helper is the app's shared one (getGson).
 */
class ModuleSettingsViewModel : BaseViewModel()
