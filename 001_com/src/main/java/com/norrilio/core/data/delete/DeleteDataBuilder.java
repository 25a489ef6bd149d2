/*
 * Supplies the tasks that DeleteDataController runs on each pass; the list holds one
 * DeleteDataService.
 */
package com.norrilio.core.data.delete;

import com.norrilio.core.data.upload.IDataUpload;

import java.util.ArrayList;
import java.util.List;

public class DeleteDataBuilder {
	
	public List<IDataUpload> buildAll() {
		List<IDataUpload> list = new ArrayList<IDataUpload>();
		
		list.add(new DeleteDataService());
		
		return list;
	}
}
