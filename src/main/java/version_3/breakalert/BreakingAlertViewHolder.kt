/*
 * Row holders for BreakingAlertAdapter: one kind shows a hidden item and the other hosts a native
 * ad. The item holder fills in the date, the time, the checkbox, the image (through Glide), and
 * the source app's icon and label. Outside selection mode a click passes the item to
 * itemClickListener; inside it, a click flips the item's selection, and a long click turns
 * selection mode on. Both holders keep a reference to the adapter and read its fields, and the
 * item holder looks up item state in adapter.hiddenItems by absoluteAdapterPosition.
 */
package version_3.breakalert

import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import engine.app.adshandler.AHandler
import info.androidhive.slidingmenu.service.formatDate
import info.androidhive.slidingmenu.service.formatTime
import info.androidhive.slidingmenu.service.hide
import info.androidhive.slidingmenu.service.show
import pnd.app2.vault5.databinding.AdsPlacementBinding
import pnd.app2.vault5.databinding.ListofhiddenpicBinding

sealed class BreakingAlertViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    class BreakingAlertItemViewHolder(
        val binding: ListofhiddenpicBinding,
        val adapter: BreakingAlertAdapter
    ) : BreakingAlertViewHolder(binding),
        View.OnClickListener, View.OnLongClickListener {
        fun getAppLabel(packageName: String): String? {
            return try {
                binding.root.context.packageManager
                    ?.getApplicationInfo(
                        packageName, 0
                    )?.let {
                        binding.root.context?.packageManager?.getApplicationLabel(it) as String
                    }
            } catch (e: PackageManager.NameNotFoundException) {
                // An app uninstalled since the photo was taken has no label.
                null
            }
        }

        fun toggleItem(checked: Boolean?) {
            // Indexing hiddenItems by adapter position works because that list holds the
            // placeholders too, so its indices equal row positions.
            val hiddenItem = adapter.hiddenItems?.get(absoluteAdapterPosition)
            hiddenItem?.let {
                it.isItemSelected = checked ?: false
                adapter.notifyItemChanged(absoluteAdapterPosition)
            }
            // The listener runs even when no item was found, and then receives a null item.
            adapter.checkChangeListener?.invoke(checked, hiddenItem)
        }

        fun bindItem(item: HiddenItem) {
            val dateAndTime = item.captureTime
            binding.date.text = formatDate(dateAndTime)
            binding.time.text = formatTime(dateAndTime)

            if (adapter.isSelectionMode) {
                binding.checkBox.show()
            } else {
                binding.checkBox.hide()
            }

            binding.checkBox.isChecked = item.isItemSelected
            // With no activity set, the row keeps only date, time and checkbox and gets no click
            // listeners.
            val context = adapter.activity?.applicationContext ?: return
            Glide.with(context).load(item.imagePath)
                .into(binding.imageView)
            // A null or uninstalled package shows no icon.
            binding.appIcon.setImageDrawable(try {
                binding.root.context.packageManager.getApplicationIcon(
                    item.pkgName ?: ""
                )
            } catch (e: PackageManager.NameNotFoundException) { null })
            // A null pkgName also returns here, so such a row gets no click listeners either.
            binding.appName.text =
                getAppLabel(item.pkgName ?: return)

            binding.checkBox.setOnClickListener(this)
            binding.patternLayout.setOnClickListener(this)
            binding.patternLayout.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            if (!adapter.isSelectionMode) {
                adapter.itemClickListener?.invoke(
                    adapter.hiddenItems?.get(absoluteAdapterPosition) ?: return
                )
            } else {
                adapter.hiddenItems?.get(absoluteAdapterPosition)?.isItemSelected?.let {
                    toggleItem(
                        !it
                    )
                }
            }
        }

        override fun onLongClick(v: View?): Boolean {
            // Returning false leaves the long press unconsumed once selection mode is on.
            if (adapter.isSelectionMode) return false
            adapter.isSelectionMode = true
            toggleItem(true)
            // Rebinds every row so that all checkboxes appear.
            adapter.notifyDataSetChanged()
            return true
        }
    }

    class AdsViewHolder(val binding: AdsPlacementBinding, val adapter: BreakingAlertAdapter) :
        BreakingAlertViewHolder(binding) {
        fun bindAds() {
            // A recycled holder still holds its previous ad view, and clearing it first keeps one
            // ad per row.
            binding.adsView.removeAllViews()
            binding.adsView.addView(AHandler.getInstance().getNativeAdType3(adapter.activity))
        }
    }
}
