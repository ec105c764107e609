/*
 * Hosts one of two fragments chosen by a string extra. onCreate reads fragmentTypeKey, and
 * inflateFragment puts either the settings page or the intruder fragment into the container and
 * sets the toolbar title. Both the toolbar arrow and the system back press go through
 * handleBackPress, which first leaves the intruder fragment's selection mode. The activity also
 * listens for that fragment's item count, which it shows as the title. It also listens to a string
 * picker, whose choice asks for confirmation and then finishes this activity and opens
 * MainActivity.
 */
package info.androidhive.slidingmenu

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentContainerView
import app.ads.StringPickerDialog
import com.google.android.material.appbar.MaterialToolbar
import info.androidhive.slidingmenu.service.fragmentTypeKey
import info.androidhive.slidingmenu.service.intruderValue
import info.androidhive.slidingmenu.service.settingValue
import pnd.app2.vault5.R
import pnd.app2.vault5.SettingPage
import version_3.BaseActivity
import version_3.fragment.BreakAlertFragment

class FragmentContainerActivity : BaseActivity(),StringPickerDialog.OnClickListener ,BreakAlertFragment.OnItemCountListener{
     
    var fragmentContainer : FragmentContainerView? = null
     
    var toolbar : MaterialToolbar? = null
    /**
     * Overwritten in onCreate by the extra, which may be null; a value matching neither screen
     * adds no fragment.
     */
    var screenType  : String? = "NA"

    private fun inflateFragment() {
         
        Log.d("TAG", "inflateFragment:  $screenType  ${intruderValue}")
        if (screenType == settingValue) {
            toolbar?.title = getString(R.string.settings)

            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val myFragment = SettingPage()
            // This runs on every onCreate, including recreation, so replace swaps out any restored
            // fragment instead of stacking a second one; with no back stack entry, back then
            // finishes the activity.
            fragmentTransaction.replace(R.id.fragmentContainerView, myFragment)
            fragmentTransaction.commit()
        }else  if (screenType == intruderValue) {
            toolbar?.title = getString(R.string.intruder)

            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val myFragment = BreakAlertFragment()
            fragmentTransaction.replace(R.id.fragmentContainerView, myFragment)
            fragmentTransaction.commit()
        }

        // Set after the branch so every screen type, including an unmatched one, gets the arrow
        // handler.
        toolbar?.setNavigationOnClickListener { handleBackPress() }
    }

    /**
     * Calls super.onBackPressed directly because this class's onBackPressed override routes here,
     * and calling it would recurse.
     */
    private fun handleBackPress() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)

        // Only BreakAlertFragment has a selection mode, so other fragments always take the normal
        // back path.
        if (fragment is BreakAlertFragment) {
            if (fragment.selectionMode) {
                // User is in selection mode, leave it when back is pressed
                fragment.resetSelection(false)
            } else {
                // No selection mode, proceed with normal back navigation
                super.onBackPressed()
            }
        } else {
            // Handle the back press normally for other fragments
            super.onBackPressed()
        }
    }
    /**
     * The positive button finishes this activity, shows the chosen item in a toast and starts
     * MainActivity. The negative button only closes the dialog.
     */
    private fun showLanguageDialog(item: String) {
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("" + resources.getString(R.string.app_name))
        alertDialog.setMessage(resources.getString(R.string.pindi_text_on_lang_change))
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "" + resources.getString(R.string.pindi_ok),
            { dialog, which ->
                finish()
                Toast.makeText(
                    applicationContext,
                    "Set Language : $item",
                    Toast.LENGTH_LONG
                ).show()
                // Starting MainActivity after finish() still works, because finish only schedules
                // this activity's teardown.
                val intent: Intent = Intent(getApplicationContext(), MainActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
            })

        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "" + resources.getString(R.string.pindi_cancel),
            { dialog, which ->
                dialog.dismiss()
            })

        alertDialog.show()
    }

    override fun onItemCountChanged(total: Int) {

        // A total of -1 shows the intruder title; for example, a total of 3 shows the selected
        // string followed by " : 3".
        val counts = if (total == -1) this.getText(R.string.intruder).toString() else this.getText(R.string.selected) .toString()+ " : " + total

        toolbar?.title  = counts
    }

    override fun onClick(data: String?) {
        // A null choice is ignored and no dialog appears.
        data?.let { showLanguageDialog(it) }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        fragmentContainer = findViewById(R.id.fragmentContainerView)
         
        toolbar = findViewById(R.id.setting_page_toolbar)
        setSupportActionBar(toolbar)

        // Null when the intent has no extras, which leaves inflateFragment with no match.
        screenType = intent.extras?.getString(fragmentTypeKey)

        // Runs after the toolbar is set up, so the title and arrow handler apply to it.
        inflateFragment()
    }
}
