// Stand-in for the maker's SDK class com.welderex.web.js.WelderexBaseInterface (not served by any
// registry): the base of the JavaScript bridges a WelderexWebView exposes to its pages.
package com.welderex.web.js

open class WelderexBaseInterface
