/*
 * A Gson-mapped pair of public text fields, serviceTime and lanIp, with a toString for logging.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class UpServiceEntity {
	@SerializedName("serviceTime")
	public String serviceTime;
	@SerializedName("lanIp")
	public String lanIp;

	@Override
	public String toString() {
		return "UpServiceEntity [serviceTime=" + serviceTime + ", lanIp=" + lanIp + "]";
	}

}
