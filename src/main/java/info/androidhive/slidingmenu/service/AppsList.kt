/*
 * Groups three optional lists of apps (recommended, installed and system) with an optional set of
 * locked entries held as strings. Each part defaults to null and can be read only through its
 * getter. Equality and hashing cover all four parts.
 */
package info.androidhive.slidingmenu.service

import temp.applock.smart.App

/**
 * Since every parameter defaults to null, AppsList() is a valid instance whose getters all return
 * null.
 */
data class AppsList(private val recommendedList: List<App>? = null,
               private val installedAppsList: List<App>? = null,
               private val systemAppsList : List<App>? = null,
               private val appsLockedList : HashSet<String>? = null) {

    /**
     * Returns the stored set itself, so changes a caller makes through it affect this object's
     * hash and equality.
     */
    fun getAppsLockedList(): HashSet<String>? {
        return appsLockedList
    }

    fun getInstalledAppsList(): List<App>? {
        return installedAppsList
    }

    fun getRecommendedList(): List<App>? {
        return recommendedList
    }

    fun getSystemAppsList(): List<App>? {
        return systemAppsList
    }

    /**
     * Lists are compared element by element and the set by content, through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsList) return false

        if (recommendedList != other.recommendedList) return false
        if (installedAppsList != other.installedAppsList) return false
        if (systemAppsList != other.systemAppsList) return false
        if (appsLockedList != other.appsLockedList) return false

        return true
    }

    /**
     * A null part adds 0, so an all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = recommendedList.hashCode()
        result = 31 * result + installedAppsList.hashCode()
        result = 31 * result + systemAppsList.hashCode()
        result = 31 * result + appsLockedList.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppsList(recommendedList=$recommendedList, installedAppsList=$installedAppsList, systemAppsList=$systemAppsList, appsLockedList=$appsLockedList)"
    }
}
