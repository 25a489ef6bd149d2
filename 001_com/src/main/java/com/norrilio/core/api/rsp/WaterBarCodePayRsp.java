package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

public class WaterBarCodePayRsp extends BaseRsp {
	@SerializedName("data")
	public WaterBarCodePayEntity data;
	
	public class WaterBarCodePayEntity {
		public String SubjectID;
		public String SubjectName;
		public String rs;
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("WaterBarCodePayEntity [SubjectID=");
			builder.append(SubjectID);
			builder.append(", SubjectName=");
			builder.append(SubjectName);
			builder.append(", rs=");
			builder.append(rs);
			builder.append("]");
			return builder.toString();
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBarCodePayRsp [data=");
		builder.append(data);
		builder.append(", code=");
		builder.append(code);
		builder.append(", message=");
		builder.append(message);
		builder.append(", msg=");
		builder.append(msg);
		builder.append("]");
		return builder.toString();
	}
}
