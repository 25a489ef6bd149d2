/*
 * Holds one menu item's attributes as a flat bean: identifiers, several name variants, four price
 * slots, cost price, discount rate, a long run of flag fields and four fields ending in Array.
 * Every field is a String except res (int) and orderNumber (float). Each field is read and written
 * through plain get/set pairs with no validation or conversion, so parsing prices, flags or the
 * Array strings is left to callers. toString renders most fields for logging, and clone makes a
 * field-by-field copy through Object.clone so a caller can change the copy's fields without
 * touching the original.
 */
package com.norrilio.core.entity;

/**
 * Implementing Cloneable is what lets super.clone() in clone() succeed instead of throwing
 * CloneNotSupportedException.
 */
public class Menu implements Cloneable {
	private String MenuID;
	private String MenuName;
	private String EngMenuName;
	private String DepartID;
	private String MenuTypeID;
	private String ToSpell;
	private String MenuUnit;
	private String BarCode;
	/**
	 * MenuName1, MenuName2 and MenuName3 are separate name slots next to MenuName and EngMenuName;
	 * none of them is filled from another in this class.
	 */
	private String MenuName1;
	private String MenuName2;
	/**
	 * unitArray, setArray, itemArray and customArray are each a single String; nothing here splits
	 * or parses them, so their format is whatever the code that sets them puts in.
	 */
	private String unitArray;
	private String setArray;
	private String itemArray;
	private String customArray;
	/**
	 * res is a primitive int, so a freshly built Menu reports 0 here rather than null, unlike the
	 * String fields.
	 */
	private int res;
	private String MenuName3;
	/**
	 * Prices are kept as Strings, and getMenuPrice1 to getMenuPrice4 return exactly what was set,
	 * possibly null or non-numeric, so any arithmetic needs a null check and parsing at the call
	 * site.
	 */
	private String MenuPrice1;
	private String MenuPrice2;
	private String MenuPrice3;
	private String MenuPrice4;
	private String CostPrice;
	private String DiscRate;
	/**
	 * Flag-like fields from IsDiscount down to isHiden are Strings rather than booleans, and this
	 * class never interprets their values.
	 */
	private String IsDiscount;
	private String IsMenuSets;
	private String ResetAmount;
	private String BySeanson;
	private String NeedToPrint;
	private String AutoSaleOut;
	private String isEstimate;
	private String IsTableOrder;
	private String IsPersonOrder;
	private String IsService;
	private String IsCustomSets;
	private String LowAmount;
	private String HighAmount;
	private String Remark;
	private String IsTimeMenu;
	/**
	 * StartMin and MeasureMin are Strings like the rest, so any minute arithmetic on them needs
	 * parsing by the caller.
	 */
	private String StartMin;
	private String MeasureMin;
	private String saleNum;
	private String isRecommend;
	private String isHotSale;
	private String recommendTime;
	private String isCardPay;
	private String isCyberBarShow;
	private String isHiden;
	private String storeId;
	/**
	 * orderNumber is a float that defaults to 0.0; toString prints it with Java float formatting,
	 * so a value of 3 appears as 3.0.
	 */
	private float orderNumber;
	private String specialRemark;
	private String menuTypeName;

    /**
     * isDeleted and MenuSetID are left out of toString, so log output does not show them even
     * though clone copies them.
     */
    private String isDeleted;

    /**
     * MenuSetID is the only field made public with no accessor, so callers read and write it
     * directly.
     */
    public String MenuSetID;

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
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
	public String getMenuPrice1() {
		return MenuPrice1;
	}
	public void setMenuPrice1(String menuPrice1) {
		MenuPrice1 = menuPrice1;
	}
	public String getMenuPrice2() {
		return MenuPrice2;
	}
	public void setMenuPrice2(String menuPrice2) {
		MenuPrice2 = menuPrice2;
	}
	public String getMenuPrice3() {
		return MenuPrice3;
	}
	public void setMenuPrice3(String menuPrice3) {
		MenuPrice3 = menuPrice3;
	}
	public String getMenuPrice4() {
		return MenuPrice4;
	}
	public void setMenuPrice4(String menuPrice4) {
		MenuPrice4 = menuPrice4;
	}
	
	public String getMenuTypeID() {
		return MenuTypeID;
	}
	public void setMenuTypeID(String menuTypeID) {
		MenuTypeID = menuTypeID;
	}
	public String getToSpell() {
		return ToSpell;
	}
	public void setToSpell(String toSpell) {
		ToSpell = toSpell;
	}
	public String getUnitArray() {
		return unitArray;
	}
	public void setUnitArray(String unitArray) {
		this.unitArray = unitArray;
	}
	public String getSetArray() {
		return setArray;
	}
	public void setSetArray(String setArray) {
		this.setArray = setArray;
	}
	public String getItemArray() {
		return itemArray;
	}
	public void setItemArray(String itemArray) {
		this.itemArray = itemArray;
	}
	public String getCustomArray() {
		return customArray;
	}

	public void setCustomArray(String customArray) {
		this.customArray = customArray;
	}
	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}
	
	public String getIsEstimate() {
		return isEstimate;
	}

	public void setIsEstimate(String isEstimate) {
		this.isEstimate = isEstimate;
	}

	public String getIsCustomSets() {
		return IsCustomSets;
	}
	public void setIsCustomSets(String isCustomSets) {
		IsCustomSets = isCustomSets;
	}

	public String getMenuUnit() {
		return MenuUnit;
	}
	public void setMenuUnit(String menuUnit) {
		MenuUnit = menuUnit;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getAutoSaleOut() {
		return AutoSaleOut;
	}
	public void setAutoSaleOut(String autoSaleOut) {
		AutoSaleOut = autoSaleOut;
	}
	public String getBarCode() {
		return BarCode;
	}
	public void setBarCode(String barCode) {
		BarCode = barCode;
	}
	public String getBySeanson() {
		return BySeanson;
	}
	public void setBySeanson(String bySeanson) {
		BySeanson = bySeanson;
	}
	public String getCostPrice() {
		return CostPrice;
	}
	public void setCostPrice(String costPrice) {
		CostPrice = costPrice;
	}
	public String getDiscRate() {
		return DiscRate;
	}
	public void setDiscRate(String discRate) {
		DiscRate = discRate;
	}
	public String getEngMenuName() {
		return EngMenuName;
	}
	public void setEngMenuName(String engMenuName) {
		EngMenuName = engMenuName;
	}
	public String getHighAmount() {
		return HighAmount;
	}
	public void setHighAmount(String highAmount) {
		HighAmount = highAmount;
	}
	public String getIsCardPay() {
		return isCardPay;
	}
	public void setIsCardPay(String isCardPay) {
		this.isCardPay = isCardPay;
	}
	public String getIsCyberBarShow() {
		return isCyberBarShow;
	}
	public void setIsCyberBarShow(String isCyberBarShow) {
		this.isCyberBarShow = isCyberBarShow;
	}
	public String getIsDiscount() {
		return IsDiscount;
	}
	public void setIsDiscount(String isDiscount) {
		IsDiscount = isDiscount;
	}
	public String getIsHiden() {
		return isHiden;
	}
	public void setIsHiden(String isHiden) {
		this.isHiden = isHiden;
	}
	public String getIsHotSale() {
		return isHotSale;
	}
	public void setIsHotSale(String isHotSale) {
		this.isHotSale = isHotSale;
	}
	public String getIsMenuSets() {
		return IsMenuSets;
	}
	public void setIsMenuSets(String isMenuSets) {
		IsMenuSets = isMenuSets;
	}
	public String getIsPersonOrder() {
		return IsPersonOrder;
	}
	public void setIsPersonOrder(String isPersonOrder) {
		IsPersonOrder = isPersonOrder;
	}
	public String getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public String getIsService() {
		return IsService;
	}
	public void setIsService(String isService) {
		IsService = isService;
	}
	public String getIsTableOrder() {
		return IsTableOrder;
	}
	public void setIsTableOrder(String isTableOrder) {
		IsTableOrder = isTableOrder;
	}
	public String getIsTimeMenu() {
		return IsTimeMenu;
	}
	public void setIsTimeMenu(String isTimeMenu) {
		IsTimeMenu = isTimeMenu;
	}
	
	public String getLowAmount() {
		return LowAmount;
	}
	public void setLowAmount(String lowAmount) {
		LowAmount = lowAmount;
	}
	public String getMeasureMin() {
		return MeasureMin;
	}
	public void setMeasureMin(String measureMin) {
		MeasureMin = measureMin;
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
	public void setMenuName2(String menuName2) {
		MenuName2 = menuName2;
	}
	public String getMenuName3() {
		return MenuName3;
	}
	public void setMenuName3(String menuName3) {
		MenuName3 = menuName3;
	}
	public String getNeedToPrint() {
		return NeedToPrint;
	}
	/**
	 * setNedToPrint assigns the same NeedToPrint field as setNeedToPrint further down, so
	 * getNeedToPrint returns whichever of the two setters ran last.
	 */
	public void setNedToPrint(String nedToPrint) {
		NeedToPrint = nedToPrint;
	}
	public String getRecommendTime() {
		return recommendTime;
	}
	public void setRecommendTime(String recommendTime) {
		this.recommendTime = recommendTime;
	}
	public String getResetAmount() {
		return ResetAmount;
	}
	public void setResetAmount(String resetAmount) {
		ResetAmount = resetAmount;
	}
	public String getSaleNum() {
		return saleNum;
	}
	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}
	public String getStartMin() {
		return StartMin;
	}
	public void setStartMin(String startMin) {
		StartMin = startMin;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	/**
	 * Same effect as setNedToPrint above; both assign NeedToPrint.
	 */
	public void setNeedToPrint(String needToPrint) {
		NeedToPrint = needToPrint;
	}

	public float getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(float orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getSpecialRemark() {
		return specialRemark;
	}

	public void setSpecialRemark(String specialRemark) {
		this.specialRemark = specialRemark;
	}

	public String getMenuTypeName() {
		return menuTypeName;
	}

	public void setMenuTypeName(String menuTypeName) {
		this.menuTypeName = menuTypeName;
	}

	@Override
	public String toString() {
		// Concatenates fields in declaration order; a null String prints as the word null inside
		// quotes, for example MenuName='null'.
		return "Menu{" +
				"MenuID='" + MenuID + '\'' +
				", MenuName='" + MenuName + '\'' +
				", EngMenuName='" + EngMenuName + '\'' +
				", DepartID='" + DepartID + '\'' +
				", MenuTypeID='" + MenuTypeID + '\'' +
				", ToSpell='" + ToSpell + '\'' +
				", MenuUnit='" + MenuUnit + '\'' +
				", BarCode='" + BarCode + '\'' +
				", MenuName1='" + MenuName1 + '\'' +
				", MenuName2='" + MenuName2 + '\'' +
				", unitArray='" + unitArray + '\'' +
				", setArray='" + setArray + '\'' +
				", itemArray='" + itemArray + '\'' +
				", customArray='" + customArray + '\'' +
				", res=" + res +
				", MenuName3='" + MenuName3 + '\'' +
				", MenuPrice1='" + MenuPrice1 + '\'' +
				", MenuPrice2='" + MenuPrice2 + '\'' +
				", MenuPrice3='" + MenuPrice3 + '\'' +
				", MenuPrice4='" + MenuPrice4 + '\'' +
				", CostPrice='" + CostPrice + '\'' +
				", DiscRate='" + DiscRate + '\'' +
				", IsDiscount='" + IsDiscount + '\'' +
				", IsMenuSets='" + IsMenuSets + '\'' +
				", ResetAmount='" + ResetAmount + '\'' +
				", BySeanson='" + BySeanson + '\'' +
				", NeedToPrint='" + NeedToPrint + '\'' +
				", AutoSaleOut='" + AutoSaleOut + '\'' +
				", isEstimate='" + isEstimate + '\'' +
				", IsTableOrder='" + IsTableOrder + '\'' +
				", IsPersonOrder='" + IsPersonOrder + '\'' +
				", IsService='" + IsService + '\'' +
				", IsCustomSets='" + IsCustomSets + '\'' +
				", LowAmount='" + LowAmount + '\'' +
				", HighAmount='" + HighAmount + '\'' +
				", Remark='" + Remark + '\'' +
				", IsTimeMenu='" + IsTimeMenu + '\'' +
				", StartMin='" + StartMin + '\'' +
				", MeasureMin='" + MeasureMin + '\'' +
				", saleNum='" + saleNum + '\'' +
				", isRecommend='" + isRecommend + '\'' +
				", isHotSale='" + isHotSale + '\'' +
				", recommendTime='" + recommendTime + '\'' +
				", isCardPay='" + isCardPay + '\'' +
				", isCyberBarShow='" + isCyberBarShow + '\'' +
				", isHiden='" + isHiden + '\'' +
				", storeId='" + storeId + '\'' +
				", orderNumber=" + orderNumber +
				", specialRemark='" + specialRemark + '\'' +
				", menuTypeName='" + menuTypeName + '\'' +
				"} ";
	}

	@Override
	public Object clone() {
		// Starts as null so that if super.clone() throws, the exception is printed and null is
		// returned instead of a copy.
		Menu menu=null;
		try {
			// Object.clone copies each field value into a new object of the same runtime class;
			// the Strings are immutable, so reassigning a field on the copy leaves the original
			// unchanged.
			menu=(Menu) super.clone();
		}catch (Exception e){
			e.printStackTrace();
		}
		return menu;
	}
}
