/*
 * Exports menus, menu types, cooking ways, tables and a back-menu text, and uploads each set to a
 * file server. Most export methods load rows through a DAO-backed getter and format every row with
 * FileWriteUtils helpers. Each export writes its text to FileWriteUtils.filePath and then uploads
 * that path through UploadUtil under a fixed file name, along with ConstCore.mStoreId.
 * HWLib.getIsOnline picks the online or the test server address. All exports share the one local
 * path, so each write and its upload must finish before another export starts.
 */
package com.norrilio.core.utils;

import com.HWLib;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.entity.CookwayTypeEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.db.dao.CookwayTypeDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.MenuTypeDao;
import com.norrilio.core.db.dao.TableDao;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class RouteServerUtil {
	/**
	 * 菜品名称 编码合并在一起
	 */
	public static void obtianMenuInfo() {
		List<MenuEntity> menuEntities = getMenuList();
		// Formats prices with at least one integer digit and exactly two decimals, for example
		// 12.5 becomes 12.50 and 0.3 becomes 0.30.
		DecimalFormat df= new DecimalFormat("###0.00"); 
		StringBuffer stringBuffer = new StringBuffer();
		String url = null;
		// 写入文件
		if (menuEntities.size() > 0) {
			for (int i = 0; i < menuEntities.size(); i++) {
				// Each menu record is built from five fields passed with widths 7, 22, 9, 4 and
				// 40. They are the id, the name, the price followed by the unit, two spaces plus
				// the unit, and the name's pinyin initials.
				stringBuffer.append(FileWriteUtils.appentStr4A(menuEntities.get(i).MenuID, 7));
				stringBuffer.append(FileWriteUtils.appentStr4Length(menuEntities.get(i).MenuName, 22));
				stringBuffer.append(FileWriteUtils.appentStr4LengthLeft(df.format(menuEntities.get(i).MenuPrice1)+menuEntities.get(i).MenuUnit, 9));
				stringBuffer.append(FileWriteUtils.appentStr4Length("  "+menuEntities.get(i).MenuUnit,4));
				stringBuffer.append(FileWriteUtils.appentStr4Length(cn2FirstSpell(menuEntities.get(i).MenuName), 40));
				// The write is called inside the loop with the whole buffer built so far, so the
				// last call carries every record.
				FileWriteUtils.writeTxtToFile(stringBuffer.toString(), FileWriteUtils.filePath,
						"");
			}
		} else {// 空文件
			// With no menus an empty buffer is written, so the write and the upload below still
			// run on empty content.
			FileWriteUtils.writeTxtToFile(stringBuffer.toString(), FileWriteUtils.filePath,
					"");
		}

		// The server address is chosen here. This method, obtianMenuTypeInfo and tableNameInfo use
		// the base address alone, while backMenuReasonInfo and tasteInfo append fileserver/u.jsp.
		if (HWLib.getIsOnline()) {
			url = BaseConst.ONLINE_FILESERVER_URL + "";
		} else {
			url = BaseConst.TEST_FILESERVER_URL + "";

		}
		UploadUtil.getInstance().uploadFile(
				new File(FileWriteUtils.filePath + ""),
				"menuName.txt",
				"menuName.txt", url, ConstCore.mStoreId+"");
	}

	/**
	 * 菜品详细类别
	 */
	public static void obtianMenuTypeInfo() {
		List<MenuTypeEntity> typeEntities = getMenuTypeList();
		StringBuffer stringBuffer = new StringBuffer();
		String url = null;
		// 写入文件
		if (typeEntities.size() > 0) {
			for (int i = 0; i < typeEntities.size(); i++) {
				// Type id and name are joined with no separator into one width-20 field, and the
				// file is written once after the loop.
				stringBuffer.append(FileWriteUtils.appentStr4Length(typeEntities.get(i).getMenuTypeID() + typeEntities.get(i).getMenuTypeName() , 20));
			}
		}
		FileWriteUtils.writeTxtToFile(stringBuffer.toString(), FileWriteUtils.filePath,
				"");

		if (HWLib.getIsOnline()) {
			url = BaseConst.ONLINE_FILESERVER_URL + "";
		} else {
			url = BaseConst.TEST_FILESERVER_URL + "";

		}
		UploadUtil.getInstance().uploadFile(
				new File(FileWriteUtils.filePath + ""),
				"menuTypeName.txt",
				"menuTypeName.txt", url, ConstCore.mStoreId+"");
	}

	/**
	 * 退菜项目收集
	 * 
	 */
	public static void backMenuReasonInfo() {
		// The text comes from backMenuReason rather than a DAO, and is uploaded as backMenu.txt.
		String backMenuReason = backMenuReason();
		FileWriteUtils.writeTxtToFile(backMenuReason, FileWriteUtils.filePath,
				"");
		if (HWLib.getIsOnline()) {
			UploadUtil
					.getInstance()
					.uploadFile(
							new File(FileWriteUtils.filePath + ""),
							"backMenu.txt",
							"backMenu.txt",
							BaseConst.ONLINE_FILESERVER_URL + "fileserver/u.jsp",
							ConstCore.mStoreId+"");
		} else {
			UploadUtil.getInstance().uploadFile(
					new File(FileWriteUtils.filePath + ""),
					"backMenu.txt",
					"backMenu.txt",
					BaseConst.TEST_FILESERVER_URL + "fileserver/u.jsp", ConstCore.mStoreId+"");
		}
	}

	/***
	 * 写口味文件
	 */
	public static void tasteInfo() {
		List<CookwayTypeEntity> cookWay = getCookWay();
		StringBuffer stringBuffer = new StringBuffer();
		// 写入文件
		if (cookWay.size() > 0) {
			for (int i = 0; i < cookWay.size(); i++) {
				// Each cooking-way record has three fields with widths 3, 16 and 22: the id, the
				// name and the name's pinyin initials.
				stringBuffer
						.append(FileWriteUtils.appentStr4Length(cookWay.get(i).getCookWayID(), 3));
				stringBuffer.append(FileWriteUtils.appentStr4Length(cookWay.get(i).getCookWayName(),
						16));
				stringBuffer.append(FileWriteUtils.appentStr4Length(
						cn2FirstSpell(cookWay.get(i).getCookWayName()), 22));
				FileWriteUtils.writeTxtToFile(stringBuffer.toString(), FileWriteUtils.filePath,
						"");
			}

		} else {// 空文件
			FileWriteUtils.writeTxtToFile(stringBuffer.toString(), FileWriteUtils.filePath,
					"");
		}
		// 写完文件
		if (HWLib.getIsOnline()) {
			// 上传路径
			UploadUtil.getInstance().uploadFile(
					// 本地路径
					new File(FileWriteUtils.filePath + ""),
					"taste.txt",
					"taste.txt", BaseConst.ONLINE_FILESERVER_URL + "fileserver/u.jsp",
					ConstCore.mStoreId+"");
		} else {
			// 上传路径
			UploadUtil.getInstance().uploadFile(
					// 本地路径
					new File(FileWriteUtils.filePath + ""),
					"taste.txt",
					"taste.txt", BaseConst.TEST_FILESERVER_URL + "fileserver/u.jsp",
					ConstCore.mStoreId+"");
		}
	}

	/**
	 * 餐台名称收集
	 */
	public static void tableNameInfo() {
		List<TableEntity> tableList = getTableList();
		StringBuffer stringBuffer = new StringBuffer();
		// 写入文件
		if (tableList.size() > 0) {
			for (int i = 0; i < tableList.size(); i++) {
				// Each table record is the id at width 4 followed by the name at width 16, with no
				// initials column.
				stringBuffer.append(FileWriteUtils.appentStr4Length(tableList.get(i).getTableId(),
						4));
				stringBuffer.append(FileWriteUtils.appentStr4Length(tableList.get(i).getTableName(),
						16));
				FileWriteUtils.writeTxtToFile(stringBuffer.toString(), FileWriteUtils.filePath,
						"");
			}

		} else {// 空文件
			FileWriteUtils.writeTxtToFile(stringBuffer.toString(), FileWriteUtils.filePath,
					"");
		}
		// 写完文件
		if (HWLib.getIsOnline()) {
			// 上传路径
			UploadUtil.getInstance().uploadFile(
					// 本地路径
					new File(FileWriteUtils.filePath + ""),
					"tableName.txt",
					"tableName.txt",
					// 路径
					BaseConst.ONLINE_FILESERVER_URL + "",
					 ConstCore.mStoreId+"");
		} else {
			// 上传路径
			UploadUtil.getInstance().uploadFile(
					// 本地路径
					new File(FileWriteUtils.filePath + ""),
					"tableName.txt",
					"tableName.txt",
					// 路径
					BaseConst.TEST_FILESERVER_URL + "",
					 ConstCore.mStoreId+"");
		}
	}

	/**
	 * 餐台名称
	 * 
	 * @return
	 */
	public static String tableName() {
		// Unlike tableNameInfo this builds plain text with no padding. Id and name run together,
		// one table per CRLF-ended line, or an empty string when there are no tables.
		TableDao table = new TableDao();
		List<TableEntity> tableEntity = new ArrayList<TableEntity>();
		tableEntity.addAll(table.findAll());
		if (tableEntity.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (TableEntity tableEn : tableEntity) {
				sb.append(tableEn.getTableId() + tableEn.getTableName()
						+ "\r\n");
			}
			return sb.toString();
		}
		return "";
	}
	
	public static List<TableEntity> getTableList (){
		TableDao table = new TableDao();
		// The DAO results are copied into a new ArrayList, so callers can add to or remove from
		// the returned list without touching the list findAll gave.
		List<TableEntity> tableEntity = new ArrayList<TableEntity>();
		tableEntity.addAll(table.findAll());
		return tableEntity;
	}

	/**
	 * 口味收集
	 * 
	 * @return
	 */
	public static List<CookwayTypeEntity> getCookWay() {
		CookwayTypeDao cookwayTypeDao = new CookwayTypeDao();
		List<CookwayTypeEntity> cookways = new ArrayList<CookwayTypeEntity>();
		cookways.addAll(cookwayTypeDao.findAll());
		return cookways;
	}

	/**
	 * 退菜项目收集
	 * 
	 * @return
	 */
	public static HashMap<String, String> getBackMenuReason() {
		// Holds eight fixed keys, 01 to 08; a new map is built on each call.
		HashMap<String, String> way = new HashMap<String, String>();
		way.put("01", "");
		way.put("02", "");
		way.put("03", "");
		way.put("04", "");
		way.put("05", "");
		way.put("06", "");
		way.put("07", "");
		way.put("08", "");

		return way;
	}

	private static String backMenuReason() {

		StringBuffer sb = new StringBuffer();
		sb.append("");
		sb.append("");
		sb.append("");
		sb.append("");
		sb.append("");
		sb.append("");
		sb.append("");
		sb.append("");
		return sb.toString();
	}

	/**
	 * 菜品类别
	 * 
	 * @return
	 */
	public static List<MenuTypeEntity> getMenuTypeList() {
		MenuTypeDao dao = new MenuTypeDao();
		List<MenuTypeEntity> list = new ArrayList<MenuTypeEntity>();
		list.addAll(dao.findAll());
		return list;
	}

	/**
	 * 菜品
	 * 
	 * @return
	 */
	public static List<MenuEntity> getMenuList() {
		MenuDao menudao = new MenuDao();
		List<MenuEntity> list = new ArrayList<MenuEntity>();
		list.addAll(menudao.findAll());
		return list;
	}

	// 取首字符
	public static String cn2FirstSpell(String chinese) {
		StringBuffer pybf = new StringBuffer();
		// A null chinese argument throws NullPointerException here.
		char[] arr = chinese.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < arr.length; i++) {
			// Characters above 128 are looked up as Chinese, while 128 and below, such as ASCII
			// letters and digits, are kept as they are, so 宫保鸡丁A gives gbjdA.
			if (arr[i] > 128) {
				try {
					// Output is lowercase without tone marks; for a character with several
					// readings only the first entry's first letter is used.
					String[] temp = PinyinHelper
							.toHanyuPinyinStringArray(arr[i], defaultFormat);
					// A null result, for a character above 128 that pinyin4j has no reading for,
					// is skipped, so that character leaves no trace.
					if (temp != null) {
						pybf.append(temp[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pybf.append(arr[i]);
			}
		}
		// trim removes leading and trailing whitespace kept from the input.
		return pybf.toString().replaceAll("", "").trim();
	}
}
