// Stand-in for the maker's SDK class com.welderex.framework.repo.media.MediaRepository (not served
// by any registry): the base of the app's media sources; the app only names its runtime class.
package com.welderex.framework.repo.media

open class MediaRepository
