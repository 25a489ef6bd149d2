/*
 * Holds one bill item as a flat record of strings, floats and ints, with a getter and setter per
 * field and no logic that ties one field to another. BillItemID alone gives the record its
 * identity. whereClause and whereArgs pair a single placeholder with it, and equals and hashCode
 * compare and hash only that ID, so two items with the same ID but different amounts count as
 * equal. Setters only assign, so totals, flags and prices stay exactly as a caller sets them and
 * nothing is recomputed when one of them changes.
 */
package com.norrilio.core.api.entity;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java serialization with all its fields, since none is
 * transient. The IDbObject methods overridden at the end of the class are whereClause, whereArgs
 * and isPrimaryKeyEqual.
 */
public class BillItemEntity implements Serializable,IDbObject {
    /**
     * The only field that equals, hashCode, whereClause and whereArgs look at. Changing it through
     * setBillItemID while the object is a HashSet element or a HashMap key leaves it filed under
     * its old hash.
     */
    private String BillItemID;
    /**
     * Like every field after BillItemID, it plays no part in equality, hashing or the where
     * clause.
     */
    private String BillID;
    private String MenuID;
    private String MenuName;
    private String MenuUnitID;
    private String MenuUnitName;
    private String MenuTypeID;
    private String MenuTypeName;
    private String DepartID;
    private String DepartName;
    private String DepartTypeID;
    private String DepartTypeName;
    /**
     * Quantities are floats, so fractional amounts such as 0.5 are accepted. The setters do no
     * range check, so negative values are stored too.
     */
    private float AmountOrder;
    private float AmountOnTable;
    private float AmountCancel;
    /**
     * MenuPrice and MenuPrice2 are independent values; nothing here links one to the other or to
     * the amounts.
     */
    private float MenuPrice;
    private float MenuPrice2;
    /**
     * The Sum fields are stored, not derived. Changing AmountOrder or MenuPrice leaves
     * SumOfConsume and the other sums untouched, so a caller that edits one value must set the
     * matching sums itself.
     */
    private float SumOfConsume;
    private float SumForDiscount;
    private float SumOfService;
    private float SumOfCookWay;
    private String CookWayID;
    private String CookWay;
    /**
     * Kept apart from SumOfCookWay; no code here multiplies it by an amount.
     */
    private float CookWayPrice;
    private String MenuPart;
    private String Request;
    private String TasteType;
    private String CreatePersonID;
    private String CreatePerson;
    /**
     * CreateTime, PrintTime and OnTableTime are plain strings, with no parsing or format check in
     * this class.
     */
    private String CreateTime;
    /**
     * State and flag fields are ints stored exactly as set; no setter limits them to particular
     * values.
     */
    private int ServingState;
    private int IsSentMenu;
    private int IsSent;
    private String Remark;
    private int IsSpecialPrice;
    private int IsDiscount;
    private float DiscountRate;
    private int IsPrinted;
    /**
     * Starts with a lower-case letter, unlike the other fields, and toString prints it under that
     * exact name.
     */
    private int hasPrintedTotal;
    private String PrintTime;
    private int IsOnTable;
    private String OnTableTime;
    private String MenuSetID;
    private String MenuSetName;
    private String MenuSetPrefix;
    private String MenuSetItemID;
    /**
     * CostPrice, TaxRate and SumOfTax are independent as well: SumOfTax is not computed from
     * TaxRate or any price here.
     */
    private float CostPrice;
    private float TaxRate;
    private float SumOfTax;
    private int IsService;
    /**
     * MeasureMin, StartMin and IsTimeMenu are public, so code can read or write them directly.
     * Their accessors only assign and return, so both routes leave the object in the same state.
     */
    public float MeasureMin;
    public float StartMin;
    public int IsTimeMenu; /***是否时价菜***/

    public float getMeasureMin() {
        return MeasureMin;
    }

    public void setMeasureMin(float measureMin) {
        MeasureMin = measureMin;
    }

    public float getStartMin() {
        return StartMin;
    }
    public int getHasPrintedTotal() {
        return hasPrintedTotal;
    }

    public void setHasPrintedTotal(int hasPrintedTotal) {
        this.hasPrintedTotal = hasPrintedTotal;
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

    public int getIsService() {
        return IsService;
    }
    public void setIsService(int isService) {
        IsService = isService;
    }

    public String getBillItemID() {
        return BillItemID;
    }
    /**
     * Rebinds the record's identity, since equals, hashCode and whereArgs all follow this value. A
     * null ID makes whereArgs return an array holding a single null element.
     */
    public void setBillItemID(String billItemID) {
        BillItemID = billItemID;
    }
    public String getBillID() {
        return BillID;
    }
    public void setBillID(String billID) {
        BillID = billID;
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
    public String getMenuUnitID() {
        return MenuUnitID;
    }
    public void setMenuUnitID(String menuUnitID) {
        MenuUnitID = menuUnitID;
    }
    public String getMenuUnitName() {
        return MenuUnitName;
    }
    public void setMenuUnitName(String menuUnitName) {
        MenuUnitName = menuUnitName;
    }
    public String getMenuTypeID() {
        return MenuTypeID;
    }
    public void setMenuTypeID(String menuTypeID) {
        MenuTypeID = menuTypeID;
    }
    public String getMenuTypeName() {
        return MenuTypeName;
    }
    public void setMenuTypeName(String menuTypeName) {
        MenuTypeName = menuTypeName;
    }
    public String getDepartID() {
        return DepartID;
    }
    public void setDepartID(String departID) {
        DepartID = departID;
    }
    public String getDepartName() {
        return DepartName;
    }
    public void setDepartName(String departName) {
        DepartName = departName;
    }
    public String getDepartTypeID() {
        return DepartTypeID;
    }
    public void setDepartTypeID(String departTypeID) {
        DepartTypeID = departTypeID;
    }
    public String getDepartTypeName() {
        return DepartTypeName;
    }
    public void setDepartTypeName(String departTypeName) {
        DepartTypeName = departTypeName;
    }
    public float getAmountOrder() {
        return AmountOrder;
    }
    /**
     * Only assigns the value; the sums and AmountOnTable keep whatever they held before.
     */
    public void setAmountOrder(float amountOrder) {
        AmountOrder = amountOrder;
    }
    public float getAmountOnTable() {
        return AmountOnTable;
    }
    public void setAmountOnTable(float amountOnTable) {
        AmountOnTable = amountOnTable;
    }
    public float getAmountCancel() {
        return AmountCancel;
    }
    public void setAmountCancel(float amountCancel) {
        AmountCancel = amountCancel;
    }
    public float getMenuPrice() {
        return MenuPrice;
    }
    /**
     * Only assigns; SumOfConsume is not recomputed from the new price.
     */
    public void setMenuPrice(float menuPrice) {
        MenuPrice = menuPrice;
    }
    public float getMenuPrice2() {
        return MenuPrice2;
    }
    public void setMenuPrice2(float menuPrice2) {
        MenuPrice2 = menuPrice2;
    }
    public float getSumOfConsume() {
        return SumOfConsume;
    }
    public void setSumOfConsume(float sumOfConsume) {
        SumOfConsume = sumOfConsume;
    }
    public float getSumForDiscount() {
        return SumForDiscount;
    }
    public void setSumForDiscount(float sumForDiscount) {
        SumForDiscount = sumForDiscount;
    }
    public float getSumOfService() {
        return SumOfService;
    }
    public void setSumOfService(float sumOfService) {
        SumOfService = sumOfService;
    }
    public float getSumOfCookWay() {
        return SumOfCookWay;
    }
    public void setSumOfCookWay(float sumOfCookWay) {
        SumOfCookWay = sumOfCookWay;
    }
    public String getCookWayID() {
        return CookWayID;
    }
    public void setCookWayID(String cookWayID) {
        CookWayID = cookWayID;
    }
    public String getCookWay() {
        return CookWay;
    }
    public void setCookWay(String cookWay) {
        CookWay = cookWay;
    }
    public float getCookWayPrice() {
        return CookWayPrice;
    }
    public void setCookWayPrice(float cookWayPrice) {
        CookWayPrice = cookWayPrice;
    }
    public String getMenuPart() {
        return MenuPart;
    }
    public void setMenuPart(String menuPart) {
        MenuPart = menuPart;
    }
    public String getRequest() {
        return Request;
    }
    public void setRequest(String request) {
        Request = request;
    }
    public String getTasteType() {
        return TasteType;
    }
    public void setTasteType(String tasteType) {
        TasteType = tasteType;
    }
    public String getCreatePersonID() {
        return CreatePersonID;
    }
    public void setCreatePersonID(String createPersonID) {
        CreatePersonID = createPersonID;
    }
    public String getCreatePerson() {
        return CreatePerson;
    }
    public void setCreatePerson(String createPerson) {
        CreatePerson = createPerson;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    public int getServingState() {
        return ServingState;
    }
    public void setServingState(int servingState) {
        ServingState = servingState;
    }
    public int getIsSentMenu() {
        return IsSentMenu;
    }
    public void setIsSentMenu(int isSentMenu) {
        IsSentMenu = isSentMenu;
    }
    public int getIsSent() {
        return IsSent;
    }
    public void setIsSent(int isSent) {
        IsSent = isSent;
    }
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
    public int getIsSpecialPrice() {
        return IsSpecialPrice;
    }
    public void setIsSpecialPrice(int isSpecialPrice) {
        IsSpecialPrice = isSpecialPrice;
    }
    public int getIsDiscount() {
        return IsDiscount;
    }
    public void setIsDiscount(int isDiscount) {
        IsDiscount = isDiscount;
    }
    public float getDiscountRate() {
        return DiscountRate;
    }
    /**
     * Stored as given; nothing here checks its range or applies it to any sum.
     */
    public void setDiscountRate(float discountRate) {
        DiscountRate = discountRate;
    }
    public int getIsPrinted() {
        return IsPrinted;
    }
    public void setIsPrinted(int isPrinted) {
        IsPrinted = isPrinted;
    }
    public String getPrintTime() {
        return PrintTime;
    }
    public void setPrintTime(String printTime) {
        PrintTime = printTime;
    }
    public int getIsOnTable() {
        return IsOnTable;
    }
    public void setIsOnTable(int isOnTable) {
        IsOnTable = isOnTable;
    }
    public String getOnTableTime() {
        return OnTableTime;
    }
    public void setOnTableTime(String onTableTime) {
        OnTableTime = onTableTime;
    }
    public String getMenuSetID() {
        return MenuSetID;
    }
    public void setMenuSetID(String menuSetID) {
        MenuSetID = menuSetID;
    }
    public String getMenuSetName() {
        return MenuSetName;
    }
    public void setMenuSetName(String menuSetName) {
        MenuSetName = menuSetName;
    }
    public String getMenuSetPrefix() {
        return MenuSetPrefix;
    }
    public void setMenuSetPrefix(String menuSetPrefix) {
        MenuSetPrefix = menuSetPrefix;
    }
    public String getMenuSetItemID() {
        return MenuSetItemID;
    }
    public void setMenuSetItemID(String menuSetItemID) {
        MenuSetItemID = menuSetItemID;
    }
    public float getCostPrice() {
        return CostPrice;
    }
    public void setCostPrice(float costPrice) {
        CostPrice = costPrice;
    }
    public float getTaxRate() {
        return TaxRate;
    }
    public void setTaxRate(float taxRate) {
        TaxRate = taxRate;
    }
    public float getSumOfTax() {
        return SumOfTax;
    }
    public void setSumOfTax(float sumOfTax) {
        SumOfTax = sumOfTax;
    }

    @Override
    public String toString() {
        // Lists every field as name=value, the public ones included. Null strings print as null,
        // and floats print in Float.toString form, for example 12.5.
        return "BillItemEntity ["
                + "BillItemID=" + BillItemID
                + ", BillID=" + BillID
                + ", MenuID=" + MenuID
                + ", MenuName=" + MenuName
                + ", MenuUnitID=" + MenuUnitID
                + ", MenuUnitName=" + MenuUnitName
                + ", MenuTypeID=" + MenuTypeID
                + ", MenuTypeName=" + MenuTypeName
                + ", DepartID=" + DepartID
                + ", DepartName=" + DepartName
                + ", DepartTypeID=" + DepartTypeID
                + ", DepartTypeName=" + DepartTypeName
                + ", AmountOrder=" + AmountOrder
                + ", AmountOnTable=" + AmountOnTable
                + ", AmountCancel=" + AmountCancel
                + ", MenuPrice=" + MenuPrice
                + ", MenuPrice2=" + MenuPrice2
                + ", SumOfConsume=" + SumOfConsume
                + ", SumForDiscount=" + SumForDiscount
                + ", SumOfService=" + SumOfService
                + ", SumOfCookWay=" + SumOfCookWay
                + ", CookWayID=" + CookWayID
                + ", CookWay=" + CookWay
                + ", CookWayPrice=" + CookWayPrice
                + ", MenuPart=" + MenuPart
                + ", Request=" + Request
                + ", TasteType=" + TasteType
                + ", CreatePersonID=" + CreatePersonID
                + ", CreatePerson=" + CreatePerson
                + ", CreateTime=" + CreateTime
                + ", ServingState=" + ServingState
                + ", IsSentMenu=" + IsSentMenu
                + ", IsSent=" + IsSent
                + ", Remark=" + Remark
                + ", IsSpecialPrice=" + IsSpecialPrice
                + ", IsDiscount=" + IsDiscount
                + ", DiscountRate=" + DiscountRate
                + ", IsPrinted=" + IsPrinted
                + ", hasPrintedTotal=" + hasPrintedTotal
                + ", PrintTime=" + PrintTime
                + ", IsOnTable=" + IsOnTable
                + ", OnTableTime=" + OnTableTime
                + ", MenuSetID=" + MenuSetID
                + ", MenuSetName=" + MenuSetName
                + ", MenuSetPrefix=" + MenuSetPrefix
                + ", MenuSetItemID=" + MenuSetItemID
                + ", CostPrice=" + CostPrice
                + ", TaxRate=" + TaxRate
                + ", SumOfTax=" + SumOfTax
                + ", IsService=" + IsService
                + ", MeasureMin=" + MeasureMin
                + ", StartMin=" + StartMin
                + ", IsTimeMenu=" +IsTimeMenu
                + "]";
    }

    /**
     * Pairs with whereArgs as one placeholder and one argument, so the two must change together if
     * more key columns are added.
     */
    @Override
    public String whereClause() {
        return "BillItemID = ?";
    }

    @Override
    public String[] whereArgs() {
        // Builds a new one-element array on each call, holding BillItemID, or null when the ID is
        // unset.
        return new String[]{BillItemID};
    }

    /**
     * Returns false for any argument, even this same object or one with an equal BillItemID, so
     * key comparisons through this method never match. equals gives the ID comparison instead.
     */
    @Override
    public boolean isPrimaryKeyEqual(Object o) {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and unrelated types but accepts subclasses.
        if (!(o instanceof BillItemEntity)) return false;

        BillItemEntity mBillItemEntity = (BillItemEntity) o;

        // Compares only BillItemID and is null-safe. Two items with null IDs are equal, and two
        // items with ID "A" are equal whatever their amounts or names.
        return BillItemID != null ? BillItemID.equals(mBillItemEntity.getBillItemID()) : mBillItemEntity.getBillItemID() == null;

    }

    @Override
    public int hashCode() {
        // Depends only on BillItemID, which keeps it consistent with equals; a null ID hashes to
        // 0.
        int result = BillItemID != null ? BillItemID.hashCode() : 0;
        // Folds the same ID hash in a second time, giving 31*h + h = 32*h. An ID whose hashCode is
        // 5 yields 160, and large hashes wrap around in int arithmetic.
        result = 31 * result + (BillItemID != null ? BillItemID.hashCode() : 0);
        return result;
    }
}
