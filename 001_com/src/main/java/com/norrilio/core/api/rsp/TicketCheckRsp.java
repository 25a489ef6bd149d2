package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TicketEntity;

public class TicketCheckRsp extends BaseRsp {
	@SerializedName("data")
	public TicketEntity ticket;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TicketCheckRsp [ticket=");
		builder.append(ticket);
		builder.append("]");
		return builder.toString();
	}
	
}
