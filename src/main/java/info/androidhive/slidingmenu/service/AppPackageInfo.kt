/*
 * Pairs a running package name with a class name. The equality, hash and text methods are written
 * out by hand over the same two properties. Both properties are var, so changing one after the
 * object is stored in a hashed collection changes its hash.
 */
package info.androidhive.slidingmenu.service

data  class AppPackageInfo(var currentRunningPackageName: String,var currentRunningClassName: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppPackageInfo) return false

        if (currentRunningPackageName != other.currentRunningPackageName) return false
        if (currentRunningClassName != other.currentRunningClassName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currentRunningPackageName.hashCode()
        result = 31 * result + currentRunningClassName.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppPackageInfo(currentRunningPackageName=$currentRunningPackageName, currentRunningClassName=$currentRunningClassName)"
    }
}
