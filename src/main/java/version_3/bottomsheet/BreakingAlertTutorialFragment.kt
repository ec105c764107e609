/*
 * Shows a one-button tutorial bottom sheet in the shared bottom-sheet theme. The layout is
 * inflated in onCreateView, then onViewCreated wires the button to dismiss the sheet and appends
 * an AHandler native ad view into the banner container. The view cache is emptied after the view
 * is destroyed.
 */
package version_3.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import engine.app.adshandler.AHandler

import pnd.app2.vault5.R

class BreakingAlertTutorialFragment : BottomSheetDialogFragment() {
    var adsBannerLayout: LinearLayout? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun dismissOnClick(it: View?) {
        dismiss()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment places the returned view in its own
        // window.
        return inflater.inflate(R.layout.fragment_breakingalert_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    fun setupViews(view: View) {
        // If the layout has no ads_banner id, the field stays null and the ad insertion is
        // skipped.
        adsBannerLayout = view.findViewById(R.id.ads_banner)

        // Setup listeners
        view.findViewById<MaterialButton>(R.id.ok_i_understand)
            .setOnClickListener { dismissOnClick(it) }

        // Add ads banner
        adsBannerLayout?.addView(AHandler.getInstance().getNativeAds(activity))
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
