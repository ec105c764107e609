package app.callinfo

import androidx.room.ColumnInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One ad event of a custom ad report: where the ad came from, what happened, the error if any,
 * the ad unit and the loader that reported it.
 */
data class AdData(
    @field:Expose @field:ColumnInfo(name = "ad_origin") @field:SerializedName("ad-origin") val adOrigin: String,
    @field:Expose @field:ColumnInfo(name = "traffic_type") @field:SerializedName("traffic-type") val trafficType: String,
    @field:Expose @field:ColumnInfo(name = "error_code") @field:SerializedName("error-code") val errorCode: Int?,
    @field:Expose @field:ColumnInfo(name = "error_message") @field:SerializedName("error-message") val errorMessage: String?,
    @field:Expose @field:ColumnInfo(name = "ad_unit_id") @field:SerializedName("ad-unit-id") val adUnitId: String?,
    @field:Expose @field:ColumnInfo(name = "add_profile_id") @field:SerializedName("add-profile-id") val addProfileId: Int
)
