/*
 * A BaseRsp reply whose data object holds one string bound from the nested key serialNO; toString
 * also prints the inherited code and message.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

public  class MemberRepayRsp extends BaseRsp{
	
	@SerializedName("data")
	public serialNO data;
	
	/**
	 * This inner class is not static, so each instance belongs to an enclosing MemberRepayRsp.
	 */
	public class serialNO{
		
		@SerializedName("serialNO")
		String serialNO;

		public String getSerialNO() {
			return serialNO;
		}

		public void setSerialNO(String serialNO) {
			this.serialNO = serialNO;
		}

		@Override
		public String toString() {
			return "serialNO [serialNO=" + serialNO + "]";
		}
		
		
	}

	@Override
	public String toString() {
		return "MemberRepayRsp [data=" + data + ", code=" + code
				+ ", message=" + message + "]";
	}
	
}
