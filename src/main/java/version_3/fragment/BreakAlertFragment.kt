/*
 * Lists the hidden images recorded in the database, newest first, and lets the user open, select,
 * share or delete them. onViewCreated creates the preference, database and adapter once, then
 * loadDataFromDb runs on view creation and on every resume: it reads rows on the IO dispatcher and
 * switches to the main thread to update the total label, the adapter, the header and the
 * empty-state view. Selection lives in selectedItems, selectedCount and allSelected, which are fed
 * by the adapter's checkbox callback and the select-all button and reported to the host activity
 * through OnItemCountListener, where -1 means selection ended. onCreateView also places a banner
 * and, when enabled, a game card filled from Slave's static fields.
 */
package version_3.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave
import engine.app.utils.DebugLogger
import info.androidhive.slidingmenu.FragmentContainerActivity
import info.androidhive.slidingmenu.service.hide
import info.androidhive.slidingmenu.service.show
import app.ads.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pnd.app2.vault5.R
import pnd.app2.vault5.databinding.BreakinFragmentBinding
import version_3.bottomsheet.BreakingAlertTutorialFragment
import version_3.breakalert.BreakingAlertAdapter
import version_3.breakalert.BreakingAlertSetting
import version_3.breakalert.HiddenImageActivity
import version_3.breakalert.HiddenItem
import version_3.breakalert.MyDataBase
import version_3.breakalert.Preference
import version_3.breakalert.Utility

class BreakAlertFragment : Fragment() {
    /**
     * Rows from the database, reversed so the newest come first; also the source list that
     * select-all copies into selectedItems.
     */
    private var hiddenItems: MutableList<HiddenItem>? = null
    private var preference: Preference? = null
    private var adapter: BreakingAlertAdapter? = null
    /**
     * Items chosen for delete or share; cleared by resetSelection and rebuilt by select-all.
     */
    private val selectedItems: MutableList<HiddenItem?> = ArrayList<HiddenItem?>()
    /**
     * Set only when the attached context is a FragmentContainerActivity; otherwise count changes
     * are reported nowhere.
     */
    private var itemCountListener: OnItemCountListener? = null
    private var visibleItems: MutableList<HiddenItem>? = null
    private var database: MyDataBase? = null
    /**
     * Kept apart from selectedItems.size: each checkbox change adds or subtracts one, and
     * select-all sets it to totalCount.
     */
    private var selectedCount = 0
    /**
     * Turned on by the first checkbox change; onDeleteClick shows the confirm dialog only while
     * this is true.
     */
    var selectionMode = false
    private var totalCount = 0
    /**
     * Toggled by the select-all button; it decides the next action and the button label.
     */
    private var allSelected = false
    private var binding: BreakinFragmentBinding? = null

    /**
     * Deletes the selected files on the IO dispatcher, then reloads the list from the database.
     */
    fun deleteImages() {
        lifecycleScope.launch(Dispatchers.IO) {
            for (hiddenItem in selectedItems) {
                // The stored imagePath is parsed as a Uri and resolved to a path. The row is removed
                // only when the file existed and was actually deleted, so a failed delete leaves
                // the entry listed.
                val file = File(Utility.getPathFromUri(activity, Uri.parse(hiddenItem?.imagePath)))
                if (file.exists() && file.delete()) {
                    database?.deleteByPath(hiddenItem?.imagePath)
                }
            }
            // Reloading after the loop makes the list, total and header reflect only the rows that
            // were actually removed.
            loadDataFromDb()
        }


    }

    /**
     * Rebuilds the list from the database in the background, then updates the UI on the main
     * thread.
     */
    private fun loadDataFromDb() {

        lifecycleScope.launch(Dispatchers.IO) {
            visibleItems = ArrayList<HiddenItem>()
            hiddenItems = ArrayList<HiddenItem>()
            hiddenItems = database?.getAllImages()


            // Newest entries first
            hiddenItems?.let { java.util.Collections.reverse(it) }

            // Starts its own coroutine on the same list object, so items are marked viewed while
            // this method carries on.
            updateDataInDB()
            // visibleItems and hiddenItems refer to the same list.
            visibleItems = hiddenItems
            totalCount = hiddenItems?.size ?: 0
            // A reload drops the selection count, matching the normal header restored below by
            // resetSelection(false).
            selectedCount = 0

            // Views may only be touched on the main thread, so every UI update below runs in this
            // block.
            withContext(Dispatchers.Main) {

                // Builds a label such as "Total : 12"; colorizeLabel colours it from the colon
                // onward.
                if (binding?.totalTxt != null) binding?.totalTxt?.text = colorizeLabel(
                    "${context?.resources?.getString(R.string.total_record)} : $totalCount"
                )

                adapter?.run {
                    // If the fragment has no activity, return@withContext skips the rest of this
                    // block, including the adapter assignment, the reset and the empty-state
                    // toggle.
                    val fragmentActivity = this@BreakAlertFragment.activity ?: return@withContext
                    setItemsWithAds(this@BreakAlertFragment.hiddenItems, fragmentActivity)
                }
                adapter?.run {
                    val fragmentActivity = this@BreakAlertFragment.activity ?: return@withContext
                    setItemsWithAds(this@BreakAlertFragment.hiddenItems, fragmentActivity)
                }

                binding?.recyclerView?.adapter = adapter
                // Clears any selection left from before the reload and restores the normal header.
                resetSelection(false)

                // An empty list shows the how-it-works view in place of the records.
                if (totalCount == 0) {
                    binding?.howItWorkView?.show()
                } else binding?.howItWorkView?.hide()

            }


        }

    }

    /**
     * Clears the count and the chosen items and unchecks every row; with false, setItemVisibility
     * also ends selection mode and reports -1.
     */
    fun resetSelection(isSelectionMode: Boolean) {
        selectedCount = 0
        selectedItems.clear()
        adapter?.setAllItemsChecked(false)
        setItemVisibility(isSelectionMode)
    }


    /**
     * Wires the adapter callbacks and header buttons; it needs the adapter to exist, which
     * onViewCreated ensures before calling it.
     */
    fun setClickViewListeners() {
        // Opens the full image screen, passing the stored path as the "hidden_image" extra.
        adapter?.itemClickListener = { item ->
            startActivity(
                Intent(activity, HiddenImageActivity::class.java)
                    .putExtra("hidden_image", item?.imagePath)
            )
        }

        // Each toggle enters selection mode and moves the count by one. For example, checking two
        // rows and unchecking one reports 1 to the listener.
        adapter?.checkChangeListener = { isChecked, item ->
            DebugLogger.log("BreakAlertFragment", "A13 setClickViewListener " + isChecked)
            selectionMode = true
            if (isChecked == true) {
                selectedCount++
                if (item != null) selectedItems.add(item)
            } else {
                selectedCount--
                if (item != null) selectedItems.remove(item)
            }
            setItemVisibility(true)
            itemCountListener?.onItemCountChanged(selectedCount)
        }
        binding?.howItWork?.setOnClickListener {
            onHowItWorkClick(it)
        }
        binding?.btnSetting?.setOnClickListener {
            onSettingClick(it)
        }
        binding?.btnDelete?.setOnClickListener {
            onDeleteClick(it)
        }

        binding?.selectAll?.setOnClickListener {
            onSelectAllClick(it)
        }
        binding?.btnShare?.setOnClickListener {
            onShareClick(it)
        }

    }


    /**
     * true shows select-all, share and delete in place of settings and the total; false restores
     * them, ends selection mode, reports -1 and redraws the adapter.
     */
    private fun setItemVisibility(isVisible: Boolean) {
        DebugLogger.log("BreakAlertFragment", "A13 setItemVisibility " + isVisible)
        if (isVisible) {
            binding?.selectAll?.show()
            binding?.btnSetting?.hide()
            binding?.totalTxt?.hide()
            binding?.btnShare?.show()
            binding?.btnDelete?.show()
        } else {
            binding?.btnSetting?.show()
            binding?.totalTxt?.show()
            binding?.selectAll?.hide()
            binding?.btnShare?.hide()
            binding?.btnDelete?.hide()
            selectionMode = false
            itemCountListener?.onItemCountChanged(-1)
            adapter?.isSelectionMode = false
            adapter?.notifyDataSetChanged()
        }


    }

    /**
     * Colours the text from the first colon to the end. In "Total : 12" the colon is at index 6,
     * so ": 12" is coloured.
     */
    private fun colorizeLabel(label: String): SpannableString {
        val spannableString = SpannableString(label)

        // requireContext throws when the fragment is detached, so this needs an attached fragment.
        val context = context ?: requireContext()
        val color = ContextCompat.getColor(context, R.color.colorPrimary)

        // The label must contain a colon, because indexOf returns -1 otherwise and setSpan rejects
        // a negative start.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            label.indexOf(":"), // Start at the colon
            label.length, // End at the end of the string
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }


    /**
     * Sends every URI in one ACTION_SEND_MULTIPLE intent through a chooser; the read-permission
     * flag lets the receiving app open the content URIs.
     */
    fun shareImages(imageUris: ArrayList<Uri>) {
        val shareIntent = Intent()

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris)
        // The wildcard type accepts any MIME type for the attached streams.
        shareIntent.type = "*/*"

        startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }

    // Marks every loaded image as viewed, in memory and in the database
    private fun updateDataInDB() {
        // Runs separately from loadDataFromDb's coroutine, so the writes may finish after the list
        // is shown.
        lifecycleScope.launch (Dispatchers.IO){
            hiddenItems?.forEach { item ->
                if (!item!!.isImageViewed) {
                    item.isImageViewed = true
                    // Persists the flag by image path, the same key that deleteByPath uses.
                    database?.updateViewPicture(true, item.imagePath)
                }


            }
        }

    }


    override fun onAttach(context: Context) {

        if (context is FragmentContainerActivity) {
            itemCountListener = context
        }

        super.onAttach(context)
    }

    /**
     * Builds the screen: the binding, the banner and, when allowed, the game card.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and without the container; the fragment
        // manager attaches the returned root.
        binding = BreakinFragmentBinding.inflate(layoutInflater)
        // The placement is initialised before the enabled check below asks about it.
        AHandler.getInstance().initPlacement("breakin_alert_banner")
        val isAdEnable = AHandler.getInstance().isAdEnabled("breakin_alert_banner")

        if (isAdEnable) {
            // The game card appears only when ads are enabled, the game is enabled and its data is
            // available; every other case hides it.
            if (AHandler.getInstance()
                    .isGameEnabled() && AHandler.getInstance().isGameDataAvailable()
            ) {
                binding?.gameContainer?.visibility = View.VISIBLE
                binding?.contentBreakin?.executePendingBindings()

                val requestCreator = com.squareup.picasso.Picasso.get().load(Slave.GAME_IMAGE_URL)
                requestCreator.into(binding?.ivGame)
                binding?.tvGameTitle?.text = Slave.GAME_TITLE

                binding?.tvGameSubTitle?.text = Slave.GAME_SUBTITLE

                // Empty colour values leave the default look. Non-empty ones get a "#" prefix for
                // Color.parseColor, which throws IllegalArgumentException on a malformed value.
                if (!Slave.GAME_BUTTON_BG_COLOR.equals("", ignoreCase = true)) {
                    binding?.buttonGamePlay?.setBackgroundColor(
                        Color.parseColor(
                            "#" + Slave.GAME_BUTTON_BG_COLOR
                        )
                    )

                }
                binding?.buttonGamePlay?.text = Slave.GAME_BUTTON_TEXT

                if (!Slave.GAME_BUTTON_TEXT_COLOR.equals("", ignoreCase = true)) {
                    binding?.buttonGamePlay?.setTextColor(
                        Color.parseColor(
                            "#" + Slave.GAME_BUTTON_TEXT_COLOR
                        )
                    )

                }


                binding?.gameContainer?.setOnClickListener {
                    onGameContainerClick(it)

                }

                binding?.buttonGamePlay?.setOnClickListener {
                    onGamePlayClick(it)
                }

            } else {
                binding?.gameContainer?.visibility = View.GONE
            }
        } else {
            binding?.gameContainer?.visibility = View.GONE
        }

        // The banner view is added whether or not the placement is enabled.
        binding?.adsbanner?.addView(
            AHandler.getInstance().getBannerView(activity)
        )
        return binding?.root
    }

    /**
     * The card and its play button both open the same game URL for this placement.
     */
    private fun onGameContainerClick(view: View) {
        Utils.openGameUrl(activity, "breakin_alert_banner")

    }

    private fun onGamePlayClick(view: View) {
        Utils.openGameUrl(activity, "breakin_alert_banner")

    }

    private fun onHowItWorkClick(view: View) {
        BreakingAlertTutorialFragment().show(childFragmentManager, "Show")
    }

    /**
     * Opens the settings screen and passes false to the ad handler's updateAdState.
     */
    private fun onSettingClick(view: View) {
        activity?.startActivity(
            Intent(
                activity, BreakingAlertSetting::class.java
            )
        )
        AHandler.getInstance().updateAdState(activity, false)
    }

    /**
     * Asks for confirmation only while in selection mode; otherwise shows a toast.
     */
    private fun onDeleteClick(view: View) {
        if (selectionMode) {
            // Without an activity there is no dialog context, so the click is ignored.
            MaterialAlertDialogBuilder(activity?:return).apply {
                setTitle(resources.getString(R.string.delete_image))
                setMessage(resources.getString(R.string.photo_delete_msg))
                setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->
                    onDeleteConfirmed(dialog, which)
                }
                setNegativeButton(resources.getString(R.string.no)) { dialog, which ->
                    onDeleteCancelled(dialog, which)
                }
                create().show()
            }

        } else Toast.makeText(
            activity,
            "Please Select image",
            Toast.LENGTH_SHORT
        ).show()

    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        dialog.cancel()

    }

    /**
     * deleteImages runs in the background, so selectionMode is cleared at once; the header is
     * restored later when the reload calls resetSelection.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        deleteImages()
        selectionMode = false
    }

    /**
     * Toggles between selecting every loaded item and none, then updates the label and all
     * checkboxes to match.
     */
    private fun onSelectAllClick(view: View) {
        DebugLogger.log("BreakAlertFragment", "A13 setClickViewListener " + allSelected)
        val isAllSelected = allSelected
        if (isAllSelected) {
            allSelected = !isAllSelected
            selectedCount = 0
            selectedItems.clear()
            itemCountListener?.onItemCountChanged(selectedCount)
        } else {
            allSelected = !isAllSelected
            // The count comes from totalCount, the size recorded at the last reload, not from
            // counting checked rows.
            selectedCount = totalCount
            selectedItems.clear()
            selectedItems.addAll(hiddenItems?: return)
            itemCountListener?.onItemCountChanged(selectedCount)
        }

        binding?.selectAll?.text =
            if (allSelected) getString(R.string.un_select) else getString(R.string.select_all)

        adapter?.setAllItemsChecked(allSelected)

    }

    /**
     * Turns each selected path into a content URI and shares them all; items with no path, or any
     * when detached, are skipped.
     */
    private fun onShareClick(view: View) {
        val imageUris = ArrayList<Uri>()
        selectedItems.forEach { item ->
            if (item!!.imagePath == null) return@forEach
            val imageFile = File(item.imagePath)
            val context = context?: return@forEach
            // FileProvider throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            val imageUri = FileProvider.getUriForFile(
                context, "pnd.app2.vault5.fileprovider", imageFile
            )
            DebugLogger.log(
                "BreakAlertFragment",
                "A13 setClickViewListener " + imageUri + " " + item.imagePath
            )
            imageUris.add(imageUri)
        }
        shareImages(imageUris)
    }


    /**
     * Reloads each time the fragment resumes, so the list reflects the database at that moment.
     */
    override fun onResume() {
        super.onResume()
        loadDataFromDb()
    }

    /**
     * Creates the helpers only when missing, so they are kept when the view is recreated, then
     * loads the data and wires the listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (preference == null) {
            preference = Preference(activity)
        }
        if (database == null) {
            database = MyDataBase(activity)
        }

        if (adapter == null) {
            adapter = BreakingAlertAdapter()
        }

        loadDataFromDb()
        setClickViewListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the current selection count, or -1 when the header leaves selection mode.
     */
    interface OnItemCountListener {
        fun onItemCountChanged(count: Int)
    }
}
