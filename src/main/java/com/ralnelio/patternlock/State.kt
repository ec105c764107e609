package com.ralnelio.patternlock

/**
 * State of one Cell of the pattern grid
 */
enum class State {
    /**
     * ERROR is set on every picked cell when the listener rejects the pattern.
     */
    REGULAR, SELECTED, ERROR
}
