/*
 * Tells ListAdapter's diffing when two HiddenItem entries are the same item, using equals, and
 * when a matched row must be rebound.
 */
package version_3.breakalert

import androidx.recyclerview.widget.DiffUtil

class DiffUtilCallBack : DiffUtil.ItemCallback<HiddenItem>() {
    override fun areItemsTheSame(oldItem: HiddenItem, newItem: HiddenItem): Boolean {
       return  oldItem.equals(newItem)
    }

    override fun areContentsTheSame(oldItem: HiddenItem, newItem: HiddenItem): Boolean {
        // Contents are compared by imagePath only.
        return oldItem.imagePath.equals(newItem.imagePath)
    }
}
