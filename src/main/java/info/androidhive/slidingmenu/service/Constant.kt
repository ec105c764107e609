/*
 * Declares three top-level read-only strings shared within this package.
 */
package info.androidhive.slidingmenu.service

val fragmentTypeKey = "fragment_type"
val settingValue = "setting"
val intruderValue = "intruder"
