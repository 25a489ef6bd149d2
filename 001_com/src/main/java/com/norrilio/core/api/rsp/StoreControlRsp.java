/*
 * A BaseRsp reply that carries a list of StoreControlEntity in data; its toString returns JSON
 * rather than a label string.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.StoreControlEntity;
import com.norrilio.core.proxy.CodeEntity;

import java.util.List;

public class StoreControlRsp extends BaseRsp {

	@SerializedName("data")
	public List<StoreControlEntity> data;

	@Override
	public String toString() {
		// Packs data, code and message into a CodeEntity and serializes it with a new Gson, so the
		// text follows Gson's field naming.
		CodeEntity<List<StoreControlEntity>> entity = new CodeEntity<List<StoreControlEntity>>(
				data, code, message);
		String json = new Gson().toJson(entity);
		return json;
	}
}
