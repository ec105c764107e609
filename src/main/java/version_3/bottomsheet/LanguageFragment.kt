/*
 * Shows the language list in a bottom sheet with a banner ad and marks the saved choice. Picking a
 * language updates the locale and restarts the app from the splash screen. onViewCreated reads the
 * saved position from GCMPreferences and hands this fragment to LanguageAdapter as its click
 * listener, so a row tap comes back through onLanguageSelected.
 */
package version_3.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ads.Utils
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences

import pnd.app2.vault5.R

import version_3.SplashActivity_V3
import version_3.adapter.AppUtilsLang
import version_3.adapter.LanguageEnum
import version_3.adapter.LanguageAdapter

class LanguageFragment : BottomSheetDialogFragment(), LanguageAdapter.ViewClickListener {
    private var listView: ListView? = null
    private var languageAdapter: LanguageAdapter? = null
    private var preferences: GCMPreferences? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created once and kept, so onLanguageSelected writes through the same instance that
        // supplied the initial position.
        if (preferences == null) {
            preferences = GCMPreferences(context)
        }
        listView = view.findViewById<ListView>(R.id.recycleviewLang)
        // The ?: 0 only applies when preferences is null, in which case the first row is marked.
        languageAdapter = LanguageAdapter(context, preferences?.getLanguagePosition() ?: 0, this)
        listView?.adapter = languageAdapter
        view.findViewById<LinearLayout>(R.id.banner_ads).addView(AHandler.getInstance().getBannerView(activity))
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lang_view_list_title, container, false)
    }
    /**
     * position must be a valid index into LanguageEnum.VALUES. It is applied to the locale, then
     * the app restarts in a cleared task so every screen is rebuilt in the new language.
     */
    override fun onLanguageSelected(position: Int) {
        AppUtilsLang.updateLocale(context, position)
        // The settings row reads the picked language's name back.
        Utils.setLocale(requireContext(), LanguageEnum.VALUES[position].name)


        val intent = Intent(context, SplashActivity_V3::class.java)
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so back navigation
        // cannot return to screens built with the old locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity?.finish()
        activity?.startActivity(intent)
        // Read in onViewCreated the next time the sheet opens.
        preferences?.setLanguagePosition(position)
    }
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }
}
