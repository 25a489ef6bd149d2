/*
 * A BaseRsp reply whose JSON data array binds to a list of BookEntity, which toString prints as
 * is.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BookEntity;

import java.util.List;

public class SerchBookListRsp extends BaseRsp{

	@SerializedName("data") 
	public List<BookEntity> data;

	@Override
	public String toString() {
		return "SerchBookListRsp [data=" + data + "]";
	}
	
	
}
