/*
 * Keeps the signed-in user's details in static fields shared by the whole process, and looks users
 * up through UserDao. login copies the id, password, group and discount limit from the given
 * entity, and logout resets each field to an empty string and drops the entity. getLimitDiscount
 * and getAllUser query the store on each call rather than reading these fields.
 */
package com.norrilio.core;

import com.common.util.EmptyUtils;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.db.dao.UserDao;

import java.util.List;

public class UserCore {
	public static String mUserId = "";
	public static String mUserName = "";
	public static String mUserPassword = "";
	public static String mUserGroupId = "";
	public static String mLimitDiscount = "";
	private static UserEntity mUserEntity;

	public static void login(UserEntity  entity) {
		mUserEntity = entity;
		mUserId = mUserEntity.getUserID();
		mUserPassword = mUserEntity.getPassword();
		mUserName = EmptyUtils.isEmpty(mUserEntity.getUserName())?mUserId:mUserEntity.getUserName();
		mUserGroupId = mUserEntity.getUserGroupID();
		mLimitDiscount = mUserEntity.getLimitDiscount();

	}
	
	public static void logout() {
		mUserId = "";
		mUserName = "";
		mUserPassword = "";
		mUserGroupId = "";
		mLimitDiscount = "";
		mUserEntity = null;
	}
	
	public static String getLimitDiscount(String userId) {
		UserDao dao = new UserDao();
		UserEntity userEntity = dao.findBy(userId);
		return (userEntity != null) ? userEntity.getLimitDiscount() : null;
	}

	public static List<UserEntity> getAllUser() {
		UserDao dao = new UserDao();
		return dao.findAll();
	}

}
