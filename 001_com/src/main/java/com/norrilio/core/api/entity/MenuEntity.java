/*
 * Models one single-item menu record. Gson's @SerializedName maps each persisted field to a JSON
 * key, and the IDbObject methods at the end identify the record in the database by MenuID.
 * Persisted fields are public and also have getters and setters. Six fields marked
 * @DbFieldTransient hold search input and nested item, custom-menu, combo and unit lists. equals
 * compares a fixed subset of fields and falls back to identity when a null gets in the way.
 * hashCode, whereClause/whereArgs and isPrimaryKeyEqual all rely on MenuID alone.
 */
package com.norrilio.core.api.entity;

import com.renravia.entity.ComboMenuEntity;
import com.renravia.entity.CustomMenuJsonEntity;
import com.renravia.entity.MenuUnitJsonEntity;
import com.google.gson.annotations.SerializedName;
import com.norrilio.core.db.DbFieldTransient;

import java.util.List;

/**
 * 单品菜单实体类
 */
public class MenuEntity implements IDbObject {

	/**
	 * Each persisted field names its JSON key explicitly, and the key matches the Java name letter
	 * for letter. Renaming a field therefore leaves the JSON key unchanged unless the annotation
	 * is edited too.
	 */
	@SerializedName("MenuID")
	public String MenuID; // 菜单主键

	@SerializedName("MenuName")
	public String MenuName; // 单品菜单名

	@SerializedName("ToSpell")
	public String ToSpell; // 单品菜单拼音

	@SerializedName("MenuTypeID")
	public String MenuTypeID; // 单品菜单分类ID

	@SerializedName("MenuUnit")
	public String MenuUnit;

	@SerializedName("BarCode")
	public String BarCode; // 单品条形码

	/**
	 * There are four price tiers, stored as floats. equals compares them with ==, so even a tiny
	 * difference from rounding makes two entries unequal.
	 */
	@SerializedName("MenuPrice1")
	public float MenuPrice1; // 单品菜价格1

	@SerializedName("MenuPrice2")
	public float MenuPrice2; // 单品菜价格2

	@SerializedName("MenuPrice3")
	public float MenuPrice3; // 单品菜价格3

	@SerializedName("MenuPrice4")
	public float MenuPrice4; // 单品菜价格4

	@SerializedName("CostPrice")
	public float CostPrice;

	@SerializedName("DiscRate")
	public float DiscRate; // 单品折扣率

	/**
	 * Flags here are ints. IsTableOrder, IsPersonOrder, IsCustomSets and the recommend, hot-sale
	 * and online flags further down are Strings, so each flag must be tested with the type it
	 * actually has.
	 */
	@SerializedName("IsDiscount")
	public int IsDiscount; // 是否有会员折扣

	@SerializedName("IsMenuSets")
	public int IsMenuSets; // 是否是套餐

	@SerializedName("ResetAmount")
	public int ResetAmount;

	@SerializedName("BySeanson")
	public int BySeanson;

	@SerializedName("NeedToPrint")
	public int NeedToPrint;

	@SerializedName("AutoSaleOut")
	public int AutoSaleOut;

	/**
	 * The JSON key keeps the lowercase m, and the accessors for this field are named
	 * getMIsNull/setMIsNull.
	 */
	@SerializedName("mIsNull")
	public int mIsNull;

	@SerializedName("IsTableOrder")
	public String IsTableOrder;

	@SerializedName("IsPersonOrder")
	public String IsPersonOrder;

	@SerializedName("IsService")
	public int IsService;

	@SerializedName("MenuName1")
	public String MenuName1;

	@SerializedName("MenuName2")
	public String MenuName2;

	@SerializedName("MenuName3")
	public String MenuName3;

	@SerializedName("LowAmount")
	public float LowAmount;

	@SerializedName("HighAmount")
	public float HighAmount;

	@SerializedName("Remark")
	public String Remark;

	@SerializedName("DepartID")
	public String DepartID;

	@SerializedName("MeasureMin")
	public float MeasureMin;

	@SerializedName("StartMin")
	public float StartMin;

	@SerializedName("IsTimeMenu")
	public int IsTimeMenu;

	/**
	 * This JSON key starts with a lowercase i, unlike most keys here. Incoming JSON must use
	 * exactly this spelling to fill the field.
	 */
	@SerializedName("isCardPay")
	public int isCardPay;

	/**
	 * RemainCount is a String, so callers must convert it before doing any arithmetic.
	 */
	@SerializedName("RemainCount")
	public String RemainCount; // 余量

	@SerializedName("IsCustomSets")
	public String IsCustomSets;

	@SerializedName("isRecommend")
	public String isRecommend; // 推荐

	@SerializedName("isHotSale")
	public String isHotSale; // 热卖

	@SerializedName("isCyberBarShow")
	public String isCyberBarShow; // 网上点单显示

	@SerializedName("recommendTime")
	public String recommendTime; // 推荐时间

	/**
	 * isDeleted is not compared in equals. A deleted copy and a live copy whose other compared
	 * fields match are therefore equal.
	 */
	@SerializedName("isDeleted")
	public int isDeleted; // 删除标志

	/**
	 * The search fields start as empty strings rather than null. String calls on them need no null
	 * check unless something later assigns null.
	 */
	@DbFieldTransient
	public String searchWord = "";

	@DbFieldTransient
	public String searchNumber = ""; // 输入数量

	/**
	 * items has no getter or setter, so it is read and written only through the public field.
	 */
	@DbFieldTransient
	public List<STMenuItemEntity> items;

	@DbFieldTransient
	public List<CustomMenuJsonEntity> CustomMenuList;

	@DbFieldTransient
	public List<ComboMenuEntity> comboMenuList;

	@DbFieldTransient
	public List<MenuUnitJsonEntity> MenuUnitPlus;

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getIsHotSale() {
		return isHotSale;
	}

	public void setIsHotSale(String isHotSale) {
		this.isHotSale = isHotSale;
	}

	public String getIsCyberBarShow() {
		return isCyberBarShow;
	}

	public void setIsCyberBarShow(String isCyberBarShow) {
		this.isCyberBarShow = isCyberBarShow;
	}

	public float getMeasureMin() {
		return MeasureMin;
	}

	public void setMeasureMin(float measureMin) {
		MeasureMin = measureMin;
	}

	public float getStartMin() {
		return StartMin;
	}

	public void setStartMin(float startMin) {
		StartMin = startMin;
	}

	public int getIsTimeMenu() {
		return IsTimeMenu;
	}

	public void setIsTimeMenu(int isTimeMenu) {
		IsTimeMenu = isTimeMenu;
	}

	public String getDepartID() {
		return DepartID;
	}

	public void setDepartID(String departID) {
		DepartID = departID;
	}

	public String getMenuID() {
		return MenuID;
	}

	public void setMenuID(String menuID) {
		MenuID = menuID;
	}

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public String getToSpell() {
		return ToSpell;
	}

	public void setToSpell(String toSpell) {
		ToSpell = toSpell;
	}

	public String getMenuTypeID() {
		return MenuTypeID;
	}

	public void setMenuTypeID(String menuTypeID) {
		MenuTypeID = menuTypeID;
	}

	public String getMenuUnit() {
		return MenuUnit;
	}

	public void setMenuUnit(String menuUnit) {
		MenuUnit = menuUnit;
	}

	public String getBarCode() {
		return BarCode;
	}

	public void setBarCode(String barCode) {
		BarCode = barCode;
	}

	public float getMenuPrice1() {
		return MenuPrice1;
	}

	public void setMenuPrice1(float menuPrice1) {
		MenuPrice1 = menuPrice1;
	}

	public float getMenuPrice2() {
		return MenuPrice2;
	}

	public void setMenuPrice2(float menuPrice2) {
		MenuPrice2 = menuPrice2;
	}

	public float getMenuPrice3() {
		return MenuPrice3;
	}

	public void setMenuPrice3(float menuPrice3) {
		MenuPrice3 = menuPrice3;
	}

	public float getMenuPrice4() {
		return MenuPrice4;
	}

	public void setMenuPrice4(float menuPrice4) {
		MenuPrice4 = menuPrice4;
	}

	public float getCostPrice() {
		return CostPrice;
	}

	public void setCostPrice(float costPrice) {
		CostPrice = costPrice;
	}

	public float getDiscRate() {
		return DiscRate;
	}

	public void setDiscRate(float discRate) {
		DiscRate = discRate;
	}

	public int getIsDiscount() {
		return IsDiscount;
	}

	public void setIsDiscount(int isDiscount) {
		IsDiscount = isDiscount;
	}

	public int getIsMenuSets() {
		return IsMenuSets;
	}

	public void setIsMenuSets(int isMenuSets) {
		IsMenuSets = isMenuSets;
	}

	public int getResetAmount() {
		return ResetAmount;
	}

	public void setResetAmount(int resetAmount) {
		ResetAmount = resetAmount;
	}

	public int getBySeanson() {
		return BySeanson;
	}

	public void setBySeanson(int bySeanson) {
		BySeanson = bySeanson;
	}

	public int getNeedToPrint() {
		return NeedToPrint;
	}

	public void setNeedToPrint(int needToPrint) {
		NeedToPrint = needToPrint;
	}

	public int getAutoSaleOut() {
		return AutoSaleOut;
	}

	public void setAutoSaleOut(int autoSaleOut) {
		AutoSaleOut = autoSaleOut;
	}

	public int getMIsNull() {
		return mIsNull;
	}

	public void setMIsNull(int mIsNull) {
		this.mIsNull = mIsNull;
	}

	public String getIsTableOrder() {
		return IsTableOrder;
	}

	public void setIsTableOrder(String isTableOrder) {
		IsTableOrder = isTableOrder;
	}

	public String getIsPersonOrder() {
		return IsPersonOrder;
	}

	public void setIsPersonOrder(String isPersonOrder) {
		IsPersonOrder = isPersonOrder;
	}

	public int getIsService() {
		return IsService;
	}

	public void setIsService(int isService) {
		IsService = isService;
	}

	public String getMenuName1() {
		return MenuName1;
	}

	public void setMenuName1(String menuName1) {
		MenuName1 = menuName1;
	}

	public String getMenuName2() {
		return MenuName2;
	}

	public int getIsCardPay() {
		return isCardPay;
	}

	public void setIsCardPay(int isCardPay) {
		this.isCardPay = isCardPay;
	}

	public void setMenuName2(String menuName2) {
		MenuName2 = menuName2;
	}

	public String getMenuName3() {
		return MenuName3;
	}

	public void setMenuName3(String menuName3) {
		MenuName3 = menuName3;
	}

	public float getLowAmount() {
		return LowAmount;
	}

	public void setLowAmount(float lowAmount) {
		LowAmount = lowAmount;
	}

	public float getHighAmount() {
		return HighAmount;
	}

	public void setHighAmount(float highAmount) {
		HighAmount = highAmount;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getRemainCount() {
		return RemainCount;
	}

	public void setRemainCount(String remainCount) {
		this.RemainCount = remainCount;
	}

	public String getIsCustomSets() {
		return IsCustomSets;
	}

	public void setIsCustomSets(String IsCustomSets) {
		this.IsCustomSets = IsCustomSets;
	}

	/**
	 * These accessors use a lowercase r after get/set, unlike the other accessors in this class.
	 */
	public String getrecommendTime() {
		return recommendTime;
	}

	public void setrecommendTime(String recommendTime) {
		this.recommendTime = recommendTime;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * The getter returns the stored list itself, not a copy. Changes the caller makes to the list
	 * show up in this entity.
	 */
	public List<CustomMenuJsonEntity> getCustomMenuList() {
		return CustomMenuList;
	}

	public void setCustomMenuList(List<CustomMenuJsonEntity> customMenuList) {
		CustomMenuList = customMenuList;
	}

	public List<ComboMenuEntity> getComboMenuList() {
		return comboMenuList;
	}

	public void setComboMenuList(List<ComboMenuEntity> comboMenuList) {
		this.comboMenuList = comboMenuList;
	}

	public List<MenuUnitJsonEntity> getMenuUnitPlus() {
		return MenuUnitPlus;
	}

	public void setMenuUnitPlus(List<MenuUnitJsonEntity> menuUnitPlus) {
		MenuUnitPlus = menuUnitPlus;
	}

	@Override
	public String toString() {
		return "MenuEntity [MenuID=" + MenuID + ", MenuName=" + MenuName
				+ ", ToSpell=" + ToSpell + ", MenuTypeID=" + MenuTypeID
				+ ", MenuUnit=" + MenuUnit + ", BarCode=" + BarCode
				+ ", MenuPrice1=" + MenuPrice1 + ", MenuPrice2=" + MenuPrice2
				+ ", MenuPrice3=" + MenuPrice3 + ", MenuPrice4=" + MenuPrice4
				+ ", CostPrice=" + CostPrice + ", DiscRate=" + DiscRate
				+ ", IsDiscount=" + IsDiscount + ", IsMenuSets=" + IsMenuSets
				+ ", ResetAmount=" + ResetAmount + ", BySeanson=" + BySeanson
				+ ", NeedToPrint=" + NeedToPrint + ", AutoSaleOut="
				+ AutoSaleOut + ", mIsNull=" + mIsNull + ", IsTableOrder="
				+ IsTableOrder + ", IsPersonOrder=" + IsPersonOrder
				+ ", IsService=" + IsService + ", MenuName1=" + MenuName1
				+ ", MenuName2=" + MenuName2 + ", MenuName3=" + MenuName3
				+ ", LowAmount=" + LowAmount + ", HighAmount=" + HighAmount
				+ ", Remark=" + Remark + ", DepartID=" + DepartID
				+ ", MeasureMin=" + MeasureMin + ", StartMin=" + StartMin
				+ ", IsTimeMenu=" + IsTimeMenu + ", isCardPay=" + isCardPay
				+ ", RemainCount=" + RemainCount + ", IsCustomSets="
				+ IsCustomSets + ", isRecommend=" + isRecommend
				+ ", isHotSale=" + isHotSale + ", isCyberBarShow="
				+ isCyberBarShow + ", recommendTime=" + recommendTime
				+ ", isDeleted=" + isDeleted + ", searchWord=" + searchWord
				+ ", searchNumber=" + searchNumber + ", items=" + items
				+ ", CustomMenuList=" + CustomMenuList + ", comboMenuList="
				+ comboMenuList + ", MenuUnitPlus=" + MenuUnitPlus + "]";
	}

	/**
	 * Equality covers IDs, names, unit, prices, department, most flags and the amount limits. It
	 * ignores ToSpell, BarCode, mIsNull, MenuName1 to MenuName3, Remark, RemainCount,
	 * IsCustomSets, isRecommend, isHotSale, isDeleted and all transient fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof MenuEntity) {
			MenuEntity temp = (MenuEntity) o;
			try {
				// Only isCyberBarShow and recommendTime are compared null-safely. Other Strings
				// use this.X.equals, so a null on this side throws and is caught, while a null
				// only on the other side just gives false. Floats use ==, so 0.0f equals -0.0f. A
				// NaN price never equals itself, though, so such an entry matches only itself
				// through the fallback below.
				if (this.MenuID.equals(temp.MenuID)
						&& this.MenuName.equals(temp.MenuName)
						&& this.MenuTypeID.equals(temp.MenuTypeID)
						&& this.MenuUnit.equals(temp.MenuUnit)
						&& this.MenuPrice1 == temp.MenuPrice1
						&& this.MenuPrice2 == temp.MenuPrice2
						&& this.MenuPrice3 == temp.MenuPrice3
						&& this.MenuPrice4 == temp.MenuPrice4
						&& this.DepartID.equals(temp.DepartID)
						&& (this.isCyberBarShow == null ? temp.isCyberBarShow == null
								: this.isCyberBarShow.equals(temp.isCyberBarShow))
						&& this.CostPrice == temp.CostPrice
						&& this.DiscRate == temp.DiscRate
						&& (this.recommendTime == null ? temp.recommendTime == null
								: this.recommendTime.equals(temp.recommendTime))
						&& this.IsDiscount == temp.IsDiscount
						&& this.IsMenuSets == temp.IsMenuSets
						&& this.ResetAmount == temp.ResetAmount
						&& this.BySeanson == temp.BySeanson
						&& this.NeedToPrint == temp.NeedToPrint
						&& this.AutoSaleOut == temp.AutoSaleOut
						&& this.isCardPay == temp.isCardPay
						&& this.IsTableOrder.equals(temp.IsTableOrder)
						&& this.IsPersonOrder.equals(temp.IsPersonOrder)
						&& this.IsService == temp.IsService
						&& this.LowAmount == temp.LowAmount
						&& this.MeasureMin == temp.MeasureMin
						&& this.StartMin == temp.StartMin
						&& this.IsTimeMenu == temp.IsTimeMenu
						&& this.HighAmount == temp.HighAmount) {
					return true;
				}
			} catch (Exception e) {
				// a null field falls back to identity comparison below
			}
		}
		// This line is reached when a compared field differs or a null threw. Object.equals then
		// returns true only for the very same instance.
		return super.equals(o);
	}

	/**
	 * Built from MenuID only, which every equal pair shares.
	 */
	@Override
	public int hashCode() {
		// Changing MenuID while the object is a HashSet element or a HashMap key moves it to
		// another bucket, and later lookups miss it. A null MenuID hashes to 0.
		return MenuID == null ? 0 : MenuID.hashCode();
	}

	/**
	 * The single ? placeholder here is bound to the one value from whereArgs, which is MenuID. The
	 * two methods must be changed together.
	 */
	@Override
	public String whereClause() {
		return "MenuID = ?";
	}

	@Override
	public String[] whereArgs() {
		// A null MenuID is passed on as a null argument; this method does no check.
		return new String[] { this.MenuID };
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		// Compares keys only, and unlike equals it has no identity fallback. A null MenuID on this
		// side, a null argument or another type all give false, even when o is this object.
		if (o != null && o instanceof MenuEntity) {
			MenuEntity temp = (MenuEntity) o;
			try {
				return this.MenuID.equals(temp.MenuID);
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	
	

}
