/*
 * Routes booking actions either to local storage or to BookProxy, depending on ConstCore.mIsMain.
 * On the main device, cancelling sets the booking's status to "1" through BookDao and then inserts
 * a separate status record carrying "2", and refreshing forces a booking-list sync with no
 * observer attached.
 */
package com.norrilio.core;

import com.norrilio.core.api.entity.BookStatusEntity;
import com.norrilio.core.data.sync.DataSyncBuilder;
import com.norrilio.core.data.sync.IDataSync;
import com.norrilio.core.db.dao.BookDao;
import com.norrilio.core.db.dao.BookStatusDao;
import com.norrilio.core.proxy.BookProxy;

public class BookCore {

	/**
	 * 撤销预订
	 * @param bookId 预订单ID
	 */
	public static boolean cancelBook(String bookId){
		if(!ConstCore.mIsMain){
			return BookProxy.cancelBook(bookId);
		}else{
			BookDao dao=new BookDao();
			dao.updateStatus(bookId, "1");
			BookStatusEntity bkEntity=new BookStatusEntity();
			bkEntity.setBookID(bookId);
			bkEntity.setStatus("2");
			BookStatusDao statusDao=new BookStatusDao();
			return statusDao.insert(bkEntity);
		}
	}
	/**
	 * 刷新预订
	 */
	public static boolean refreshBook(){
		if(ConstCore.mIsMain){
			IDataSync dataSync = new DataSyncBuilder().buildBookListDataSync();
			dataSync.setOnDataObserver(null);
			dataSync.startForce();
		}else{
			BookProxy.refreshBook();
		}
	
		// Always reports true, because neither the sync start nor the proxy call's outcome is
		// checked.
		return true;
	}
}
