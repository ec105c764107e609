/*
 * Holds one fixed set of lock settings: fingerprint and vibration switches, a lock type number, a
 * theme number, a hint text, pattern visibility, and the stored pattern and PIN strings. The
 * fields are set once by a constructor and read only through the getters. Equality, hashing and
 * text output all use the same eight fields, so two models built from the same values compare
 * equal and hash alike.
 */
package info.androidhive.slidingmenu.model

class LockServiceModel {
    /**
     * Every field is nullable and read-only, so a value can only be set by one of the two
     * constructors.
     */
    private val fingerPrintEnabled: Boolean?
    private val lockType: Int?
    private val currentTheme: Int?
    private val optionMenuHint: String?
    private val vibrationEnabled: Boolean?
    private val patternVisible: Boolean?
    private val pattern: String?
    private val pin: String?


    constructor() {
        // Defaults are false for the switches, 0 for lock type and theme, and null for the hint,
        // pattern and PIN.
        this.fingerPrintEnabled = false
        this.lockType = 0
        this.currentTheme = 0
        this.optionMenuHint = null
        this.vibrationEnabled = false
        this.patternVisible = false
        this.pattern = null
        this.pin = null
    }

    /**
     * Values are stored exactly as passed, nulls included. Note the order: pin comes before
     * pattern here but after it in the field list, so positional callers must follow this
     * signature.
     */
    constructor(
        fingerPrintEnabled: Boolean?,
        lockType: Int?,
        currentTheme: Int?,
        optionMenuHint: String?,
        vibrationEnabled: Boolean?,
        patternVisible: Boolean?,
        pin: String?,
        pattern: String?
    ) {
        this.fingerPrintEnabled = fingerPrintEnabled
        this.lockType = lockType
        this.currentTheme = currentTheme
        this.optionMenuHint = optionMenuHint
        this.vibrationEnabled = vibrationEnabled
        this.patternVisible = patternVisible
        this.pin = pin
        this.pattern = pattern
    }

    fun getLockType(): Int? {
        return lockType
    }

    fun getOptionMenuHint(): String? {
        return optionMenuHint
    }

    fun getCurrentTheme(): Int? {
        return currentTheme
    }

    fun getFingerPrintEnabled(): Boolean? {
        return fingerPrintEnabled
    }

    fun getPin(): String? {
        return pin
    }

    fun getPattern(): String? {
        return pattern
    }

    fun getPatternVisible(): Boolean? {
        return patternVisible
    }

    fun getVibrationEnabled(): Boolean? {
        return vibrationEnabled
    }


    /**
     * Each field is compared by value, and two nulls count as equal, so a default model equals
     * another default model.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LockServiceModel) return false

        if (fingerPrintEnabled != other.fingerPrintEnabled) return false
        if (lockType != other.lockType) return false
        if (currentTheme != other.currentTheme) return false
        if (optionMenuHint != other.optionMenuHint) return false
        if (vibrationEnabled != other.vibrationEnabled) return false
        if (patternVisible != other.patternVisible) return false
        if (pin != other.pin) return false
        if (pattern != other.pattern) return false

        return true
    }

    /**
     * Uses the same field order as equals, so equal models give equal hashes; a null field adds 0
     * through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = fingerPrintEnabled.hashCode()
        result = 31 * result + lockType.hashCode()
        result = 31 * result + currentTheme.hashCode()
        result = 31 * result + optionMenuHint.hashCode()
        result = 31 * result + vibrationEnabled.hashCode()
        result = 31 * result + patternVisible.hashCode()
        result = 31 * result + pin.hashCode()
        result = 31 * result + pattern.hashCode()
        return result
    }

    /**
     * Some labels add an "is" prefix that the field names lack, for example isPin for pin, so log
     * text does not match the property names exactly.
     */
    override fun toString(): String {
        return "LockServiceModel(isFingerPrintEnabled=$fingerPrintEnabled, lockType=$lockType, isCurrentTheme=$currentTheme, optionMenuHint=$optionMenuHint, isVibrationEnabled=$vibrationEnabled, isPatternVisible=$patternVisible, isPin=$pin, isPattern=$pattern)"
    }


}
