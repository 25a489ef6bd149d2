package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BookEntity;

import java.util.List;

public class BookListRsp extends BaseRsp {

	@SerializedName("data")
	public List<BookEntity> data;

}
