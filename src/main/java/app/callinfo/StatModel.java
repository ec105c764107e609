/*
 * Plain holder for one recorded event: its name, timestamp, ad unit, cdoVersion string and a row
 * id. All fields are public, the getters return them unchanged, and toString lists every field.
 */
package app.callinfo;

public class StatModel {
	public long rowId;
	public String event;
	public long timestamp;
	public String adUnit;
	public String cdoVersion;

	/**
	 * Chains to the full constructor with rowId -1, so getRowId returns -1 for models built this
	 * way.
	 */
	public StatModel(String event, long timestamp, String adUnit, String cdoVersion) {
		this(-1L, event, timestamp, adUnit, cdoVersion);
	}

	public StatModel(long rowId, String event, long timestamp, String adUnit, String cdoVersion) {
		this.rowId = rowId;
		this.event = event;
		this.timestamp = timestamp;
		this.adUnit = adUnit;
		this.cdoVersion = cdoVersion;
	}

	public String getCdoVersion() {
		return cdoVersion;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public long getRowId() {
		return rowId;
	}

	public String getAdUnit() {
		return adUnit;
	}

	@Override
	public String toString() {
		return "StatModel{" +
				"rowId=" + rowId +
				", event='" + event + '\'' +
				", timestamp=" + timestamp +
				", adUnit='" + adUnit + '\'' +
				", cdoVersion='" + cdoVersion + '\'' +
				'}';
	}

	public String getEvent() {
		return event;
	}
}
