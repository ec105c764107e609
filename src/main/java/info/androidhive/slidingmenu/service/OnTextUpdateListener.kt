/*
 * Forwards the whole current text to a callback on every change; the before and after hooks do
 * nothing.
 */
package info.androidhive.slidingmenu.service

import android.text.Editable
import android.text.TextWatcher

class OnTextUpdateListener : TextWatcher {
    /**
     * Must be assigned before the first text change, or onTextChanged throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: (String) -> Unit

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
Unit
    }
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        callback.invoke(charSequence.toString())
    }
    override fun afterTextChanged(editable: Editable?) {
        Unit
    }

}
