/*
 * Lets the user pick a security question from a popup menu and type an answer, and passes the pair
 * to DataBaseHandler once both are filled. Continue and Cancel both report true to callback and
 * close the sheet, and the overridden dismiss empties the fields whenever the sheet closes.
 */
package version_3.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu

import app.ads.DataBaseHandler

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import engine.app.adshandler.AHandler

import pnd.app2.vault5.R

/**
 * callback receives true after a save or a cancel; nothing in this class passes false.
 */
class ResetRecoveryFragment(var callback: ((Boolean) -> Unit)? = null) : BottomSheetDialogFragment() {
    private var questionCard: MaterialCardView? = null
    private var dropDownArrow: ImageView? = null
    private var questionView: TextView? = null
    private var answerInput: EditText? = null
    private var continueButton: MaterialButton? = null
    private var adsBanner: LinearLayout? = null
    private var dbHandler: DataBaseHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reset_recovery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dbHandler = DataBaseHandler(context)
        questionCard = view.findViewById(R.id.rl_question)
        dropDownArrow = view.findViewById(R.id.drop_down_arrow)
        questionView = view.findViewById(R.id.et_question)
        answerInput = view.findViewById(R.id.et_answer)
        continueButton = view.findViewById(R.id.btn_continue)
        adsBanner = view.findViewById(R.id.ads_banner)
        if (dbHandler?.question.equals("NA", ignoreCase = true)) {
        }
        if (dbHandler?.answer.equals("NA", ignoreCase = true)) {
        }

        continueButton?.setOnClickListener { onContinueClick(it) }
        dropDownArrow?.setOnClickListener { onHintClick(it) }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { onCancelClick(it) }
        adsBanner?.addView(AHandler.getInstance().getBannerView(activity))
    }

    /**
     * Checks the two fields in order. Both empty gives a long toast and stops, and both filled
     * saves and closes. Otherwise exactly one is filled, and a short toast names the missing one.
     * For example, a question picked with no answer shows the answer prompt and leaves the sheet
     * open.
     */
    private fun onContinueClick(view: View) {
        if (questionView?.text.toString().isEmpty()) {
            if (answerInput?.text.toString().isEmpty()) {
                Toast.makeText(context, "Please set question & answer to proceed", Toast.LENGTH_LONG).show()
                return
            }
        }
        if (questionView?.text.toString().isNotEmpty() && answerInput?.text.toString().isNotEmpty()) {
            // Values reach dbHandler only when both fields are non-empty, so a half-filled form is
            // never written.
            dbHandler?.question = questionView?.text.toString()
            dbHandler?.answer = answerInput?.text.toString()
            // Handle question and answer submission
            callback?.invoke(true)
            dismiss()
        } else {
            // Only one of question and answer is set
            if (questionView?.text.toString().isNotEmpty()) {
                Toast.makeText(context, "Please answer the security question", Toast.LENGTH_SHORT).show()
            } else if (answerInput?.text.toString().isNotEmpty()) {
                Toast.makeText(context, "Please select the security question first", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The popup is anchored to the tapped arrow and is not shown if the fragment has no context.
     */
    private fun onHintClick(view: View) {
        context?.let {
            val popupMenu = PopupMenu(it, view)
            popupMenu.menuInflater.inflate(R.menu.sethint_menu, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item -> onHintMenuItemClick(item) }
            popupMenu.show()
        }
    }

    /**
     * The chosen item's title becomes the question text; returning true marks the click as
     * handled.
     */
    private fun onHintMenuItemClick(item: MenuItem): Boolean {
        questionView?.text = item.title
        return true
    }

    private fun onCancelClick(view: View) {
        callback?.invoke(true)
        dismiss()
    }
    override fun dismiss() {
        // Clearing before super.dismiss means both Continue and Cancel leave the fields empty.
        clearInputs()
        super.dismiss()
    }
    private fun clearInputs() {
        questionView?.text = ""
        answerInput?.text?.clear()
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme
    /**
     * Always reports the sheet as not cancelable to any code that reads this flag.
     */
    override fun isCancelable(): Boolean {
        return false
    }
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
