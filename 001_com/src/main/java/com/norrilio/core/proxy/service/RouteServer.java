/*
 * Answers text requests from handheld ordering devices and returns a plain-text reply for each.
 * getTxt exports reference tables (menus, dish types, return reasons, cooking ways, tables) as
 * fixed-width rows and also writes each export to a file under FileWriteUtils.filePath. RequestTxt
 * URL-decodes the data parameter, parses it with ParseDataUtils, splits the result on commas and
 * uses the first token to choose a handler; most handlers read fields from fixed character columns
 * of the decoded string, check the table and bill through the DAOs, then call OrderCore, TableCore
 * or PrintCore and post HWEvents so the screens refresh. Replies start with the request code and
 * the three-character device id, with lines joined by CRLF. Per-table order files on external
 * storage are written by sendOrder after a successful send and read on the next DC request to drop
 * dishes already sent; changeTable moves these files and mergingTable deletes them.
 */
package com.norrilio.core.proxy.service;

import android.os.Environment;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.DataCore;
import com.norrilio.core.OrderCore;
import com.norrilio.core.PrintCore;
import com.norrilio.core.TableCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.BookEntity;
import com.norrilio.core.api.entity.CookwayTypeEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.MenuSetEntity;
import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.BookDao;
import com.norrilio.core.db.dao.CookwayTypeDao;
import com.norrilio.core.db.dao.DepartTypeDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.MenuSetDao;
import com.norrilio.core.db.dao.MenuTypeDao;
import com.norrilio.core.db.dao.TableAreaDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.db.dao.UserDao;
import com.norrilio.core.entity.TableInfoData;
import com.norrilio.core.event.HWEvent;
import com.norrilio.core.event.HWEventManager;
import com.norrilio.core.event.HWEventType;
import com.norrilio.core.manager.BdSpeekManager;
import com.norrilio.core.utils.BillUtils;
import com.norrilio.core.utils.FileWriteUtils;
import com.norrilio.core.utils.IDUtils;
import com.norrilio.core.utils.ParseDataUtils;
import com.norrilio.core.utils.RouteServerUtil;
import com.norrilio.core.utils.Utils;

import java.io.File;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteServer {
	/**
	 * getTxt's menuReason branch declares a local variable with this same name, and that local
	 * hides this static buffer inside that branch.
	 */
	public static StringBuffer sb = new StringBuffer();

	/**
	 * sendOrder sets this for each DC request: true when a saved order file for the device and
	 * table has content. createBill reads it only for a log line. It is an instance field, so
	 * calls that run at the same time on one instance share it.
	 */
	boolean hasHistory = false;

	public RouteServer() {
		super();
	}

	/**
	 * Chooses an export by the URL-decoded dataType value and returns its rows, each ending in
	 * CRLF. An unknown value or a missing parameter gives a short message instead of throwing. The
	 * messages end in 8, 9, 1 (any other value) or 0 (no parameter), so the caller can tell the
	 * cases apart.
	 */
	public String getTxt(Map<String, String> prames) {

		System.out.println("RequestTxt:" + prames.toString());

		if (prames.containsKey("dataType")) {

			// The one-argument URLDecoder.decode uses the platform default charset, so the request
			// must be encoded in that charset for the comparisons below to match.
			String data = URLDecoder.decode(prames.get("dataType"));

			System.out.println("RequestTxt:" + data);

			if ("menu".equals(data)) {

				return getMenuData();
			} else if ("menuType".equals(data)) {

				List<MenuTypeEntity> typeEntities = RouteServerUtil
						.getMenuTypeList();
				StringBuffer stringBuffer = new StringBuffer();

				// An empty list leaves the loop unrun: the reply is an empty string and no file is
				// written.
				if (typeEntities.size() > 0) {
					for (int i = 0; i < typeEntities.size(); i++) {

						// Each row is the type id followed directly by the type name, with the
						// pair padded or cut to 22 characters by appentStr4Length.
						stringBuffer
								.append(FileWriteUtils.appentStr4Length(
										typeEntities.get(i).getMenuTypeID()
												+ typeEntities.get(i)
														.getMenuTypeName(), 22)); 

						// This runs once per row and passes the whole buffer built so far. It runs
						// before that row's CRLF is added, so the last write does not end with the
						// final line break that the returned string has.
						FileWriteUtils
								.writeTxtToFile(stringBuffer.toString(),
										FileWriteUtils.filePath, "菜品类别表.txt");

						stringBuffer.append("\r\n");// 回车换行

					}
				}
				return stringBuffer.toString();

			} else if ("menuReason".equals(data)) {

				StringBuffer sb = new StringBuffer();

				// The eight return reasons are fixed in code with two-digit codes, and each row is
				// padded to 22 characters. The file is written once, after all eight rows.
				sb.append(FileWriteUtils.appentStr4Length("01客人退菜", 22))
						.append("\r\n");
				sb.append(FileWriteUtils.appentStr4Length("02分量不足", 22))
						.append("\r\n");
				sb.append(FileWriteUtils.appentStr4Length("03有杂物", 22))
						.append("\r\n");
				sb.append(FileWriteUtils.appentStr4Length("04超时", 22))
						.append("\r\n");
				sb.append(FileWriteUtils.appentStr4Length("05没货", 22))
						.append("\r\n");
				sb.append(FileWriteUtils.appentStr4Length("06厨房问题", 22))
						.append("\r\n");
				sb.append(FileWriteUtils.appentStr4Length("07不新鲜", 22))
						.append("\r\n");
				sb.append(FileWriteUtils.appentStr4Length("08口味不对", 22))
						.append("\r\n");

				FileWriteUtils.writeTxtToFile(sb.toString(),
						FileWriteUtils.filePath, "退菜理由表.txt");

				return sb.toString();

			} else if ("cookway".equals(data)) {

				List<CookwayTypeEntity> entities = RouteServerUtil
						.getCookWay();
				StringBuffer stringBuffer = new StringBuffer();

				if (entities.size() > 0) {
					for (int i = 0; i < entities.size(); i++) {

						// A cooking-way row is the id at width 3, the name at width 16, then the
						// uppercased first-letter spelling of the name at width 10, which makes 29
						// characters before the CRLF.
						stringBuffer.append(FileWriteUtils.appentStr4Length(
								entities.get(i).getCookWayID(), 3));

						stringBuffer
								.append(FileWriteUtils.appentStr4Length(entities
										.get(i).getCookWayName(), 16));

						stringBuffer
								.append(FileWriteUtils.appentStr4Length(
										RouteServerUtil.cn2FirstSpell(entities
												.get(i).getCookWayName())
												.toUpperCase(), 10));

						FileWriteUtils
								.writeTxtToFile(stringBuffer.toString(),
										FileWriteUtils.filePath, "客户要求表.txt");

						stringBuffer.append("\r\n");// 回车换行

					}
				}
				return stringBuffer.toString();

			}else if ("table".equals(data)) {

				List<TableEntity> entities = RouteServerUtil
						.getTableList();
				StringBuffer stringBuffer = new StringBuffer();

				if (entities.size() > 0) {
					for (int i = 0; i < entities.size(); i++) {

						// A table row is the table id at width 4 followed by the table name at
						// width 16.
						stringBuffer.append(FileWriteUtils.appentStr4Length(
								entities.get(i).getTableId(), 4));

						stringBuffer
								.append(FileWriteUtils.appentStr4Length(entities
										.get(i).getTableName(), 16));

						FileWriteUtils
								.writeTxtToFile(stringBuffer.toString(),
										FileWriteUtils.filePath, "包房名称表.txt");

						stringBuffer.append("\r\n");// 回车换行

					}
				}
				return stringBuffer.toString();

			} else if ("menuSet".equals(data)) {

				StringBuffer stringBuffer = new StringBuffer();

				// The menuSet and menuSetItem exports return fixed literal rows and do not read
				// the database.
				stringBuffer.append("01menuSet");

				FileWriteUtils.writeTxtToFile(stringBuffer.toString(),
						FileWriteUtils.filePath, "菜品套餐表.txt");

				return stringBuffer.toString();

			} else if ("menuSetItem".equals(data)) {

				StringBuffer stringBuffer = new StringBuffer();

				stringBuffer.append("0101001        1     3.50测  101");

				FileWriteUtils.writeTxtToFile(stringBuffer.toString(),
						FileWriteUtils.filePath, "菜品套餐内容表.txt");

				return stringBuffer.toString();

			} else if ("8".equals(data)) {

				StringBuffer stringBuffer = new StringBuffer();

				stringBuffer.append("dataType参数没有8");

				return stringBuffer.toString();

			} else if ("9".equals(data)) {

				StringBuffer stringBuffer = new StringBuffer();

				stringBuffer.append("dataType参数没有9");

				return stringBuffer.toString();

			} else {

				StringBuffer stringBuffer = new StringBuffer();

				stringBuffer.append("dataType参数没有1");

				return stringBuffer.toString();

			}
		} else {

			StringBuffer stringBuffer = new StringBuffer();

			stringBuffer.append("dataType参数没有0");

			return stringBuffer.toString();
		}

	}

	/**
	 * Builds one fixed-width row per menu from RouteServerUtil.getMenuList and writes the rows to
	 * the dish file as they grow. A row holds the id (appentStr4A, width 7), the name (width 20),
	 * the price (width 9), the unit twice (width 4 each), a "0" flag, 45 blanks and the spelling
	 * code (width 10).
	 */
	private String getMenuData() {
	 

		List<MenuEntity> menuEntities = RouteServerUtil.getMenuList();

		// The pattern gives at least one integer digit and exactly two decimals. For example, 12.5
		// formats as "12.50" and 0 as "0.00".
		DecimalFormat df = new DecimalFormat("###0.00");

		StringBuffer stringBuffer = new StringBuffer();

		if (menuEntities.size() > 0) {
			for (int i = 0; i < menuEntities.size(); i++) {

				stringBuffer.append(FileWriteUtils.appentStr4A(
						menuEntities.get(i).MenuID, 7));

				// A name longer than 9 characters is cut to its first 8. A name of exactly 9 is
				// kept whole. For example, a 10-character name keeps 8 characters and a
				// 9-character name keeps 9.
				if (menuEntities.get(i).MenuName.length() > 9) {

					stringBuffer
							.append(FileWriteUtils.appentStr4Length(
									menuEntities.get(i).MenuName.substring(0, 8),
									20));

				} else {
					stringBuffer
							.append(FileWriteUtils.appentStr4Length(
									menuEntities.get(i).MenuName, 20));
				}

				// The formatted price goes through appentStr4LengthLeft at width 9, not the
				// appentStr4Length used for the text columns.
				stringBuffer.append(FileWriteUtils.appentStr4LengthLeft(df
						.format(menuEntities.get(i).MenuPrice1), 9));

				stringBuffer.append(FileWriteUtils.appentStr4Length(
						menuEntities.get(i).MenuUnit, 4));

				stringBuffer.append(FileWriteUtils.appentStr4Length(
						menuEntities.get(i).MenuUnit, 4));

				stringBuffer.append(FileWriteUtils.appentStr4Length("0", 1));

				stringBuffer.append(FileWriteUtils.appentStr4Length(" ", 45));

				// The test is on the name's length, so the substring(0, 10) that follows needs
				// cn2FirstSpell to return at least ten characters for any name longer than ten.
				if (menuEntities.get(i).MenuName.length()>10) {
					
					stringBuffer
							.append(FileWriteUtils.appentStr4Length(RouteServerUtil
									.cn2FirstSpell(menuEntities.get(i).MenuName)
									.substring(0,10)
									.toUpperCase(), 10));
					
				}else{
					stringBuffer
					.append(FileWriteUtils.appentStr4Length(RouteServerUtil
							.cn2FirstSpell(menuEntities.get(i).MenuName)
							.toUpperCase(), 10));
				}
				 

				FileWriteUtils.writeTxtToFile(stringBuffer.toString(),
						FileWriteUtils.filePath, "菜品表.txt");

				stringBuffer.append("\r\n");// 回车换行

			}

		}

		return stringBuffer.toString();

	}

	/**
	 * Main dispatcher for device commands. It logs the raw map and the decoded text to
	 * requestTxt.txt, decodes data, parses it and splits it on commas, then uses token 0 to pick a
	 * branch. Handlers get both the decoded text, which they cut by fixed columns, and the token
	 * array. Some of them read paramsStrings[1] as a three-character device id followed by a table
	 * id. Codes that are not recognised, an empty split, and a missing data key give the error
	 * replies ending in 1, 2 and 3.
	 */
	public String RequestTxt(Map<String, String> prames) {

		System.out.println("RequestTxt:s:" + prames.toString());

		FileWriteUtils.writeTxtToLog("src-data:", FileWriteUtils.filePath,
				"requestTxt.txt");

		FileWriteUtils.writeTxtToLog(prames.toString(),
				FileWriteUtils.filePath, "requestTxt.txt");

		if (prames.containsKey("data")) {

			String data = URLDecoder.decode(prames.get("data"));

			FileWriteUtils.writeTxtToLog("dec-data", FileWriteUtils.filePath,
					"requestTxt.txt");

			FileWriteUtils.writeTxtToLog(data, FileWriteUtils.filePath,
					"requestTxt.txt");

			System.out.println("RequestTxt:d:" + data);

			// Fields are cut from data by fixed columns, but dispatch uses the comma tokens of
			// this parsed form, so both must describe the same request.
			String pa = ParseDataUtils.parseData(data);

			System.out.println("RequestTxt:p:" + pa);

			String[] paramsStrings = pa.split(",");

			System.out.println("RequestTxt:L：" + paramsStrings.length);

			// String.split drops trailing empty strings, so the array is empty only when pa has
			// nothing but commas. An empty pa gives one empty token and reaches the "error 1"
			// reply.
			if (paramsStrings.length > 0) {

				// DL-登陆
				// KJ-开机
				// HT-换台
				// BT-并台
				// KXHZ-空闲台
				// THYD-台号预定
				// ZDCX-账单查询
				// ZSCP-赠送菜品（估清菜品）
				// DC-点菜
				// JC-加菜
				// TC-退菜
				// DYDC-顾客要求买单后，服务员的通知
				// NOFu-服务员拒绝下单
				// CPCC催菜
				// CLCC催料
				// ZZCC呼人

				if ("DL".equals(paramsStrings[0])) {
					// 登陆

					return login(data, paramsStrings);

				} else if ("KJ".equals(paramsStrings[0])) {
					// 开机
					String diveForm = paramsStrings[1].substring(0, 3);

					// KJ (power on) builds one line: "KJ" with five spaces, the three-character
					// device id, the current time padded to 20, then CRLF. This line is added to
					// the existing contents of login.txt and the whole file is written back, so
					// each power-on adds one line.
					StringBuffer buffer = new StringBuffer();;
					buffer.append("KJ     ");
					buffer.append(diveForm);
					buffer.append(FileWriteUtils.appentStr4LengthLeft(
							TimeUtils.getCurrentTimeInString(), 20));
					buffer.append("\r\n");

					StringBuffer buffer2 = new StringBuffer();

					// getFileDataline returns the existing contents of login.txt. When it is
					// empty, the file is written with only the new line.
					String string = FileWriteUtils.getFileDataline(FileWriteUtils.filePath+"login.txt");
					if (!EmptyUtils.isEmpty(string)) {
						buffer2.append(string);
					}
					buffer2.append(buffer);

					FileWriteUtils.writeTxtToFile(buffer2.toString(),
							FileWriteUtils.filePath, "login.txt");

					// The confirmation text follows the CRLF, so the reply has the echoed log line
					// and then the status on a second line.
					buffer.append("收到并处理完成");

					return buffer.toString();

				} else if ("KT".equals(paramsStrings[0])) {
					//开台
					return openTable(data, paramsStrings);

				} else if ("HT".equals(paramsStrings[0])) {
					//换台
					return changeTable(data, paramsStrings);

				} else if ("BT".equals(paramsStrings[0])) {
					//并台
					return mergingTable(data, paramsStrings);

				} else if ("CT".equals(paramsStrings[0])) {
					//顾客抵达
					return reserveArrive(data, paramsStrings);

				} else if ("XGTT".equals(paramsStrings[0])) {
					//XGTT-修改台台信息（人数、服务员）
					return modifyTableInfo(data, paramsStrings);

				} else if ("KXHZ".equals(paramsStrings[0])) {
					//空闲台
					return freeTable(paramsStrings);

				} else if ("THKX".equals(paramsStrings[0])) {
					//THKX-台号空闲
					return freeTableById(data, paramsStrings);

				} else if ("LBKX".equals(paramsStrings[0])) {
					//LBKX-类别空闲
					String requestType = data.substring(0, 4);
					// LBKX columns: request code at 0-4, device id at 5-8, and from column 8 to
					// the end the table type id. Spaces are removed from both. For example, "LBKX
					// 00101" gives device "001" and type "01".
					String diveForm = data.substring(5, 8).replace(" ", "");
					String typeid = data.substring(8, data.length()).replace(
							" ", "");

					TableDao tableDao = new TableDao();

					// This is the same two-argument lookup with "0" that freeTable uses with an
					// area id. Only the tables it returns are listed as free.
					List<TableEntity> tableEntities = tableDao.findBy(typeid,
							"0");

					if (tableEntities.size() <= 0) {

						return requestType + " " + diveForm + "\r\n" + typeid
								+ "\r\n" + "暂无空台";
					}

					// Reply: a header line, the type id, then one line per table with the id at
					// width 4 and the name at width 8.
					StringBuffer buffer = new StringBuffer();

					buffer.append(requestType + " " + diveForm);
					buffer.append("\r\n");
					buffer.append(typeid);

					if (tableEntities.size() > 0) {
						for (int i = 0; i < tableEntities.size(); i++) {

							buffer.append("\r\n");
							buffer.append(FileWriteUtils.appentStr4Length(
									tableEntities.get(i).getTableId(), 4));
							buffer.append(FileWriteUtils.appentStr4Length(
									tableEntities.get(i).getTableName(), 8));
						}
					}
					return buffer.toString();

				} else if ("YDHZ".equals(paramsStrings[0])) {
					//pda端获取预定信息
					return getBookList(paramsStrings);

				} else if ("THYD".equals(paramsStrings[0])) {
					//THYD-台号预定
					return bookTableById(data, paramsStrings);

				} else if ("ZDCX".equals(paramsStrings[0])) {
					//ZDCX-账单查询
					return getBillData(data, paramsStrings);

				} else if ("ZSCP".equals(paramsStrings[0])) {
					//ZSCP-赠送菜品（估清菜品）
					return guQingMenus(data, paramsStrings);

				} else if ("DYDC".equals(paramsStrings[0])) {
					//DYDC 顾客要求买单后，服务员的通知
					return requestCheckOut(data, paramsStrings);

				} else if ("NOFu".equals(paramsStrings[0])) {
					//NOFu 服务员拒绝下单
					return "NOFu " + paramsStrings[1].substring(0, 3) + "\r\n"
							+ "\r\n" + "打印消费单 ";

				} else if ("DC".equals(paramsStrings[0])) {
					//DC-点菜
					return sendOrder(data, paramsStrings);

				} else if ("JC".equals(paramsStrings[0])) {
					//加菜
					return addOrder(data, paramsStrings);

				} else if ("GT".equals(paramsStrings[0])) {
					//GT-估时
					//返回要估时的菜品
					String diveForm = paramsStrings[1].substring(0, 3);
					// GT takes the table id from token 1 after its three-character device id and
					// the menu id from token 2. It only echoes them and looks nothing up.
					String tableId = paramsStrings[1].substring(3,
							paramsStrings[1].length());
					String menuID = paramsStrings[2];

					return "GT   " + diveForm + "\r\n" + tableId + "\r\n"
							+ "     " + menuID;

				} else if ("TC".equals(paramsStrings[0])) {
					//退菜
					return backMenu(data, prames, paramsStrings);

				} else if ("CPCC".equals(paramsStrings[0])) {
					//CPCC催菜
					String diveForm = data.substring(5, 8);
					// CPCC columns: table id at 8-12 and, from 16 to the end, the value stored in
					// menuTypeID, which is then passed to findByMenuId. The device id is kept
					// untrimmed.
					String tableId = data.substring(8, 12).replace(" ", "");
					String menuTypeID = data.substring(16, data.length())
							.replace(" ", "");

					BillEntity billEntity = null;

					if (!"".equals(tableId)) {

						TableDao tableDao = new TableDao();

						TableEntity tableEntity = tableDao.findBy(tableId);

						if (tableEntity == null) {

							return "CPCC " + diveForm + "\r\n" + tableId
									+ "    " + "没有当前桌台 ";

						} else {

							// Any state other than 1 returns here, so past this point the table is
							// open and a bill must be loaded.
							if (tableEntity.tableState != 1) {

								return "CPCC " + diveForm + "\r\n" + tableId
										+ "    " + "桌台未开台 ";
							}

							if (tableEntity.getTableState() == 1) {

								BillDao billDao = new BillDao();
								 

								// The bill comes from DataCore.getTableInfoData using the table's
								// BillID. A null bill gives a retry message instead of an
								// exception.
								TableInfoData tableInfoData = DataCore
										.getTableInfoData(tableEntity.BillID,
												tableId);

								billEntity = tableInfoData.billEntity;

								if (billEntity == null) {
									return "CPCC " + diveForm + "\r\n" + tableId
											+ "    " + "订单异常，请稍后再试 ";
								}

								billEntity.setBillFrom(4);
							}

							if (tableEntity.getTableState() == 3) {
								return "CPCC " + diveForm + "\r\n" + tableId
										+ "    " + "桌台已买单 ";
							}

							if (tableEntity.getTableState() == 0) {

								return "CPCC " + diveForm + "\r\n" + tableId
										+ "    " + "当前桌台未开台 ";
							}

							BillItemDao billItemDao = new BillItemDao();

							List<BillItemEntity> billItemEntities = billItemDao
									.findByMenuId(billEntity.BillID, menuTypeID);

							if (billItemEntities.size() <= 0) {
								return "CPCC " + diveForm + "\r\n" + tableId
										+ "    " + "无数据 ";
							}

							List<BillItemEntity> newBillItemEntities = new ArrayList<BillItemEntity>();

							// An item is kept only while its ordered amount differs from its
							// cancelled amount. For example, ordered 2 and cancelled 2 is dropped,
							// while ordered 2 and cancelled 1 is kept.
							for (int i = 0; i < billItemEntities.size(); i++) {

								if (billItemEntities.get(i).getAmountOrder() != billItemEntities
										.get(i).getAmountCancel()) {

									newBillItemEntities.add(billItemEntities
											.get(i));
								}

							}

							if (newBillItemEntities.size() <= 0) {

								return "CPCC " + diveForm + "\r\n" + tableId
										+ "    " + "无数据 ";
							}

							// The CPCC event carries the list of items that are not fully
							// cancelled. Only listeners of HWEventManager act on the rush; this
							// method changes no stored data.
							HWEvent hwEvent = new HWEvent();
							hwEvent.what = HWEventType.CPCC;
							hwEvent.obj = newBillItemEntities;
							HWEventManager.postEvent(hwEvent);

							// The success reply pads the table id and the requested id to 8
							// characters each on one line.
							return "CPCC " + diveForm + "\r\n"
									+ FileWriteUtils.appentStr4Length(tableId,
											8)
									+ FileWriteUtils.appentStr4Length(
											menuTypeID, 8) + "\r\n" + "收到并处理完成";
						}

					} else {
						return "CPCC " + diveForm + "\r\n" + tableId + "    "
								+ "没有当前桌台 ";
					}

				} else if ("ZZCC".equals(paramsStrings[0])) {
					//ZZCC呼人
					String diveForm = data.substring(5, 8);
					// ZZCC takes the table id from column 8 to the end with spaces removed. The
					// device id is the untrimmed column 5-8.
					String srcTableId = data.substring(8, data.length())
							.replace(" ", "");

					TableDao tableDao = new TableDao();

					TableEntity tableEntity = tableDao.findBy(srcTableId);
					if (tableEntity == null) {
						return "ZZCC " + diveForm + "\r\n" + srcTableId + "\r\n"
								+ "没有当前桌台 ";

					}
					// Only state 0 is refused. Any other state goes on to the bill lookup.
					if (tableEntity.tableState == 0) {
						return "ZZCC " + diveForm + "\r\n" + srcTableId + "\r\n"
								+ "桌台未开台使用 ";
					}

					BillDao billDao = new BillDao();

					BillEntity billEntity = billDao.findByTableId(srcTableId);

					if (billEntity == null) {
						return "ZZCC " + diveForm + "\r\n" + srcTableId + "\r\n"
								+ "无订单数据 ";
					}

					// When IsCheckOuting is 2, the event and the announcement are skipped, but the
					// reply still reports the request as handled.
					if (billEntity.IsCheckOuting != 2) {

						HWEvent event = new HWEvent();
						event.obj = srcTableId;
						event.what = HWEventType.CALLINGMODE;
						HWEventManager.postEvent(event);

						// speechAsync queues the spoken alert with the table name, and the method
						// returns without waiting for it.
						BdSpeekManager.getInstance().speechAsync(
								2,
								tableEntity.getTableName() + "号桌台整单催起");
						// 客人呼叫催餐

					}

					StringBuffer buffer = new StringBuffer();
					buffer.append("ZZCC ");
					buffer.append(diveForm);
					buffer.append("\r\n");
					buffer.append(srcTableId);
					buffer.append("\r\n");
					buffer.append("收到并处理完成");

					return buffer.toString();

				} else if ("CLCC".equals(paramsStrings[0])) {
					//CLCC催料
					String diveForm = data.substring(5, 8);
					// CLCC columns: table id at 8-12 and menu type id from column 16 to the end.
					// Unlike ZZCC, this handler also refuses state 3.
					String srcTableId = data.substring(8, 12).replace(" ", "");
					String typeId = data.substring(16, data.length()).replace(
							" ", "");

					TableDao tableDao = new TableDao();

					TableEntity tableEntity = tableDao.findBy(srcTableId);
					if (tableEntity == null) {
						return "CLCC " + diveForm + "\r\n" + srcTableId + "\r\n"
								+ "没有当前桌台 ";

					}
					if (tableEntity.tableState == 0) {
						return "CLCC " + diveForm + "\r\n" + srcTableId + "\r\n"
								+ "桌台未开台 ";
					}
					if (tableEntity.tableState == 3) {
						return "CLCC " + diveForm + "\r\n" + srcTableId + "\r\n"
								+ "桌台已买单 ";
					}

					BillDao billDao = new BillDao();
					 

					BillEntity billEntity = billDao.findByTableId(srcTableId);
					if (billEntity == null) {
						return "CLCC " + diveForm + "\r\n" + srcTableId + "\r\n"
								+ "没有该订单 ";
					}

					BillItemDao billItemDao = new BillItemDao();

					// The DAO selects items by bill and menu type. The loop below then keeps only
					// items that are not fully cancelled and whose type id equals typeId exactly.
					List<BillItemEntity> billItemEntities = billItemDao
							.getBillItemByBillIdAndMenuTyId(billEntity
									.getBillID(), typeId);

					if (billItemEntities.size() <= 0) {
						return "CLCC " + diveForm + "\r\n" + srcTableId + "\r\n"
								+ "桌台未点单 ";
					}

					List<BillItemEntity> newBillItemEntities = new ArrayList<BillItemEntity>();

					for (int i = 0; i < billItemEntities.size(); i++) {

						if (billItemEntities.get(i).getAmountOrder() != billItemEntities
								.get(i).getAmountCancel()) {

							if (billItemEntities.get(i).getMenuTypeID().equals(
									typeId)) {
								newBillItemEntities.add(billItemEntities.get(i));
							}

						}

					}

					// The event is posted even when no item passes the filter, so listeners can
					// receive an empty list. The reply is the same in both cases.
					HWEvent hwEvent = new HWEvent();
					hwEvent.what = HWEventType.CPCC;
					hwEvent.obj = newBillItemEntities;
					HWEventManager.postEvent(hwEvent);

					StringBuffer buffer = new StringBuffer();
					buffer.append("CLCC ");
					buffer.append(diveForm);
					buffer.append("\r\n");
					buffer.append(FileWriteUtils.appentStr4Length(srcTableId,
							8));
					buffer.append(FileWriteUtils.appentStr4Length(typeId, 8));
					buffer.append("\r\n");
					buffer.append("收到并处理完成");

					return buffer.toString();

				} else {
					// Error replies share the "NULL   NULL" header. The final digit tells apart an
					// unknown command (1), an empty token list (2) and a missing data key (3).
					return "NULL   NULL\r\n0 请求数据错误1";
				}

			} else {
				return "NULL   NULL\r\n0 请求数据错误2";
			}

		} else {
			return "NULL   NULL\r\n0 请求数据错误3";
		}

	}

	/**
	 * JC adds one handwritten dish that is not taken from the menu table. It reads the dish fields
	 * from data, builds a MenuEntity from them, makes one bill item for the open table's bill and
	 * sends it through OrderCore.retSendOrder. The reply confirms the send or gives the first
	 * check that failed.
	 */
	private String addOrder(String data, String[] paramsStrings) {

		String requestType = data.substring(0, 4);
		String device = data.substring(5, 8);
		String tableId = data.substring(8, 15).replace(" ", "");
		String menuID = data.substring(16, 21).replace(" ", "");
		// Each of the unit, name, number, price and cook fields is the text left after the shorter
		// getString result is removed from the longer one. For example, the unit uses lengths 26
		// and 22. Price also has its spaces removed.
		String menuUnit = FileWriteUtils.getString(data, 26).replace(
				FileWriteUtils.getString(data, 22), "");
		String menuName = FileWriteUtils.getString(data, 41).replace(
				FileWriteUtils.getString(data, 27), "");
		String number = FileWriteUtils.getString(data, 46).replace(
				FileWriteUtils.getString(data, 42), "");
		String price1 = FileWriteUtils.getString(data, 51);
		String price2 = FileWriteUtils.getString(data, 47);
		String price = price1.replace(price2, "").replace(" ", "");
		String cook = FileWriteUtils.getString(data, 66).replace(
				FileWriteUtils.getString(data, 54), "");

		System.out.println("RequestTxt:" + "requestType-" + requestType
				+ "-device-" + device + "-" + "tableId-" + tableId + "-"
				+ "menuID-" + menuID + "-" + "menuUnit-" + menuUnit + "-"
				+ "menuName-" + menuName + "-" + "number-" + number + "-"
				+ "price-" + price + "-" + "cook-" + cook);

		// The dish entity is built only from the request. Fields not set here, such as type id,
		// IsMenuSets and NeedToPrint, keep the entity's defaults and pass into the bill item
		// below.
		MenuEntity menuEntity = new MenuEntity();
		menuEntity.setMenuID(menuID.replace(" ", ""));
		menuEntity.setMenuName(menuName.replace(" ", "") + "(手写菜)");
		// Float.parseFloat throws NumberFormatException on a price that is not numeric, and the
		// exception leaves this method before any table or bill is read.
		menuEntity.setMenuPrice1(Float.parseFloat(price.replace(" ", "")));
		menuEntity.setMenuUnit(menuUnit.replace(" ", ""));

		BillEntity billEntity = null;

		if (!"".equals(tableId)) {

			TableDao tableDao = new TableDao();

			TableEntity tableEntity = tableDao.findBy(tableId);

			if (tableEntity == null) {

				return requestType + " " + device + "\r\n" + tableId + "    "
						+ "没有当前桌台 ";

			} else {

				if (tableEntity.tableState != 1) {

					return requestType + " " + device + "\r\n" + tableId + "    "
							+ "桌台未开台 ";
				}

				if (tableEntity.getTableState() == 1) {

					BillDao billDao = new BillDao();

					TableInfoData tableInfoData = DataCore
							.getTableInfoData(tableEntity.BillID, tableId);

					billEntity = tableInfoData.billEntity;

					if (billEntity == null) {
						return requestType + " " + device + "\r\n" + tableId
								+ "    " + "订单异常，请稍后再试 ";
					}

					billEntity.setBillFrom(4);
				}

				if (tableEntity.getTableState() == 3) {
					return requestType + " " + device + "\r\n" + tableId + "    "
							+ "桌台已买单 ";
				}

				if (tableEntity.getTableState() == 0) {

					return requestType + " " + device + "\r\n" + tableId + "    "
							+ "当前桌台未开台 ";
				}

				BillItemDao billItemDao = new BillItemDao();

				List<BillItemEntity> billItemEntities1 = billItemDao
						.findByBillID(billEntity.getBillID());

				// hasItem is true when the bill already has any items. It goes to retSendOrder and
				// decides whether billEntity.itemList is replaced below.
				boolean hasItem = false;
				if (billItemEntities1.size() > 0) {
					hasItem = true;
				} else {
					hasItem = false;
				}

				List<BillItemEntity> billItemEntities = new ArrayList<BillItemEntity>();
				BillDao billDao = new BillDao();
				BillItemEntity bi_entity = null;
				bi_entity = new BillItemEntity();
				bi_entity.setBillItemID(IDUtils.newBillItemId(tableId));
				bi_entity.setMenuID(menuID);
				bi_entity.setIsService(menuEntity.getIsService());
				bi_entity.setAmountOrder(Float.valueOf(number.replace(" ", "")));

				bi_entity.setRemark(menuEntity.IsMenuSets == 1 ? "套餐" : "");

				CookwayTypeDao cookwayTypeDao = new CookwayTypeDao();

				// The cooking-way code is looked up by CookWayID. When no row matches, the item
				// falls back to id "001" and the default cooking-way name.
				CookwayTypeEntity cookwayTypeEntity = cookwayTypeDao.find(
						"CookWayID", cook.replace(" ", ""));

				if (cookwayTypeEntity == null) {
					bi_entity.setCookWay("正常");
					bi_entity.setCookWayID("001");
				} else {
					bi_entity.setCookWay(cookwayTypeEntity.getCookWayName());
					bi_entity.setCookWayID(cook);
				}

				bi_entity.setMenuPrice(menuEntity.getMenuPrice1());
				bi_entity.setMenuPrice2(menuEntity.getMenuPrice3());
				// Worked amounts: number 2 at price 18.5 gives SumOfConsume 37.0. With serviceRate
				// 0.1, SumOfService is 3.7. With discountRate 0.1, SumForDiscount is 37 × 0.9 =
				// 33.3.
				bi_entity.setSumOfConsume(Float.valueOf(number)
						* menuEntity.getMenuPrice1());

				bi_entity.setBillID(billEntity.getBillID());
				bi_entity.setDiscountRate(billEntity.getDiscountRate());

				bi_entity.setSumOfService(bi_entity.getSumOfConsume()
						* billEntity.getServiceRate());
				bi_entity.setSumForDiscount(bi_entity.getSumOfConsume()
						* (1 - bi_entity.getDiscountRate()));

				bi_entity.setMenuTypeID(menuEntity.getMenuTypeID());
				bi_entity.setMenuName(menuEntity.getMenuName());
				bi_entity.setMenuUnitName(menuEntity.getMenuUnit());
				bi_entity.setIsDiscount(menuEntity.getIsDiscount());
				bi_entity.setIsTimeMenu(menuEntity.getIsTimeMenu());
				bi_entity.setMeasureMin(menuEntity.getMeasureMin());
				bi_entity.setStartMin(menuEntity.getStartMin());

				// 0未打印 1已打印

				bi_entity.setHasPrintedTotal(0);

				// NeedToPrint 0-不需要打印 1-需要打印

				if (menuEntity.getNeedToPrint() == 0) {
					// A dish whose NeedToPrint is 0 is stored as already printed (1). Otherwise it
					// is stored as 0, not yet printed.
					bi_entity.setIsPrinted(1);
				} else {
					bi_entity.setIsPrinted(0);
				}

				// The creator id and name come from the bill reloaded by BillID, which is fetched
				// once for each of the two setters.
				bi_entity.setCreatePersonID(billDao.findByBillID(
						billEntity.BillID).getCreatePersonID());
				bi_entity.setCreatePerson(billDao.findByBillID(
						billEntity.BillID).getCreatePerson());
				bi_entity.setCreateTime(TimeUtils
						.getCurrentTimeInString(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss")));

				// Handwritten dishes get department ids "0" and a fixed department name, because
				// they have no menu type to take a department from.
				bi_entity.setDepartTypeID("0");
				bi_entity.setDepartID("0");

				bi_entity.setDepartTypeName("手写菜");

				billItemEntities.add(bi_entity);

				// Send options for retSendOrder: part, transfer and total slips are printed, no
				// invoice is made, and the send is not marked as first or as a resend.
				boolean isPrintPart = true;
				boolean isPrintTrans = true;
				boolean isPrintTotal = true;
				boolean needInvoice = false;
				boolean isFirstSend = false;

				// 如果有账单明细

				if (hasItem) {
					//数据永远 从新数据中取
					billEntity.itemList = billItemEntities;
				}

				// When the bill already had items, itemList was replaced above by just the new
				// item, so only that item is sent. A null result counts as a failed send.
				BillEntity reBillEntity = OrderCore.retSendOrder(billEntity,
						billItemEntities, hasItem, false, isPrintPart,
						isPrintTrans, isPrintTotal, needInvoice, isFirstSend);

				FileWriteUtils
						.writeTxtToLog(
								"-------------------------line-----------------------------"
										+ TimeUtils.getCurrentTimeInString(),
								FileWriteUtils.filePath, "requestTxt.txt");

				if (reBillEntity != null) {

					HWEventManager.postEvent(HWEventType.updataTableModelData);
					return requestType + " " + device + "\r\n" + tableId
							+ "\r\n" + "收到并处理完成 ";
				} else {
					return requestType + " " + device + "\r\n" + tableId
							+ "    " + "送单出错 ";
				}

			}

		} else {

			return requestType + " " + device + "\r\n" + tableId + "    "
					+ "没有当前桌台 ";

		}

	}

	/**
	 * 退菜
	 * 
	 * @param data
	 * @param prames
	 * @param paramsStrings
	 * @return
	 */

	private String backMenu(String data, Map<String, String> prames,
			String[] paramsStrings) {

		// A request with fewer than three tokens is answered with an empty-info message. It still
		// reads token 1, so at least two tokens are needed.
		if (paramsStrings.length <= 2) {

			return "TC   " + paramsStrings[1].substring(0, 3) + "\r\n" + "    "
					+ "信息为空";
		}

		// TC columns: table id at 8-12, menu id at 16-26, return count at 27-35 and reason code
		// from column 41 to the end. All have spaces removed, and a blank reason becomes "001".
		String requestType = data.substring(0, 4);
		String diveForm = data.substring(5, 8).replace(" ", "");
		String tableId = data.substring(8, 12).replace(" ", "");
		String menuID = data.substring(16, 26).replace(" ", "");
		String backNub = data.substring(27, 35).replace(" ", "");
		String reason = data.substring(41, data.length()).replace(" ", "");

		if (EmptyUtils.isEmpty(tableId)) {
			return requestType + " " + diveForm + "\r\n" + tableId + "    "
					+ "桌台为空";
		}
		if (EmptyUtils.isEmpty(menuID)) {
			return requestType + " " + diveForm + "\r\n" + tableId + "    "
					+ "菜品为空";
		}
		if (EmptyUtils.isEmpty(backNub)) {
			return requestType + " " + diveForm + "\r\n" + tableId + "    "
					+ "数量为空";
		}
		if (EmptyUtils.isEmpty(reason)) {
			reason = "001";
		}

		BillEntity billEntity = null;

		if (!"".equals(tableId)) {

			TableDao tableDao = new TableDao();

			TableEntity tableEntity = tableDao.findBy(tableId);

			if (tableEntity == null) {

				return requestType + " " + diveForm + "\r\n" + tableId + "    "
						+ "没有当前桌台 ";

			} else {

				// Only open tables (state 1) go on. After this check the bill comes from DataCore
				// and is required to be non-null.
				if (tableEntity.tableState != 1) {

					return requestType + " " + diveForm + "\r\n" + tableId + "    "
							+ "桌台未开台 ";

				}

				if (tableEntity.getTableState() == 1) {

					BillDao billDao = new BillDao();

					TableInfoData tableInfoData = DataCore
							.getTableInfoData(tableEntity.BillID, tableId);

					billEntity = tableInfoData.billEntity;

					if (billEntity == null) {
						return requestType + " " + diveForm + "\r\n" + tableId
								+ "    " + "订单异常，请稍后再试 ";
					}

					billEntity.setBillFrom(4);
				}

				if (tableEntity.getTableState() == 3) {
					return requestType + " " + diveForm + "\r\n" + tableId + "    "
							+ "桌台已买单 ";
				}

				if (tableEntity.getTableState() == 0) {

					return requestType + " " + diveForm + "\r\n" + tableId + "    "
							+ "当前桌台未开台 ";
				}

				BillItemDao billItemDao = new BillItemDao();

				List<BillItemEntity> billItemEntities = null;

				// Items are collected for the returned dish in this bill. For a set menu, the
				// query below also adds the items of each of its sub-dishes.
				billItemEntities = billItemDao.findByMenuId(billEntity.BillID,
						menuID);

				MenuDao menuDao = new MenuDao();

				// 如果是套餐，找出 套餐中的子菜品
				MenuEntity entity = menuDao.findBy(menuID);

				// The sub-dish query puts entity.MenuID straight into the SQL text and selects
				// menus whose id is a SubMenuID of this set in mn_MenuSet.
				if (entity != null && entity.IsMenuSets == 1) {

					StringBuffer sqlString = new StringBuffer();

					sqlString
							.append("select * from mn_Menu where MenuID in (select SubMenuID from mn_MenuSet where MenuID="
									+ entity.MenuID + ")");

					List<MenuEntity> menus = DBUtils.queryList(
							sqlString.toString(), MenuEntity.class);

					if (menus.size() > 0) {

						for (int i = 0; i < menus.size(); i++) {

							billItemEntities.addAll(billItemDao.findByMenuId(
									billEntity.BillID, menus.get(i).MenuID));

						}

					}

				}

				// These keys are written into the request map that the caller passed to
				// RequestTxt. Nothing later in this method reads them back.
				prames.put("backNum", backNub);

				String reasonStr;
				// The reason code is looked up in RouteServerUtil.getBackMenuReason. A code with
				// no entry, or an empty text, uses the default customer-return text.
				if (EmptyUtils.isEmpty(RouteServerUtil.getBackMenuReason().get(
						reason))) {
					reasonStr = "客人退菜";
				} else {
					reasonStr = RouteServerUtil.getBackMenuReason().get(reason);
				}

				prames.put("remark", reasonStr);
				prames.put("userId", billEntity.getCreatePersonID());

				boolean flag = false;
				BillItemEntity item = null;
				// 退菜数量

				float back = 0;

				// The first item whose remaining amount (ordered minus cancelled) covers the
				// requested count is the only one changed, because the loop breaks after it. For
				// example, with remaining amounts 1 and 3 and a request for 2, the second item is
				// used.
				for (int i = 0; i < billItemEntities.size(); i++) {
					float currrent = billItemEntities.get(i).getAmountOrder()
							- billItemEntities.get(i).getAmountCancel();
					if (currrent >= Float.valueOf(backNub)) {

						float num = 0;

						back = 0;

						item = billItemDao.find("BillItemID",
								billItemEntities.get(i).getBillItemID());

						if (item == null) {
							return requestType + " " + diveForm + "\r\n"
									+ tableId + "\r\n" + "没有订单数据 ";
						}

						if (!EmptyUtils.isEmpty(backNub)) {
							num = Float.valueOf(backNub);
							back = Float.valueOf(backNub);
						}
						// The new cancelled total is the requested count plus what was already
						// cancelled, read from the item just reloaded. For example, ordered 3,
						// cancelled 1 and a return of 2 gives 3, which is allowed. A return of 3
						// gives 4 and is refused.
						num += item.getAmountCancel();

						if (item.getAmountOrder() < num) {
							return requestType + " " + diveForm + "\r\n"
									+ tableId + "\r\n"
									+ "退菜数量不能大于点单数量，处理失败 ";
						}

						// 更新退菜的数量

						flag = billItemDao.updateAmountCancle(
								billItemEntities.get(i).getBillItemID(),
								String.valueOf(num), reasonStr + " "
										+ billEntity.getCreatePersonID());

						// After the cancelled amount is stored, raw event code 108 is posted first
						// and then the table refresh event.
						HWEventManager
								.postEvent(108);
						HWEventManager.postEvent(HWEventType.updataTableModelData);

						break;

					}

				}

				// flag stays false when no item has enough remaining or when the update fails. On
				// success the return slip is printed with the returned count, and the bill total
				// is recounted from its items.
				if (flag) {

					PrintCore.printBackMenuAsync(item, back);

					BillUtils.reCountBillMoney(item.getBillID());

					// The success reply repeats the table, menu id and count, then pads the last
					// two request tokens to widths 5 and 10.
					return requestType + " " + diveForm + "\r\n" + tableId
							+ "\r\n"
							+ FileWriteUtils.appentStr4Length(tableId, 8)
							+ FileWriteUtils.appentStr4Length(menuID, 11)
							+ FileWriteUtils.appentStr4Length(backNub, 9)
							+ FileWriteUtils.appentStr4Length(paramsStrings[paramsStrings.length - 2], 5)
							+ FileWriteUtils.appentStr4Length(paramsStrings[paramsStrings.length - 1],10)
							+ "\r\n" + "退菜成功并处理完成 ";
				} else {
					return requestType + " " + diveForm + "\r\n" + tableId
							+ "\r\n" + "退菜失败并处理失败";
				}

			}

		} else {

			return requestType + " " + diveForm + "\r\n" + tableId + "    "
					+ "没有当前桌台 ";

		}
	}

	/**
	 * 点菜
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */

	private String sendOrder(String data, String[] paramsStrings) {
		// DC sends dishes for an open table. Token 1 holds the device id and table id. In data,
		// dish segments are separated by ":-01:-01". The first 34 characters of each segment are
		// compared with the order file saved for this device and table, so a resubmitted list only
		// sends the dishes that were added since.
		String diveForm = paramsStrings[1].substring(0, 3);
		String tableId = paramsStrings[1].substring(3,
				paramsStrings[1].length());

		BillEntity billEntity = null;

		if (!"".equals(tableId)) {

			TableDao tableDao = new TableDao();

			TableEntity tableEntity = tableDao.findBy(tableId);

			if (tableEntity == null) {

				return "DC   " + diveForm + "\r\n" + tableId + "    "
						+ "没有当前桌台 ";

			} else {

				if (tableEntity.tableState != 1) {

					return "DC   " + diveForm + "\r\n" + tableId + "    "
							+ "桌台未开台 ";
				}

				MenuDao menuDao = new MenuDao();

				CookwayTypeDao cookwayTypeDao = new CookwayTypeDao();

				boolean hasItem = false;

				MenuTypeDao typeDao = new MenuTypeDao();

				if (tableEntity.getTableState() == 1) {

					BillDao billDao = new BillDao();

					TableInfoData tableInfoData = DataCore
							.getTableInfoData(tableEntity.BillID, tableId);

					billEntity = tableInfoData.billEntity;

					if (billEntity == null) {
						return "DC   " + diveForm + "\r\n" + tableId + "    "
								+ "订单异常，请稍后再试 ";
					}

					billEntity.setBillFrom(4);
				}

				if (tableEntity.getTableState() == 3) {
					return "DC   " + diveForm + "\r\n" + tableId + "    "
							+ "桌台已买单 ";
				}

				if (tableEntity.getTableState() == 0) {

					return "DC   " + diveForm + "\r\n" + tableId + "    "
							+ "当前桌台未开台 ";
				}

				BillItemDao billItemDao = new BillItemDao();

				List<BillItemEntity> billItemEntities = billItemDao
						.findByBillID(billEntity.getBillID());

				if (billItemEntities.size() > 0) {
					hasItem = true;
				} else {
					hasItem = false;
				}

				String oldChar = replaceStr(data, paramsStrings, tableId);

				// A non-empty saved file means earlier dishes were already sent from this device
				// for this table.
				if (EmptyUtils.isEmpty(oldChar)) {
					// 第一次下单
					hasHistory = false;
				} else {
					// 加菜下单
					hasHistory = true;
				}

				if (hasHistory) {

					// Segments are rebuilt in the same form saveData stores: the first 34
					// characters followed by ":-01:-01:". Segments shorter than 34 are dropped, so
					// the saved text can be removed with a plain replace.
					String[] str = data.split(":-01:-01");

					StringBuffer buffer = new StringBuffer();

					for (int i = 0; i < str.length; i++) {

						if (str[i].length() >= 34) {

							buffer.append(str[i].substring(0, 34) + ":-01:-01:");
							System.out.println("RequestTxt:new:"
									+ str[i].substring(0, 34) + ":-01:-01:");
						}

					}
					System.out
							.println("RequestTxt:line1:---------------------------------");

					// 去掉之前已下单的菜品
					String newData = buffer.toString().replace(oldChar, "");

					// String.replace removes the saved text only where it appears as one unbroken
					// run. For example, saved "A:-01:-01:" against "A:-01:-01:B:-01:-01:" leaves
					// "B:-01:-01:". When nothing is left, every dish was already sent and the
					// reply reports a duplicate order.
					if (EmptyUtils.isEmpty(newData)) {
						return "DC   " + diveForm + "\r\n" + tableId + "    "
								+ "重复下单 ";
					} else {

						// The leftover new segments are what createBill parses. It uses only those
						// longer than 30 characters.
						String[] newParamsStrings = newData.split(":-01:-01:");

						for (int i = 0; i < newParamsStrings.length; i++) {

							if (!newParamsStrings[i].equals("")
									&& newParamsStrings[i].length() > 34) {

								System.out.println("RequestTxt:0-34:" + i
										+ ":" + newParamsStrings[i]);

							}

						}

						System.out
								.println("RequestTxt:line2:---------------------------------");

						BillEntity reBillEntity = createBill(diveForm, tableId,
								newParamsStrings, billEntity, menuDao,
								hasItem, typeDao, cookwayTypeDao);

						// 收到并处理完成

						String[] reStrings = data.split(":-01:-01");

						StringBuffer stringBuffer = new StringBuffer();

						// The reply starts with the first new segment with any "DC   " plus device
						// prefix taken out. Then each segment of the original data after the first
						// follows on its own line with its marker restored.
						String heString = newParamsStrings[0].replace("DC   "
								+ diveForm, "");

						stringBuffer.append(heString);

						for (int i = 1; i < reStrings.length; i++) {

							stringBuffer.append("\r\n");
							stringBuffer.append(reStrings[i] + ":-01:-01");

						}

						if (reBillEntity != null) {

							HWEventManager
									.postEvent(HWEventType.updataTableModelData);
							// The order file is saved only after a successful send, so a failed
							// send is not recorded and those dishes are compared as new next time.
							saveData(data, paramsStrings, tableId);

							return "DC   " + diveForm + "\r\n"
									+ stringBuffer + "\r\n" + "收到并处理完成";
						} else {
							return "DC   " + diveForm + "\r\n" + tableId + "    "
									+ "送单出错 ";
						}
					}

				} else {

					// On a first order the raw segments go to createBill unchanged and are not cut
					// to 34 characters.
					String[] newParamsStrings = data.split(":-01:-01");

					System.out.println("RequestTxt:0-34:"
							+ newParamsStrings.length);

					for (int i = 0; i < newParamsStrings.length; i++) {

						if (!newParamsStrings[i].equals("")
								&& newParamsStrings[i].length() > 34) {
 
							System.out.println("RequestTxt:0-34:" + i + ":"
									+ newParamsStrings[i]);

						}

					}

					System.out
							.println("RequestTxt:line1:---------------------------------");

					BillEntity reBillEntity = createBill(diveForm, tableId,
							newParamsStrings, billEntity, menuDao, hasItem,
							typeDao, cookwayTypeDao);

					// 收到并处理完成

					String[] reStrings = data.split(":-01:-01");

					StringBuffer stringBuffer = new StringBuffer();

					String heString = newParamsStrings[0].replace("DC   "
							+ diveForm, "");

					stringBuffer.append(heString);

					for (int i = 1; i < reStrings.length; i++) {

						stringBuffer.append("\r\n");
						stringBuffer.append(reStrings[i] + ":-01:-01");

					}

					// In this branch the table refresh event is posted before the result is
					// checked. In the branch above it is posted only on success.
					HWEventManager.postEvent(HWEventType.updataTableModelData);

					if (reBillEntity != null) {
						saveData(data, paramsStrings, tableId);

						return "DC   " + diveForm + "\r\n" + stringBuffer
								+ "\r\n" + "收到并处理完成";
					} else {
						return "DC   " + diveForm + "\r\n" + tableId + "    "
								+ "送单出错 ";
					}

				}

			}

		} else {

			return "DC   " + diveForm + "\r\n" + tableId + "    " + "没有当前桌台 ";

		}

	}

	/**
	 * 存储所有下单数据
	 * 
	 * @param data
	 * @param paramsStrings
	 */

	private void saveData(String data, String[] paramsStrings, String tableId) {

		// The file lives in a folder per table id under external storage. It is named after token
		// 1 with spaces removed, and replaceStr and changeTable build the same path.
		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "DianCaoBao"
				+ File.separator
				+ tableId + File.separator;

		String[] str = data.split(":-01:-01");

		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < str.length; i++) {

			// It stores the same normalized 34-character segments that sendOrder compares against.
			// If no segment is that long, the raw data is saved instead.
			if (str[i].length() >= 34) {

				buffer.append(str[i].substring(0, 34) + ":-01:-01:");

			}

		}

		if (EmptyUtils.isEmpty(buffer.toString())) {
			FileWriteUtils.saveFile(data, filePath
					+ paramsStrings[1].replace(" ", ""));
		} else {
			FileWriteUtils.saveFile(buffer.toString(), filePath
					+ paramsStrings[1].replace(" ", ""));
		}

	}

	/**
	 * 读取之前存储的下单数据，用于去掉重复的菜品
	 * 
	 * @param data
	 * @param paramsStrings
	 * @param tableId
	 * @return
	 */
	private String replaceStr(String data, String[] paramsStrings, String tableId) {

		// Reads the file that saveData wrote for this device and table. Its text is what sendOrder
		// removes from the new request, and an empty result means a first order.
		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "DianCaoBao"
				+ File.separator
				+ tableId + File.separator;

		String oldChar = FileWriteUtils.getFileData(filePath
				+ paramsStrings[1].replace(" ", ""));

		return oldChar;

	}

	/**
	 * 解析点菜数据，生成账单明细并送单
	 * 
	 * @param diveForm
	 * @param tableId
	 * @param newParamsStrings
	 * @param billEntity
	 * @param menuDao
	 * @param hasItem
	 * @param typeDao
	 * @param cookwayTypeDao
	 * @return
	 */

	private BillEntity createBill(String diveForm, String tableId,
			String[] newParamsStrings, BillEntity billEntity, MenuDao menuDao,
			boolean hasItem, MenuTypeDao typeDao, CookwayTypeDao cookwayTypeDao) {

		// Parses each dish segment into a bill item priced from the menu table. It collects set
		// menus and adds up their sub-dish quantities and set names, adds sub-dish items through
		// getMenuSetLit, then sends everything with OrderCore.retSendOrder. A segment whose menu
		// id is not in the menu table is skipped without notice.
		List<BillItemEntity> billItemEntities = new ArrayList<BillItemEntity>();

		List<MenuEntity> menuSetList = new ArrayList<MenuEntity>();

		List<BillItemEntity> remarkList = new ArrayList<BillItemEntity>();

		HashMap<String, String> number = new HashMap<String, String>();

		HashMap<String, String> name = new HashMap<String, String>();

		BillItemEntity bi_entity = null;

		BillDao billDao = new BillDao();
		System.out
				.println("RequestTxt:line3:---------------------------------");

		FileWriteUtils.writeTxtToLog("menu:", FileWriteUtils.filePath,
				"requestTxt.txt");

		for (int i = 0; i < newParamsStrings.length; i++) {

			if (newParamsStrings[i].length() > 30) {
				System.out.println("RequestTxt:" + i + ":"
						+ newParamsStrings[i].toString());

				// Segment columns: menu id at 8-13, quantity at 14-18 and cooking code at 18-30.
				// Only segments longer than 30 characters are read.
				String menuId2 = newParamsStrings[i].substring(8, 13).replace(
						" ", "");

				String nub = newParamsStrings[i].substring(14, 18).replace(
						" ", "");

				String cook = newParamsStrings[i].substring(18, 30).replace(
						" ", "");

				if (!EmptyUtils.isEmpty(menuId2.replace(" ", ""))) {

					// A blank cooking code becomes the text "cook". It is then looked up like any
					// other code, and a miss falls back to "001" with the default cooking-way
					// name.
					if (cook.replace(" ", "").equals("")) {
						cook = "cook";
					}

					System.out.println("RequestTxt:" + i + ":"
							+ diveForm.replace(" ", "") + "-"
							+ tableId.replace(" ", "") + "-" + menuId2 + "-"
							+ nub + "-" + cook + "-" + hasHistory);

					FileWriteUtils.writeTxtToLog(newParamsStrings[i]
							.toString(), FileWriteUtils.filePath,
							"requestTxt.txt");

					bi_entity = new BillItemEntity();
					bi_entity.setBillItemID(IDUtils.newBillItemId(tableId));

					MenuEntity menuEntity = menuDao.findBy(menuId2
							.replace(" ", ""));

					if (menuEntity != null) {

						bi_entity.setMenuID(menuId2);
						bi_entity.setIsService(menuEntity.getIsService());
						bi_entity.setAmountOrder(Float.valueOf(nub.replace(" ",
								"")));

						bi_entity.setRemark(menuEntity.IsMenuSets == 1 ? "套餐"
								: "");

						CookwayTypeEntity cookwayTypeEntity = cookwayTypeDao
								.find("CookWayID", cook.replace(" ", ""));

						if (cookwayTypeEntity == null) {
							bi_entity.setCookWay("正常");
							bi_entity.setCookWayID("001"); 
						} else {
							bi_entity.setCookWay(cookwayTypeEntity
									.getCookWayName());
							bi_entity.setCookWayID(cook); 
						}

						bi_entity.setMenuPrice(menuEntity.getMenuPrice1());
						bi_entity.setMenuPrice2(menuEntity.getMenuPrice3());
						// Float.valueOf(nub) throws NumberFormatException on a quantity that is
						// not numeric, and this ends the whole send before retSendOrder runs.
						bi_entity.setSumOfConsume(Float.valueOf(nub)
								* menuEntity.getMenuPrice1());

						bi_entity.setBillID(billEntity.getBillID());

						// 原始折扣率
						bi_entity
								.setDiscountRate(billEntity.getDiscountRate());
						bi_entity.setSumOfService(bi_entity.getSumOfConsume()
								* billEntity.getServiceRate());

						bi_entity.setSumForDiscount(bi_entity
								.getSumOfConsume()
								* (1 - bi_entity.getDiscountRate()));

						bi_entity.setMenuTypeID(menuEntity.getMenuTypeID());
						bi_entity.setMenuName(menuEntity.getMenuName());
						bi_entity.setMenuUnitName(menuEntity.getMenuUnit());
						bi_entity.setIsDiscount(menuEntity.getIsDiscount());
						bi_entity.setIsTimeMenu(menuEntity.getIsTimeMenu());
						bi_entity.setMeasureMin(menuEntity.getMeasureMin());
						bi_entity.setStartMin(menuEntity.getStartMin());

						// 0未打印 1已打印

						bi_entity.setHasPrintedTotal(0);

						// NeedToPrint 0-不需要打印 1-需要打印

						if (menuEntity.getNeedToPrint() == 0) {
							bi_entity.setIsPrinted(1);
						} else {
							bi_entity.setIsPrinted(0);
						}

						bi_entity.setCreatePersonID(billDao.findByBillID(
								billEntity.BillID).getCreatePersonID());

						bi_entity.setCreatePerson(billDao.findByBillID(
								billEntity.BillID).getCreatePerson());

						bi_entity.setCreateTime(TimeUtils
								.getCurrentTimeInString(new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss")));

						// All menu types are loaded again for every dish and searched in order for
						// the dish's type. The match gives the DepartTypeID, and the department
						// name is taken from the first DepartTypeDao row for that id.
						List<MenuTypeEntity> typeEntities = typeDao.findAll();

						MenuTypeEntity typeEntity = null;

						for (int j = 0; j < typeEntities.size(); j++) {

							if (typeEntities.get(j).getMenuTypeID().equals(
									menuEntity.getMenuTypeID())) {

								typeEntity = typeEntities.get(j);
								break;
							} 

						}

						if (typeEntity != null) {
							bi_entity.setDepartTypeID(typeEntity.getDepartTypeID());
						}

						bi_entity.setDepartID(menuEntity.getDepartID());

						DepartTypeDao departTypeDao = new DepartTypeDao();

						if (typeEntity != null) {
							bi_entity.setDepartTypeName(departTypeDao.findBy(
									typeEntity.getDepartTypeID()).get(0)
									.getDepartTypeName());
						}

						// For each sub-dish of a set, the quantities are added up and the set
						// names are recorded. For example, set A qty 1 and set B qty 2 that both
						// contain S give number[S] = "3.0" and name[S] = "A,B".
						if (menuEntity.IsMenuSets == 1) {

							menuSetList.add(menuEntity);

							// 子菜品数量

							MenuSetDao setDao = new MenuSetDao();

							List<MenuSetEntity> setEntity = setDao
									.findByMenuID(menuEntity.getMenuID());

							if (setEntity.size() > 0) {
								// 子菜品 及 相对应的数量
								for (int j = 0; j < setEntity.size(); j++) {

									String subId = setEntity.get(j).getSubMenuID();
									String prevNum = number.get(subId);
									String prevName = name.get(subId);
									// String.valueOf(float) writes sums with a decimal part, for
									// example "3.0". getMenuSetLit reads them back with
									// parseFloat.
									number.put(subId, prevNum == null ? nub
											: String.valueOf(Float.parseFloat(prevNum) + Float.parseFloat(nub)));
									// A name is added only when it differs from the whole stored
									// string. So A then A stays "A", but A, B, A becomes "A,B,A".
									name.put(subId, prevName == null || prevName.equals(menuEntity.getMenuName())
											? menuEntity.getMenuName() : prevName + "," + menuEntity.getMenuName());

								}
							}

						}

						billItemEntities.add(bi_entity);

					}

				}

			}

		}

		// 套餐：追加子菜品明细

		if (menuSetList.size() > 0) {
			// Sub-dish items are added to the end of the same list, so they are sent together with
			// the dishes in one retSendOrder call.
			billItemEntities = getMenuSetLit(billItemEntities, menuSetList,
					billEntity, number, name);
		}

		boolean reSend = false;
		boolean isPrintPart = true;
		boolean isPrintTrans = true;
		boolean isPrintTotal = true;
		boolean needInvoice = false;
		boolean isFirstSend = false;

		// 如果有账单明细

		if (hasItem) {
			// 数据永远 从新数据中取
			billEntity.itemList = billItemEntities;
		}

		// When the bill already had items, itemList was just set to this request's items, so only
		// the new items are sent.
		BillEntity reBillEntity = OrderCore.retSendOrder(billEntity,
				billItemEntities, hasItem, reSend, isPrintPart, isPrintTrans,
				isPrintTotal, needInvoice, isFirstSend);

		FileWriteUtils.writeTxtToLog(
				"-------------------------line-----------------------------"
						+ TimeUtils.getCurrentTimeInString(),
				FileWriteUtils.filePath, "requestTxt.txt");

		return reBillEntity;

	}

	/**
	 * 生成套餐中子菜品的账单明细
	 * 
	 * @param billItemEntities
	 * @param menuSetList
	 * @param billEntity
	 * @param nub
	 * @param name
	 * @return
	 */

	private List<BillItemEntity> getMenuSetLit(
			List<BillItemEntity> billItemEntities,
			List<MenuEntity> menuSetList, BillEntity billEntity,
			HashMap<String, String> nub, HashMap<String, String> name) {

		// Builds one query for the sub-dishes of every set in menuSetList, joined with "or". The
		// list must not be empty, because the closing parenthesis is added only with the last set.
		// The caller calls this only when the list has at least one set.
		StringBuffer stringBuffer = new StringBuffer();

		stringBuffer
				.append("select * from mn_Menu where MenuID in  (select SubMenuID from mn_MenuSet where ");

		for (int i = 0; i < menuSetList.size(); i++) {

			if (i == menuSetList.size() - 1) {
				stringBuffer.append(" MenuID=" + menuSetList.get(i).MenuID
						+ " )");
			} else {
				stringBuffer.append(" MenuID=" + menuSetList.get(i).MenuID
						+ " or ");
			}

		}

		List<MenuEntity> menus = DBUtils.queryList(stringBuffer.toString(),
				MenuEntity.class);

		// A null query result returns the list unchanged, so the sets are sent without sub-dish
		// items.
		if (menus == null) {
			return billItemEntities;
		}

		BillItemEntity bi_entity = null;

		for (MenuEntity menu : menus) {

			bi_entity = new BillItemEntity();
			bi_entity.setBillItemID(IDUtils.newBillItemId(billEntity.TableID));
			bi_entity.setMenuID(menu.getMenuID());
			bi_entity.setIsService(menu.getIsService());
			// The test is true only when the map has no entry for the sub-dish. That case gets
			// quantity 1, and any stored sum is parsed as a float.
			if (nub.get(menu.getMenuID()) == null
					&& EmptyUtils.isEmpty(nub.get(menu.getMenuID()))) {
				bi_entity.setAmountOrder(1);
			} else {
				bi_entity.setAmountOrder(Float.parseFloat(nub
						.get(menu.getMenuID())));
			}
			bi_entity.setRemark("子菜品");
			bi_entity.setRequest("");

			bi_entity.setCookWay("");
			bi_entity.setTasteType("");

			// Sub-dish items carry zero price, so their consume, service and discount sums all
			// come out as 0. The set's own item carries the charge.
			bi_entity.setMenuPrice(0);
			bi_entity.setMenuPrice2(0);
			bi_entity.setSumOfConsume(0);

			bi_entity.setBillID(billEntity.getBillID());

			// 原始折扣率
			bi_entity.setDiscountRate(billEntity.getDiscountRate());
			bi_entity.setSumOfService(bi_entity.getSumOfConsume()
					* billEntity.getServiceRate());

			bi_entity.setSumForDiscount(bi_entity.getSumOfConsume()
					* (1 - bi_entity.getDiscountRate()));

			bi_entity.setMenuTypeID(menu.getMenuTypeID());

			// When the sub-dish belongs to recorded sets, the set names are added after its name
			// in parentheses, for example "S(A,B)".
			if (name.get(menu.getMenuID()) == null
					&& EmptyUtils.isEmpty(name.get(menu.getMenuID()))) {
				bi_entity.setMenuName(menu.getMenuName());
			} else {
				bi_entity.setMenuName(menu.getMenuName() + "("
						+ name.get(menu.getMenuID()) + ")");
			}

			bi_entity.setMenuUnitName(menu.getMenuUnit());
			bi_entity.setIsDiscount(menu.getIsDiscount());
			bi_entity.setIsTimeMenu(menu.getIsTimeMenu());
			bi_entity.setMeasureMin(menu.getMeasureMin());
			bi_entity.setStartMin(menu.getStartMin());

			// 0未打印 1已打印

			bi_entity.setHasPrintedTotal(0);

			// NeedToPrint 0-不需要打印 1-需要打印

			if (menu.getNeedToPrint() == 0) {
				// The value chosen here is overwritten right after, so every sub-dish item ends
				// with IsPrinted 1.
				bi_entity.setIsPrinted(1);
			} else {
				bi_entity.setIsPrinted(0);
			}

			//子菜品默认不打印
			bi_entity.setIsPrinted(1);

			// Unlike createBill, the creator is copied from the passed bill entity and not
			// reloaded from the database.
			bi_entity.setCreatePersonID(billEntity.getCreatePersonID());

			bi_entity.setCreatePerson(billEntity.getCreatePerson());

			bi_entity.setCreateTime(TimeUtils
					.getCurrentTimeInString(new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss")));

			MenuTypeDao typeDao = new MenuTypeDao();

			List<MenuTypeEntity> typeEntities = typeDao.findAll();

			MenuTypeEntity typeEntity = null;

			for (int j = 0; j < typeEntities.size(); j++) {

				if (typeEntities.get(j).getMenuTypeID()
						.equals(menu.getMenuTypeID())) {

					typeEntity = typeEntities.get(j);
					break;
				}
			}

			if (typeEntity != null) {
				bi_entity.setDepartTypeID(typeEntity.getDepartTypeID());
			}

			bi_entity.setDepartID(menu.getDepartID());

			DepartTypeDao departTypeDao = new DepartTypeDao();

			if (typeEntity != null) {
				bi_entity.setDepartTypeName(departTypeDao.findBy(
						typeEntity.getDepartTypeID()).get(0).getDepartTypeName());
			}

			billItemEntities.add(bi_entity);

		}

		return billItemEntities;

	}

	/**
	 * 查询桌台的预定信息
	 * 
	 * @param paramsStrings
	 * @return
	 */
	private String bookTableById(String data, String[] paramsStrings) {

		// THYD columns: device id at 5-8 and table id from column 8 to the end. When the table has
		// a booking, the reply gives the booker and arrival time. Otherwise it says the table is
		// not booked.
		String requestType = data.substring(0, 4);
		String diveForm = data.substring(5, 8);
		String srcTableId = data.substring(8, data.length()).replace(" ", "");

		TableDao tableDao = new TableDao();

		TableEntity tableEntity = tableDao.findBy(srcTableId);
		if (tableEntity == null) {
			return "THYD " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "没有当前桌台 ";

		}

		BookDao bookDao = new BookDao();

		BookEntity bookEntity = bookDao.findByTableID(srcTableId);

		if (bookEntity != null) {

			return requestType + " " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "桌台已经预定" + "\r\n" + bookEntity.BookPerson + "\r\n"
					+ bookEntity.ArriveTime + "\r\n" + "抵达";

		} else {
			return requestType + " " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "当前桌台未预定";
		}

	}

	/**
	 * 查询桌台是否处于空闲状态
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */
	private String freeTableById(String data, String[] paramsStrings) {

		// THKX checks one table: state 0 is reported as empty and any other state as in use. A
		// blank or unknown id gets its own message.
		String requestType = data.substring(0, 4);
		String diveForm = data.substring(5, 8).replace(" ", "");
		String srcTableId = data.substring(8, data.length()).replace(" ", "");
		if (EmptyUtils.isEmpty(srcTableId)) {
			return requestType + " " + diveForm + "\r\n" + " " + "\r\n"
					+ "未输入桌台号";
		}
		TableDao tableDao = new TableDao();

		TableEntity tableEntity = tableDao.findBy(srcTableId);
		if (tableEntity == null) {
			return requestType + " " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "没有当前桌台 ";

		}
		if (tableEntity.tableState == 0) {
			
			return requestType + " " + diveForm + "\r\n" + srcTableId + "\r\n"
			+ "当前桌台为空台";
			
		} else {
			
			return requestType + " " + diveForm + "\r\n" + srcTableId + "\r\n"
			+ "当前桌台在用";
			
		}

	}

	/**
	 * 桌台空闲汇总
	 * 
	 * @param paramsStrings
	 * @return
	 */

	private String freeTable(String[] paramsStrings) {
		// KXHZ counts free tables per area with findBy(areaId, "0"). The counts are keyed by area
		// name, so areas with the same name overwrite each other's count, and the lines come out
		// in HashMap order.
		String diveForm = paramsStrings[1].substring(0, 3);

		TableAreaDao tableAreaDao = new TableAreaDao();

		TableDao tableDao = new TableDao();

		List<TableAreaEntity> tableAreaEntities = tableAreaDao.findAll();

		List<TableEntity> tableEntities;

		if (tableAreaEntities.size() <= 0) {
			return "KXHZ " + diveForm + "\r\n" + "没有数据";
		}

		HashMap<String, String> hashMap = new HashMap<>();

		for (int i = 0; i < tableAreaEntities.size(); i++) {
			tableEntities = tableDao.findBy(tableAreaEntities.get(i).tableAreaId, "0");
			hashMap.put(tableAreaEntities.get(i).tableAreaName, tableEntities.size()+"");
		}

		String headString = null;
		StringBuffer stringBuffer = null;

		headString = "KXHZ " + diveForm;

		stringBuffer = new StringBuffer();

		for (Map.Entry<String, String> entry : hashMap.entrySet()) {
			stringBuffer.append("\r\n");

			// Area names are cut to at most two characters and followed by spaces and the count.
			// For example, a four-character area with 5 free tables becomes its first two
			// characters, 13 spaces and "5".
			String areaName = entry.getKey().length() > 2 ? entry.getKey().substring(0, 2) : entry.getKey();
			if (areaName.length()>3) {
				stringBuffer.append(areaName+"          "+entry.getValue());
			}else{
				stringBuffer.append(areaName+"             "+entry.getValue());
			}
		}

		return headString + stringBuffer;
	}

	/**
	 * 返回预定过的桌台信息
	 * 
	 * @param paramsStrings
	 * @return
	 */
	private String getBookList(String[] paramsStrings) {

		// YDHZ lists each booking whose table still exists as the booker's name and the table
		// name. Bookings keep DAO order, and a name can appear more than once.
		String diveForm = paramsStrings[1].substring(0, 3);

		BookDao bookDao = new BookDao();

		List<BookEntity> bookEntitys = bookDao.findAll();

		if (bookEntitys.size() <= 0) {
			return "YDHZ " + diveForm + "\r\n" + "没有预定数据";
		}
		TableDao tableDao = new TableDao();

		List<Map.Entry<String, String>> bookTables = new ArrayList<Map.Entry<String, String>>();

		TableEntity tableEntitie;

		for (int i = 0; i < bookEntitys.size(); i++) {

			tableEntitie = tableDao.findBy(bookEntitys.get(i).TableID);

			if (tableEntitie == null) {
				continue;
			}

			bookTables.add(new AbstractMap.SimpleEntry<String, String>(bookEntitys.get(i).getBookPerson(),
					tableEntitie.getTableName()));

		}

		String headString = null;
		StringBuffer stringBuffer = null;

		headString = "YDHZ " + diveForm;

		stringBuffer = new StringBuffer();

		for (Map.Entry<String, String> entry : bookTables) {
			System.out.println("RequestTxt:1:" + "key= " + entry.getKey()
					+ " and value= " + entry.getValue());

			// A name longer than 4 characters is cut to its first 3. A name of exactly 4 is kept.
			// Either way it is padded to 10 before the table name.
			if (entry.getKey().length() > 4) {
				stringBuffer.append(FileWriteUtils.appentStr4Length(entry
						.getKey().substring(0, 3), 10));
				stringBuffer.append(entry.getValue());
			} else {
				stringBuffer.append(FileWriteUtils.appentStr4Length(entry
						.getKey(), 10));
				stringBuffer.append(entry.getValue());
			}

			stringBuffer.append("\r\n");

			System.out.println("RequestTxt:2:"
					+ stringBuffer.toString().toString());

		}

		System.out.println("RequestTxt:3:" + headString);
		System.out.println("RequestTxt:4:" + stringBuffer.toString());

		return headString + "\r\n" + stringBuffer.toString();

	}

	/**
	 * 抵达
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */

	private String reserveArrive(String data, String[] paramsStrings) {

		// CT columns: device id at 5-8, a one-character type at 8 and table id from 9. It only
		// alerts the front desk with the calling event and a spoken message. No table or bill
		// state changes.
		String diveForm = data.substring(5, 8);
		String type = data.substring(8, 9).replace(" ", "");
		String srcTableId = data.substring(9, data.length()).replace(" ", "");

		TableDao tableDao = new TableDao();

		TableEntity tableEntity = tableDao.findBy(srcTableId);

		if (tableEntity == null) {

			return "CT   " + diveForm + "\r\n" + "没有当前桌台 " + srcTableId;

		} else {
			HWEvent event = new HWEvent();
			event.obj = srcTableId;
			event.what = HWEventType.CALLINGMODE;
			HWEventManager.postEvent(event);

			BdSpeekManager.getInstance()
					
					.speechAsync(
							2,
							"请注意，预定了" + tableEntity.getTableName()
									+ "号桌台的客人已到达");
		}

		return "CT   " + diveForm + "\r\n" + type + srcTableId + "\r\n"
				+ "收到并已经处理";

	}

	/**
	 * XGTT-修改台台信息（人数、服务员）
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */
	private String modifyTableInfo(String data, String[] paramsStrings) {

		// XGTT columns: table id at 8-12, people count at 16-18 (two characters) and user from 19.
		// Only the people count is stored on the table's bill. The user is echoed back and not
		// stored.
		String requestType = data.substring(0, 4);
		String diveForm = data.substring(5, 8).replace(" ", "");
		String srcTableId = data.substring(8, 12).replace(" ", "");
		String peopleCount = data.substring(16, 18).replace(" ", "");
		String user = data.substring(19, data.length()).replace(" ", "");

		TableDao tableDao = new TableDao();

		TableEntity tableEntity = tableDao.findBy(srcTableId);

		if (tableEntity == null) {

			return requestType + " " + diveForm + "\r\n"

			+ "没有当前桌台 " + srcTableId;

		} else {

			if (tableEntity.tableState != 1) {
				return "XGTT   " + diveForm + "\r\n"
						+ " 桌台未开台使用 " + srcTableId;

			} else {

				BillDao billDao = new BillDao();
				boolean isSuccess = false;
				BillEntity srcBillEntity = billDao.findByTableId(srcTableId);

				if (srcBillEntity == null) {
					return requestType + " " + diveForm + "\r\n"
							+ "当前桌台无订单 " + srcTableId;
				}

				isSuccess = billDao.updatePeopleCount(srcBillEntity.BillID,
						peopleCount);

				if (isSuccess) {
					// Event code 108 is posted after a successful update, the same raw code
					// backMenu posts after it cancels an item.
					HWEventManager.postEvent(108);
					return requestType + " " + diveForm + "\r\n" + srcTableId
							+ "     " + peopleCount + " " + user + "\r\n"
							+ "修改成功";
				} else {
					return requestType + " " + diveForm + "\r\n" + srcTableId
							+ "     " + peopleCount + " " + user + "\r\n"
							+ "修改失败";
				}

			}

		}

	}

	/**
	 * 并台
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */
	private String mergingTable(String data, String[] paramsStrings) {
		// BT merges the source table's bill into the target's. Both tables must exist and be open,
		// both bills must exist, and neither may already be part of a merge (isCooperate). A main
		// bill, with SubTableID empty or "0", that has IsCheckOuting 1 is also refused.
		String requestType = data.substring(0, 4);
		String diveForm = data.substring(5, 8).replace(" ", "");
		String srcTableId = data.substring(8, 12).replace(" ", "");
		String tagTableId = data.substring(16, data.length()).replace(" ", "");

		TableDao tableDao = new TableDao();

		TableEntity tableEntity = tableDao.findBy(srcTableId);

		if (tableEntity == null) {

			return requestType + " " + diveForm + "\r\n"

			+ "没有当前桌台! " + srcTableId;

		} else {

			if (tableEntity.tableState != 1) {
				return requestType + " " + diveForm + "\r\n"

				+ " 桌台未开台使用 " + srcTableId;

			} else {

				TableEntity tagTableEntity = tableDao.findBy(tagTableId);
				if (tagTableEntity == null) {
					return requestType + " " + diveForm + "\r\n"

					+ "没有当前桌台! " + tagTableId;

				} else {

					if (tagTableEntity.tableState != 1) {
						return requestType + " " + diveForm + "\r\n"

						+ " 桌台未开台使用" + tagTableId;

					} else {

						BillDao billDao = new BillDao();

						BillEntity srcBillEntity = billDao
								.findByTableId(srcTableId);

						if (srcBillEntity == null) {
							return requestType + " " + diveForm + "\r\n"

							+ "当前桌台无订单 " + srcTableId;
						} else {

							TableInfoData tableInfoData = DataCore
									.getTableInfoData(srcBillEntity.BillID,
											srcTableId);

							// 判断被并台是否有副台，有副台不能并台
							if (tableInfoData.isCooperate) {

								return requestType + " " + diveForm + "\r\n"
										+ "桌台已并台，不可再并 " + srcTableId;

							} else {

								// Either empty or "0" counts as having no sub-table. Only such a
								// bill with IsCheckOuting 1 is refused; a bill that is already a
								// sub-table goes on.
								if ((EmptyUtils.isEmpty(srcBillEntity.SubTableID)
										|| "0".equals(srcBillEntity.SubTableID))
										&& srcBillEntity.IsCheckOuting == 1) {

									return requestType + " " + diveForm
											+ "\r\n" + "桌台已经预结账  " + srcTableId;
								}

								List<TableView> childTableList = new ArrayList<TableView>();

								BillEntity tagBillEntity = billDao
										.findByTableId(tagTableId);

								if (tagBillEntity == null) {

									return requestType + " " + diveForm + "\r\n"
											+ "当前桌台无订单  " + tagTableId;

								} else {

									TableInfoData tagTableInfoData = DataCore
											.getTableInfoData(
													tagBillEntity.BillID,
													tagTableId);

									if (tagTableInfoData.isCooperate) {

										return requestType + " " + diveForm
												+ "\r\n" + "桌台已并台，不可再并  "
												+ tagTableId;

									} else {

										if ((EmptyUtils
												.isEmpty(tagBillEntity.SubTableID)
												|| "0".equals(tagBillEntity.SubTableID))
												&& tagBillEntity.IsCheckOuting == 1) {

											return requestType + " "
													+ diveForm + "\r\n"
													+ "桌台已经预结账 "
													+ tagTableId;

										}

										// The source is described to TableCore as a single child
										// TableView built from its bill fields, with state 1.
										TableView newtableView = new TableView();

										newtableView
												.setBillId(srcBillEntity.BillID);
										newtableView.setTableId(srcTableId);
										newtableView
												.setSubTableId(srcBillEntity.SubTableID);
										newtableView
												.setSumOfConsume(srcBillEntity.SumOfConsume);
										newtableView
												.setTableAreaID(srcBillEntity.TableAreaID);
										newtableView
												.setTableName(srcBillEntity.TableName);
										newtableView.setTableState(1);
										newtableView
												.setTableTypeID(srcBillEntity.TableTypeID);

										childTableList.add(newtableView);

										boolean isCancel = false;
										
										 // mergeTable receives the target bill as the main bill
										 // and the source as its child. isCancel false asks for a
										 // merge, not an undo.
										 boolean isSuccess=TableCore.mergeTable(tagBillEntity,childTableList,isCancel);

										if (isSuccess) {
											
											 
											HWEventManager.postEvent(HWEventType.updataTableModelData);
											
											// The source's saved order folder is deleted, so the
											// next DC for the source table is treated as a first
											// order.
											String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"DianCaoBao" + File.separator+srcTableId;  
											  
											FileWriteUtils.delAllFile(filePath);
											System.out
													.println("RequestTxt:"
															+ tagBillEntity
																	.toString());

											return requestType + " " + diveForm
													+ "\r\n" + srcTableId
													+ "-->" + tagTableId + "\r\n"
													+ "并台成功！";
										} else {

											return requestType + " " + diveForm
													+ "\r\n" + srcTableId
													+ "-->" + tagTableId + "\r\n"
													+ "并台失败！";

										}

									}

								}

							}

						}

					}

				}

			}

		}

	}

	/**
	 * 换台
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */
	private String changeTable(String data, String[] paramsStrings) {

		// HT moves the source bill to the target table. The ids come from columns 8-12 and 16 to
		// the end, and equal ids are refused. Only the source bill is required here. The target
		// table's state is not checked here and is left to TableCore.changeTable.
		String requestType = data.substring(0, 4);

		String diveForm = data.substring(5, 8).replace(" ", "");// 设备号
		String srcTableId = data.substring(8, 12).replace(" ", "");// srcNo原台号
		String tagTableId = data.substring(16, data.length()).replace(" ", "");// dstNo换去台号

		System.out.println("RequestTxt:" + diveForm + "--" + srcTableId + "--"
				+ tagTableId);

		if (srcTableId.equals(tagTableId)) {
			return requestType + " " + diveForm + "\r\n" + "相同的桌台";
		}

		TableEntity tableEntity = new TableDao().findBy(srcTableId);
		if (tableEntity == null) {
			return requestType + " " + diveForm + "\r\n"
					+ "没有当前桌台! " + srcTableId;
		}
		TableEntity tagTableEntity = new TableDao().findBy(tagTableId);
		if (tagTableEntity == null) {
			return requestType +diveForm + "\r\n"
					+ "没有当前桌台! " + tagTableId;
		}

		BillDao billDao = new BillDao();
		BillEntity srcBillEntity = billDao.findByTableId(srcTableId);
		if (srcBillEntity == null) {
			return requestType + " " +diveForm + "\r\n"
					+ "桌台无订单！" + srcTableId;
		}
		TableView newtableView = new TableView();
		newtableView.setTableId(tagTableId);
		newtableView.setTableTypeID(tagTableEntity.TableTypeID);
		newtableView.setTableName(tagTableEntity.tableName);
		newtableView.setTableAreaID(tagTableEntity.TableAreaID);

		boolean isPrint = true;
		boolean isPrintTrans = true;
	 
		boolean isSuccess= TableCore.changeTable(
				srcBillEntity, newtableView,
				isPrint, isPrintTrans);
		
		if (isSuccess) {
			
			HWEventManager.postEvent(HWEventType.updataTableModelData);
			String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"DianCaoBao" + File.separator;
			// The saved order file of this device is read from the source folder. Its table-id
			// fields followed by five spaces are rewritten to the target id, and it is saved in
			// the target folder. For example, device 001 moving 12 to 15 writes .../15/00115 from
			// .../12/00112.
			String oldChar = FileWriteUtils.getFileData(filePath+srcTableId+File.separator+diveForm+srcTableId);
			FileWriteUtils.saveFile(oldChar.replace(srcTableId+"     ",tagTableId+"     "), filePath+tagTableId+File.separator+diveForm+tagTableId);
			
			String filePath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"DianCaoBao" + File.separator+srcTableId;  
			 
			// The whole source folder is then deleted, so saved files of other devices for the
			// source table are removed without being moved.
			FileWriteUtils.delAllFile(filePath2);
			
			return requestType + " " +diveForm + "\r\n"
					+ srcTableId + "--> " + tagTableId + "\r\n" + "换台成功!";
		} else {
			return requestType + " " + diveForm + "\r\n"
					+ srcTableId + "-->"+ tagTableId + "\r\n" + "换台失败！";

		}

	}

	/**
	 * 开台 KT 设备号 桌台号 人数 服务员号
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */
	private String openTable(String data, String[] paramsStrings) {

		// KT columns: table id at 8-12, people count at 13-15 (blank becomes "1") and waiter id
		// from 16. A table already in state 1 is refused, but other states go on. A new bill id is
		// made from the table id before TableCore.openTable is called.
		String requestType = data.substring(0, 4);
		String diveForm = data.substring(5, 8).replace(" ", "");// 设备号
		String tableId = data.substring(8, 12).replace(" ", "");// 桌台号
		String peopleCount = data.substring(13, 15).replace(" ", "");// 人数
		String userId = data.substring(16, data.length()).replace(" ", "");// 服务员号
		
		if (EmptyUtils.isEmpty(tableId)) {
			return requestType + diveForm + "\r\n" + "桌台为空 "
					+tableId ;
		}

		if (EmptyUtils.isEmpty(peopleCount)) {
			peopleCount="1";
		}
		
		if (EmptyUtils.isEmpty(userId)) {
			return requestType + diveForm + "\r\n" + "服务员为空 ";
		}
		
		System.out.println("RequestTxt:" + diveForm + "--" + tableId + "--"
				+ peopleCount + "--" + userId);

		TableEntity tableEntity = new TableDao().findBy(tableId);
		
		if (tableEntity == null) {
			return requestType + diveForm + "\r\n" + "没有当前桌台 "
					+tableId ;
		}
 
		if (tableEntity.getTableState() == 1) {
			return requestType + diveForm + "\r\n" + tableId + "号台在使用 ！";
		}

		UserDao userdao = new UserDao();
		UserEntity entity = userdao.findBy(userId);

		if (entity == null) {
			return requestType + " " + diveForm + "\r\n" + "服务员号错误";
		}

		String userName = entity.getUserName();
		String billId = IDUtils.newBillId(tableId);// 账单ID 
		String tableAreaId = tableEntity.getTableAreaID();
		String tableTypeId = tableEntity.getTableTypeID();

		boolean changeState = true;
		boolean isBook = false;
		String tableName = tableEntity.getTableName();
		 

		// changeState true and isBook false are passed to TableCore.openTable. A return value of 1
		// is the only one treated as success.
		int ret = TableCore.openTable(userId, userName, billId, tableId,
				tableName, peopleCount, tableAreaId, tableTypeId, changeState,
				isBook,"192.168.00.00","");

		 

		if (ret == 1) {
			System.out.println("RequestTxt:" + tableEntity.toString());
			 
			HWEventManager.postEvent(HWEventType.updataTableModelData);
			return requestType + " " + diveForm + "\r\n" + tableId
					+ "号台开台成功！";
		} else 
	 
		{
			 
			return requestType + " " + diveForm + "\r\n" + tableId
					+ "号台开台失败！";

		}

	}

	/**
	 * 登陆
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */
	private String login(String data, String[] paramsStrings) {

		// DL columns: device id at 5-8, device number at 8-18, user id at 19-23 and password from
		// 24, hashed with Utils.md5 before the check. The second reply line starts with "1 " and
		// the user name on success, or "0 " and a reason on failure.
		String requestType = data.substring(0, 4);
		String from = data.substring(5, 8);
		String pdaNo=data.substring(8, 18);
		String userID = data.substring(19, 23).replace(" ", "");
		String passWord = Utils.md5(data.substring(24, data.length()).replace(
				" ", ""));

		if (EmptyUtils.isEmpty(userID)) {
			return requestType + " " + from + "\r\n" + "0 " + "未输入账号";
		}

		if (EmptyUtils.isEmpty(passWord)) {
			return requestType + " " + from + "\r\n" + "0 " + "未输入密码";
		}

		UserDao userdao = new UserDao();

		System.out.println("RequestTxt:" + userID + "--" + from);

		boolean isSuccess = userdao.isUserPswEqual(userID, passWord);

		if (isSuccess) {

			UserEntity entity = userdao.findBy(userID);

			System.out.println("RequestTxt:" + entity.toString());

			// A matching password is still refused when StopFlag is 1.
			if (entity.getStopFlag() == 1) {

				return requestType + " " + from + "\r\n" + "0 "
						+ "此服务员帐号已停用,请去门户设置";
			} else {

				return requestType + " " + from + "\r\n" + "1 "
						+ entity.getUserName();

			}

		} else {
			// On a mismatch, an empty lookup means the account does not exist. A null password on
			// the first entry means no password is set. Anything else is reported as a wrong
			// password.
			List<UserEntity> list = userdao.findBy(userID, "");

			if (EmptyUtils.isEmpty(list)) {
				return requestType + " " + from + "\r\n" + "0 " + "账号错误";
			} else {
				if (list.get(0).getPassword() == null) {
					return requestType + " " + from + "\r\n" + "0 "
							+ "当前账号没有密码，请去门户设置";
				} else {
					return requestType + " " + from + "\r\n" + "0 " + "密码错误";
				}

			}
		}

	}

	/**
	 * 估清
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */
	private String guQingMenus(String data, String[] paramsStrings) {

		// ZSCP lists the dishes returned by findAllIsNull, each on its own line as the name, six
		// spaces and the id, after the echoed id from column 8.
		String diveForm = data.substring(5, 8);
		String srcId = data.substring(8, data.length()).replace(" ", "");

		MenuDao menuDao = new MenuDao();

		List<MenuEntity> menuEntities = menuDao.findAllIsNull();

		if (menuEntities.size() <= 0) {
			return "ZSCP " + diveForm + "\r\n" + srcId + "\r\n" + "没有估清数据 ";
		}

		StringBuffer stringBuffer = new StringBuffer();

		for (int i = 0; i < menuEntities.size(); i++) {

			stringBuffer.append("\r\n");

			stringBuffer.append(menuEntities.get(i).MenuName + "      "
					+ menuEntities.get(i).MenuID);

		}

		return "ZSCP " + diveForm + "\r\n" + srcId + stringBuffer;

	}

	/**
	 * 服务员通知前台顾客要买单
	 * 
	 * @param data
	 * @param paramsStrings
	 * @return
	 */

	private String requestCheckOut(String data, String[] paramsStrings) {

		// DYDC checks the table and bill like ZZCC and, unless IsCheckOuting is 2, sends the
		// checkout call event and announcement. The reply still adds the bill's create time,
		// creator and "$" with its SumOfConsume.
		String diveForm = data.substring(5, 8);
		String srcTableId = data.substring(8, data.length()).replace(" ", "");
		TableDao tableDao = new TableDao();
		TableEntity tableEntity = tableDao.findBy(srcTableId);

		if (tableEntity == null) {

			return "DYDC " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "没有当前桌台 ";

		}

		if (tableEntity.tableState == 0) {
			return "DYDC " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "桌台未开台使用 ";
		}

		BillDao billDao = new BillDao();

		BillEntity billEntity = billDao.findByTableId(srcTableId);

		if (billEntity == null) {
			return "DYDC " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "无订单数据 ";
		}

		if (billEntity.IsCheckOuting != 2) {

			HWEvent event = new HWEvent();
			event.obj = srcTableId;
			event.what = HWEventType.CALLINGMODE;
			HWEventManager.postEvent(event);

			BdSpeekManager.getInstance().speechAsync(
					2,
					tableEntity.getTableName() + "号桌台的客人呼叫买单");

		}

		StringBuffer stringBuffer = new StringBuffer();

		stringBuffer.append("\r\n");
		stringBuffer.append(billEntity.CreateTime);
		stringBuffer.append("\r\n");
		stringBuffer.append(billEntity.CreatePerson);
		stringBuffer.append("\r\n");
		stringBuffer.append("$" + billEntity.SumOfConsume);

		return "DYDC " + diveForm + "\r\n" + srcTableId + stringBuffer + "\r\n"
				+ "收到并已经处理";
	}

	/**
	 * ZDCX returns the bill's create time, creator, a dish count and "$" with its SumOfConsume.
	 * The header fields come from the bill found by table id, but items are counted by the table's
	 * stored BillID. The count line is left out when there are no items.
	 */
	private String getBillData(String data, String[] paramsStrings) {

		String diveForm = data.substring(5, 8);
		String srcTableId = data.substring(8, data.length()).replace(" ", "");
		TableDao tableDao = new TableDao();
		TableEntity tableEntity = tableDao.findBy(srcTableId);

		if (tableEntity == null) {

			return "ZDCX " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "没有当前桌台 ";

		}

		if (tableEntity.tableState == 0) {
			return "ZDCX " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "桌台未开台使用 ";
		}

		BillDao billDao = new BillDao();

		BillEntity billEntity = billDao.findByTableId(srcTableId);

		if (billEntity == null) {
			return "ZDCX " + diveForm + "\r\n" + srcTableId + "\r\n"
					+ "桌台无订单数据 ";
		}

		BillItemDao billItemDao = new BillItemDao();

		List<BillItemEntity> entities = billItemDao.findByBillID(tableEntity.BillID);

		StringBuffer stringBuffer = new StringBuffer();

		stringBuffer.append("\r\n");
		stringBuffer.append(billEntity.CreateTime);
		stringBuffer.append("\r\n");
		stringBuffer.append(billEntity.CreatePerson);
		stringBuffer.append("\r\n");

		if (entities.size() > 0) {
			stringBuffer.append("共" + entities.size() + "道菜");
			stringBuffer.append("\r\n");
		}

		stringBuffer.append("$" + billEntity.SumOfConsume);

		return "ZDCX " + diveForm + "\r\n" + srcTableId + stringBuffer;

	}

}
