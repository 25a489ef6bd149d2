/*
 * Holds one dish line of a daily refund listing. It is built by either the empty or the all-fields
 * constructor and then read through getters. Equality and hashing look only at menuTypeName, so
 * two lines with different dishes, prices or counts but the same type name are equal, and a hash
 * set keeps one line per type name. No Gson annotations appear, so JSON keys match the field names
 * as written.
 */
package com.norrilio.core.api.entity;

public class BackMenuDailyEntity {

    private String menuName;//	菜品名称	String
    private float amountNum;//	数量	float
    private float menuPrice;//	单价	float
    private String menuUnitName;//  单位名称	String
    private String fromType;//	来源	String	 0 全额退款；1 不同退款
    private String menuTypeName;//  类型名称	String


    public BackMenuDailyEntity() {
        super();
    }

    /**
     * Assigns each argument in order with no checks, so null Strings are kept as null.
     */
    public BackMenuDailyEntity(String menuName, float amountNum, float menuPrice, String menuUnitName, String fromType, String menuTypeName) {
        super();
        this.menuName = menuName;
        this.amountNum = amountNum;
        this.menuPrice = menuPrice;
        this.menuUnitName = menuUnitName;
        this.fromType = fromType;
        this.menuTypeName = menuTypeName;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public float getAmountNum() {
        return amountNum;
    }

    public void setAmountNum(float amountNum) {
        this.amountNum = amountNum;
    }

    public float getMenuPrice() {
        return menuPrice;
    }

    public void setMenuPrice(float menuPrice) {
        this.menuPrice = menuPrice;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getMenuUnitName() {
        return menuUnitName;
    }

    public void setMenuUnitName(String menuUnitName) {
        this.menuUnitName = menuUnitName;
    }

    public String getMenuTypeName() {
        return menuTypeName;
    }

    public void setMenuTypeName(String menuTypeName) {
        this.menuTypeName = menuTypeName;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BackMenuDailyEntity [menuName=");
        builder.append(menuName);
        builder.append(", amountNum=");
        builder.append(amountNum);
        builder.append(", menuPrice=");
        builder.append(menuPrice);
        builder.append(", menuUnitName=");
        builder.append(menuUnitName);
        builder.append(", fromType=");
        builder.append(fromType);
        builder.append(", menuTypeName=");
        builder.append(menuTypeName);
        builder.append("]");
        return builder.toString();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BackMenuDailyEntity)) return false;
        BackMenuDailyEntity entity = (BackMenuDailyEntity) o;
        // Null-safe on this side: when this menuTypeName is null, equality requires the other's to
        // be null as well.
        return menuTypeName != null ? menuTypeName.equals(entity.getMenuTypeName()) : entity.getMenuTypeName() == null;

    }

    @Override
    public int hashCode() {
        // Null maps to 0, which matches equals treating two null type names as equal.
        int result = menuTypeName != null ? menuTypeName.hashCode() : 0;
        // The same hash is added twice, so the result is 32 times it with int wraparound; for a
        // hash of 3 the result is 31*3+3 = 96.
        result = 31 * result + (menuTypeName != null ? menuTypeName.hashCode() : 0);
        return result;
    }
}
