/*
 * Downloads books with their menu items and stores them in tb_Book and bookMenu. run sends
 * ApiCore.bookListReq as a SYNC_CALL. On success it saves the list and then reports success, and
 * on failure it only notifies the observer. Books go through saveListResult, and accessData is
 * overridden so a stored book keeps its local Status rather than the server's.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.BookEntity;
import com.norrilio.core.api.entity.BookMenuEntity;
import com.norrilio.core.api.entity.IDbObject;
import com.norrilio.core.api.rsp.BookListRsp;
import com.norrilio.core.db.DBUtils;

import java.util.List;

public class BookListDataSync extends AbsDataSync {

	@Override
	public void run() {

		TimeUtils.getCurrentTimeInLong();
		mRequestHandle = ApiCore.bookListReq(BaseEnum.CallType.SYNC_CALL,
				new OnApiListener<BookListRsp>() {

					@Override
					public void onSuccess(BookListRsp result) {
						Logger.d("BookListRsp:" + result.data);
						saveBookList(result.data);
						onSyncSuccess(BookListDataSync.class);
					}

					@Override
					public void onStart() {
						onSyncStart();
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						onSyncFailure(BookListDataSync.class);
					}
				});
	}

	private void saveBookList(List<BookEntity> list) {
		Logger.d("book list:" + list);
		// An empty server list returns here, so unlike the base saveListResult the local tb_Book
		// rows are kept.
		if (EmptyUtils.isEmpty(list))
			return;
		saveListResult("tb_Book", BookEntity.class,list);
		Logger.d("menuItemList1:" + list.size());
		
		for(int i=0;i<list.size();i++){
			BookEntity bookEntitiy=list.get(i);
			bookEntitiy.menuItemList=list.get(i).menuItemList;
			Logger.d("menuItemList2:" + (bookEntitiy.menuItemList == null ? 0 : bookEntitiy.menuItemList.size()));
			Logger.d("menuItemList3:" + bookEntitiy.menuItemList);
			if (!EmptyUtils.isEmpty(bookEntitiy.menuItemList)) {
				for(int j=0;j<bookEntitiy.menuItemList.size();j++){
					BookMenuEntity menuEntiry=bookEntitiy.menuItemList.get(j);
					// Each menu item takes its parent's BookID. Its BookMenuId joins getBookID(),
					// MenuID and the index j; for example, B1, M7 and index 2 give B1M72. Menu
					// rows are only upserted and never deleted here.
					menuEntiry.BookID=bookEntitiy.BookID;
					StringBuilder sb=new StringBuilder();
					sb.append(bookEntitiy.menuItemList.get(j).getBookID())
					  .append(bookEntitiy.menuItemList.get(j).MenuID).append(j);
					menuEntiry.BookMenuId=sb.toString();
					Logger.d("menuItemList4:"+menuEntiry.toString());
					DBUtils.insertOrUpdate("bookMenu", menuEntiry, menuEntiry.whereClause(), menuEntiry.whereArgs());
				}
			}
		}
	}
	
	@Override
	protected <T extends IDbObject> T accessData(T localData, T resultData){
		BookEntity local = (BookEntity)localData;
		BookEntity resultBook = (BookEntity)resultData;
		resultBook.Status = local.Status;
		resultData = (T)resultBook;
		return super.accessData(localData, resultData);
	}
	
}
