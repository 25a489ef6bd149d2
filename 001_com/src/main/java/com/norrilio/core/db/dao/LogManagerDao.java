/*
 * Stores activity log records in SE_ActivityLog and tracks upload state in the isUpload column.
 * insertOpenTableAsync fills a LogManagerEntity for a table-opening event with isUpload 0 and
 * passes it to insertAsync, which runs the inherited insert on a new thread. The findBy,
 * getactivityTime and update methods then read and mark records by isUpload, logId and
 * activityTime.
 */
package com.norrilio.core.db.dao;

import android.content.ContentValues;

import com.common.util.TimeUtils;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.entity.LogManagerEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 功能：日志表
 */
public class LogManagerDao extends BaseDao<LogManagerEntity> 
{
	public static final String TABLE_NAME = "SE_ActivityLog";
	
	/**
	 * @des 异步保存开台日志
	 * @param billId
	 * @param tableName 桌台名称
	 * @param isBook 0：普通开台、1:预定开台、2：微信开台
	 * @param userId 用户id
	 */
	public void insertOpenTableAsync(String billId ,String tableName ,int isBook,String userId){
		LogManagerEntity info = new LogManagerEntity();
		info.setActivityName("开台");
		// The timestamp text has the form yyyy-MM-dd HH:mm:ss, and a new formatter is built on
		// each call.
		info.setActivityTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		info.setIsUpload("0");
		info.setStatus("1");
		info.setStoreId(ConstCore.mStoreId);
		info.setTimeConsume("1");
		info.setUserId(userId);
		
		String optStyle = ""; //操作类型
		// Any isBook other than 1 or 2 is labelled as a normal opening. For example, isBook 2 with
		// billId B1 and table A3 gives the message 微信开台：billId:B1台桌：A3.
		switch (isBook) {
		case 0:
			optStyle = "普通开台";
			break;
		case 1:
			optStyle = "预定开台";
			break;
		case 2:
			optStyle = "微信开台";
			break;
		default:
			optStyle = "普通开台";
			break;
		}
		info.setMessage(optStyle+"：billId:" + billId + "台桌：" + tableName);
		
		insertAsync(info);
	}
	
	/**
	 * 异步添加信息
	 * @param entity
	 */
	public void insertAsync(final LogManagerEntity entity){
		// Each call starts its own thread and returns at once, so the caller gets no result or
		// error from insert. The entity should not be changed after the call, because the thread
		// may still be reading it.
		new Thread(){
			@Override
			public void run() {
				insert(entity);
			}
		}.start();
	}
	
	/**
	 * 删除上传的log数据
	 * @param isUpload
	 * @return
	 */
	public boolean delete(String isUpload) {
		return delete("isUpload", isUpload);
	}

	/**
	 * 查询log信息
	 * @param isUpload
	 * @param limit
	 * @return
	 */
	public List<LogManagerEntity> findBy(String isUpload,int limit) {
		// isUpload is escaped into a quoted literal and limit is appended as a number, so a limit
		// of 0 returns no rows.
		String sql = "select * from " + TABLE_NAME + " where isUpload='" + escapeSql(isUpload) + "'"
				+ " limit " + limit;
		return DBUtils.queryList(sql, LogManagerEntity.class);
	}
	
	/**
	 * 查询log信息
	 * @param isUpload
	 * @param activityTime
	 * @return
	 */
	public List<LogManagerEntity> findBy(String isUpload,String activityTime) {
		// Rows must match both isUpload and activityTime.
		return andFind("isUpload",isUpload,"activityTime",activityTime);
	}
	
	/**
	 * 查询log表activityTime
	 * @param isUpload
	 * @return
	 */
	public String getactivityTime(String isUpload) {
		return getString("isUpload", isUpload, "activityTime");
	}

	/**
	 * 更改log
	 * @param logId
	 * @param isUpload
	 * @return
	 */
	public boolean update(String logId,String isUpload){
		return update("logId",logId,"isUpload",isUpload);
	}
	
	/**
	 * 按logId或activityTime更改log上传状态
	 * @param logId
	 * @param isUpload
	 * @param activityTime
	 * @return
	 */
	public boolean update(String logId,String isUpload,String activityTime){
		// Because of the OR, a row is updated when either its logId or its activityTime matches.
		// One call can therefore mark several records that share a timestamp.
		String whereClause = "logId=? or activityTime=?";
		// Values are bound as arguments rather than quoted. A null logId or activityTime becomes
		// the text null.
		String[] whereArgs = {String.valueOf(logId), String.valueOf(activityTime)};
		ContentValues cv = new ContentValues();
		cv.put("isUpload", isUpload);
		return DBUtils.update(TABLE_NAME, cv, whereClause, whereArgs);

	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = LogManagerEntity.class;
	}

}
