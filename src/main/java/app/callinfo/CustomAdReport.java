/*
 * Ad report record stored as a Room row in custom_tb and serialized by Gson under the hyphenated
 * JSON names. The constructor stores the reported fields and stamps the local time. Room assigns
 * localId on insert, and eventStatus tracks dispatch locally, starting at AVAILABLE.
 */
package app.callinfo;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

@Entity(tableName = "custom_tb")
public class CustomAdReport implements Serializable
{
    /**
     * Null until Room inserts the row; autoGenerate then assigns the key, because Room treats a
     * null Integer key as unset.
     */
    @Expose
    @PrimaryKey (autoGenerate = true)
    @SerializedName("id")
    public Integer localId;

    @Expose
    @ColumnInfo(name = "clid")
    @SerializedName("clid")
    public String clid;

    @Expose
    @ColumnInfo(name = "cdo_version")
    @SerializedName("cdo-version")
    public String cdoVersion;

    @Expose
    @ColumnInfo(name = "app_version")
    @SerializedName("app-version")
    public String appVersion;

    @Expose
    @Embedded
    @SerializedName("ad")
    public AdData ad;

    @Expose
    @ColumnInfo(name = "mcc")
    @SerializedName("mcc")
    public Integer mcc;

    @Expose
    @ColumnInfo(name = "app_id")
    @SerializedName("app-id")
    public String appId;

    @ColumnInfo(name = "event_status")
    public DispatchState eventStatus = DispatchState.AVAILABLE;

    @Expose
    @ColumnInfo(name = "local_timestamp")
    @SerializedName("local-timestamp")
    public String localTimestamp;


    /**
     * Arguments are stored as given, and null ones stay null.
     */
    public CustomAdReport(String clientId, String cdoVersion, String appVersion, AdData ad, Integer mcc, String appId)
    {
        this.clid = clientId;
        this.cdoVersion = cdoVersion;
        this.appVersion = appVersion;
        this.ad = ad;
        this.mcc = mcc;
        this.appId = appId;
        // Uses the default time zone and locale and gives a 19-character yyyy-MM-dd HH:mm:ss
        // string with no zone offset.
        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());
        this.localTimestamp = formatter.format(now);
    }

    public Integer getLocalId() {
        return localId;
    }

    public Integer getMcc() {
        return mcc;
    }

    public String getAppId() {
        return appId;
    }

    public DispatchState getEventStatus() {
        return eventStatus;
    }

    public String getClid() {
        return clid;
    }

    public String getLocalTimestamp() {
        return localTimestamp;
    }

    public String getCdoVersion() {
        return cdoVersion;
    }

    public void setLocalId(Integer localId) {
        this.localId = localId;
    }

    public void setLocalTimestamp(String localTimestamp) {
        this.localTimestamp = localTimestamp;
    }

    /**
     * Lists every field except eventStatus, under the label CustomAdReporting.
     */
    @Override
    public String toString() {
        return "CustomAdReporting{" +
                "id='" + localId + '\'' +
                ", clid='" + clid + '\'' +
                ", cdoVersion='" + cdoVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", ad=" + ad +
                ", mcc=" + mcc +
                ", appId='" + appId + '\'' +
                ", localTimestamp='" + localTimestamp + '\'' +
                '}';
    }

    public String getAppVersion() {
        return appVersion;
    }

    public AdData getAd() {
        return ad;
    }

    public void setEventStatus(DispatchState eventStatus) {
        this.eventStatus = eventStatus;
    }
}
