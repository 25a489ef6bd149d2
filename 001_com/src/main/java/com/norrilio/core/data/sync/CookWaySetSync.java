/*
 * Replaces the local cook-way-set table with four fixed entries instead of fetching them from the
 * server. run clears the table through CookWaySetDao.deleteAll. It then inserts entries with IDs
 * and list indexes 1 to 4. It never calls the observer callbacks or sets mRequestHandle.
 */
package com.norrilio.core.data.sync;

import com.norrilio.core.api.entity.CookWaySetEntity;
import com.norrilio.core.db.dao.CookWaySetDao;

public class CookWaySetSync extends AbsDataSync{

	@Override
	public void run() {
		
		CookWaySetDao csd=new CookWaySetDao();
		csd.deleteAll();
		CookWaySetEntity ce=new CookWaySetEntity();
		ce.setCookWaySetID("1");
		ce.setCookWaySetName("虾类");
		ce.setListIndex("1");
		csd.insert(ce);
		
		ce=new CookWaySetEntity();
		ce.setCookWaySetID("2");
		ce.setCookWaySetName("鱼类");
		ce.setListIndex("2");
		csd.insert(ce);
		
		ce=new CookWaySetEntity();
		ce.setCookWaySetID("3");
		ce.setCookWaySetName("贝类");
		ce.setListIndex("3");
		csd.insert(ce);
		
		ce=new CookWaySetEntity();
		ce.setCookWaySetID("4");
		ce.setCookWaySetName("蟹类");
		ce.setListIndex("4");
		csd.insert(ce);
		
	}

}
