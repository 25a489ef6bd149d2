/*
 * A BaseRsp reply that holds a plain string in data, bound by field name.
 */
package com.norrilio.core.api.rsp;

import com.norrilio.core.api.BaseRsp;

public class MenuBarcodeRsp extends BaseRsp{
	
	public String data;

	@Override
	public String toString() {
		return "MenuBarcodeRsp [data=" + data + "]";
	}
	
}
