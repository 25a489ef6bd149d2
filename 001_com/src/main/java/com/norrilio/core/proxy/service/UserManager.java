/*
 * Handles a mobile client's login request and opens new shift records. userLogin first hands the
 * request map to WaterBarHelper.checkClientCall and goes on only when it answers "isMain"; any
 * other non-empty answer is relayed as is, and an empty one becomes a timeout error. It then reads
 * the user ID and password from either of two key spellings, checks them through UserDao, and
 * replies with a JSON string. nextShift inserts a zero-valued ShiftEntity for the given user and
 * returns its new ID.
 */
package com.norrilio.core.proxy.service;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.renravia.proxy.service.helper.WaterBarHelper;
import com.google.gson.Gson;
import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.db.dao.ShiftDao;
import com.norrilio.core.db.dao.UserDao;
import com.norrilio.core.proxy.CodeEntity;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.utils.IDUtils;
import com.norrilio.core.utils.Utils;

import java.util.List;
import java.util.Map;

public class UserManager {

	/**
	 * 手机端用户登陆
	 */
	public String userLogin(Map<String,String> map) {

		Gson gson = new Gson();

		String results = WaterBarHelper.checkClientCall(map);
		if(EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
		if(!"isMain".equals(results)) return results;

		String userID = map.get("UserID");
		String devFrom = map.get("devFrom");
		if(EmptyUtils.isEmpty(devFrom)) {
			devFrom = "1";
		}
		// The ID is read from "UserID" first, and the lowercase "userId" key is used only when
		// that is empty.
		if(EmptyUtils.isEmpty(userID)) {
			userID = map.get("userId");
		}

		String password = "";
		// "Password" 为明文，需先做 md5；"password" 直接使用
		String Password = map.get("Password");
		if(EmptyUtils.isEmpty(Password)) {
			password = map.get("password");
		} else {
			password = Utils.md5(Password);
		}

		UserDao userdao = new UserDao();
		// On a mismatch the else branch looks the ID up again to tell apart an unknown account, a
		// stored null password and a wrong password, each answered with code 0.
		boolean isSuccess = userdao.isUserPswEqual(userID, password);
		if(isSuccess) {
			UserEntity entity = userdao.findBy(userID);
			// A stopped account is refused here, even though its password has already matched.
			if(entity.getStopFlag()==1) {
				return ProxyUtils.toJson(0, "此服务员帐号已停用,请去门户设置");
			}

			// Success serialises the whole UserEntity inside a CodeEntity with code 1, while every
			// error path goes through ProxyUtils.toJson.
			String json = gson.toJson(new CodeEntity(entity, 1, "返回成功"));
			return json;

		} else {

			List<UserEntity> list = userdao.findBy(userID,"");
			if(EmptyUtils.isEmpty(list)) {
				return ProxyUtils.toJson(0, "帐号错误");

			} else {

				if(list.get(0).getPassword()==null) {
					return ProxyUtils.toJson(0, "暂无密码,请去后台重新设置或换账号登入");
				}
				return ProxyUtils.toJson(0, "密码错误");

			}


		}

	}


	public String nextShift(String userID) {

		ShiftEntity shiftEntity = new ShiftEntity();
		shiftEntity.setShiftID(IDUtils.newShiftId());
		shiftEntity.setBillCount(0);
		shiftEntity.setShiftTime(TimeUtils.getCurrentTimeInString());
		shiftEntity.setPaymentCount(0);
		shiftEntity.setSumOfConsume("0");
		shiftEntity.setSumOfService("0");
		shiftEntity.setSumPaid("0");
		shiftEntity.setSumForDiscount("0");
		shiftEntity.setSumInCash("0");
		shiftEntity.setInCashCount(0);
		shiftEntity.setShiftPersonID(userID);
		shiftEntity.setShiftPerson(userID);
		shiftEntity.setIsArchived(0);

		ShiftDao shiftDao = new ShiftDao();
		shiftDao.insert(shiftEntity);

		return shiftEntity.getShiftID();
	}

}
