package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

public class WXPayRsp extends BaseRsp {
	@SerializedName("data")
	public Pay data;

	public class Pay {
		@SerializedName("payUrl")
		public String payUrl;
		@SerializedName("qrcodeType")
		public String qrcodeType;
		@SerializedName("url")
		public String url;

		@Override
		public String toString() {
			final StringBuilder builder = new StringBuilder();
			builder.append("Pay [payUrl=");
			builder.append(payUrl);
			builder.append(", qrcodeType=");
			builder.append(qrcodeType);
			builder.append(", url=");
			builder.append(url);
			builder.append("]");
			return builder.toString();
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RequestPayRsp [data=");
		builder.append(data);
		builder.append("]");
		return builder.toString();
	}

}
