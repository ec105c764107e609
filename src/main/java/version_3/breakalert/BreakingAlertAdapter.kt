/*
 * Feeds a RecyclerView with hidden items and ad rows mixed in at fixed positions. setItemsWithAds
 * copies the caller's list, inserts blank HiddenItem placeholders at index 2 and at each multiple
 * of 7 above 7, and then submits it. getItemViewType applies the same position rule, so
 * placeholders land on ad rows. The view holders read the public fields here (hiddenItems,
 * activity, isSelectionMode and the two listeners). They index hiddenItems by adapter position,
 * which lines up with the submitted list because both are the same list.
 */
package version_3.breakalert

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import pnd.app2.vault5.R
import pnd.app2.vault5.databinding.AdsPlacementBinding
import pnd.app2.vault5.databinding.ListofhiddenpicBinding

class BreakingAlertAdapter() :
    ListAdapter<HiddenItem, BreakingAlertViewHolder>(DiffUtilCallBack()) {
    var hiddenItems: List<HiddenItem>? = null
    var activity: Activity? = null
    var isSelectionMode: Boolean = false
    var itemClickListener: ((HiddenItem) -> Unit)? = null
    var checkChangeListener: ((Boolean?, HiddenItem?) -> Unit)? = null


    override fun getItemViewType(position: Int): Int {
        // Example: positions 2, 14 and 21 are ads, while 0, 7 and 8 are items, since 7 is not
        // above 7.
        return when (position != 2 && !(position % 7 == 0 && position > 7)) {
            true -> R.layout.listofhiddenpic
            else -> R.layout.ads_placement
        }
    }

    override fun onBindViewHolder(holder: BreakingAlertViewHolder, position: Int) {
        when (holder) {
            is BreakingAlertViewHolder.AdsViewHolder -> {
                holder.bindAds()
            }

            is BreakingAlertViewHolder.BreakingAlertItemViewHolder -> {
                val item = getItem(position)
                holder.bindItem(item = item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BreakingAlertViewHolder {
        return when (viewType) {
            R.layout.listofhiddenpic -> {
                val binding = DataBindingUtil.inflate<ListofhiddenpicBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.listofhiddenpic,
                    parent,
                    false
                )
                BreakingAlertViewHolder.BreakingAlertItemViewHolder(binding, this)
            }

            R.layout.ads_placement -> {
                val binding = DataBindingUtil.inflate<AdsPlacementBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.ads_placement,
                    parent,
                    false
                )
                BreakingAlertViewHolder.AdsViewHolder(binding, this)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type provide")
            }
        }
    }

    /**
     * Marks every entry, placeholders included, and redraws each row one at a time; it does
     * nothing before setItemsWithAds has set a list.
     */
    fun setAllItemsChecked(isChecked: Boolean) {
        hiddenItems?.forEachIndexed { i, hiddenItem ->
            hiddenItem.isItemSelected = isChecked
            notifyItemChanged(i)
        }

    }

    fun setItemsWithAds(
        items: List<HiddenItem>?,
        activity: Activity
    ) {
        this.activity = activity
        // Copying keeps the inserts below out of the caller's list; for example, three items [a,
        // b, c] become [a, b, ad, c].
        hiddenItems = items?.let { ArrayList<HiddenItem>(it) }
        hiddenItems?.let { list ->
            // The size is read on every step, so ad rows past the first records also get a
            // placeholder and no record ends up at an ad position.
            var i = -1
            while (++i < list.size) {
                if (i == 2) {
                    (hiddenItems as ArrayList<HiddenItem>).add(i, HiddenItem())
                } else if (i % 7 == 0 && i > 7) (hiddenItems as ArrayList<HiddenItem>).add(
                    i,
                    HiddenItem()
                )
            }
            // Nothing is submitted when items is null.
            submitList(hiddenItems)
        }
    }


}
