/*
 * Holds one suspect file's record. Only deviceId, userId, channel and fileName go into
 * upload_info.txt, and equality looks at userId, deviceId and extra only.
 */
package app.upload2;

import java.util.ArrayList;

public final class UploadInfo {

	public String version = "0";
	public String reportUrl;

	public String deviceId = "";
	public String userId = "";
	public String channel;
	public String model;
	public String osVersion;
	public String packageName;
	public String signature;
	public String imei;
	public String imsi;
	public String description;
	public String token = "";
	public String sessionId = "";
	public String fileName;
	public byte[] payload = null;
	public String extra = "";
	public String remark = "";
	public ArrayList<String> entries = null;
	/** The service's threat level of the app (10: a virus). */
	public String uid;
	
	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (UploadInfo.class != o.getClass())
			return false;
		UploadInfo other = (UploadInfo) o;
		if (this.userId == null) {
			if (other.userId != null)
				return false;
		} else if(!this.userId.equals(other.userId)){
			return false;
		}
		if (this.deviceId == null) {
			if (other.deviceId != null)
				return false;
		} else if(!this.deviceId.equals(other.deviceId)){
			return false;
		}
		if (this.extra == null) {
			if (other.extra != null)
				return false;
		} else if(!this.extra.equals(other.extra)){
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((deviceId == null) ? 0 : deviceId.hashCode());
		result = prime * result + ((extra == null) ? 0 : extra.hashCode());
		return result;
	}
}
