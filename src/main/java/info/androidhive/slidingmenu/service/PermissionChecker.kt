/*
 * Declares an empty class with no members and no behavior.
 */
package info.androidhive.slidingmenu.service

class PermissionChecker
