/*
 * Holds one custom-dish selection as strings: main dish, sub-dish, spec row, spec surcharge, unit,
 * pick order and base price. Its equals and hashCode treat two rows with the same six identifying
 * fields as one, which governs how these objects behave in hash collections and in contains or
 * remove.
 */
package com.renravia.entity;

public class CustomMenuJsonEntity {

    /**
     * Every field is a String, prices included, so any arithmetic needs a parse by the caller.
     */
    String menuID;//'菜品主ID',
    String subMenuID;//'子菜品id',
    String subMenuName;//'子菜品名称',
    String rowID;//'规格id',
    String amount;//'规格的加价',
    String menuUnit;//'菜品的规格',
    String sorts;//'选菜的顺序',
    String price1;//'菜品的基本价格',

    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    public String getSubMenuID() {
        return subMenuID;
    }

    public void setSubMenuID(String subMenuID) {
        this.subMenuID = subMenuID;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    public String getRowID() {
        return rowID;
    }

    public void setRowID(String rowID) {
        this.rowID = rowID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMenuUnit() {
        return menuUnit;
    }

    public void setMenuUnit(String menuUnit) {
        this.menuUnit = menuUnit;
    }

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    @Override
    public String toString() {
        return "CustomMenuEntity [menuID=" + menuID + ", subMenuID=" + subMenuID + ", subMenuName=" + subMenuName + ", rowID=" + rowID + ", amount=" + amount + ", menuUnit="
                + menuUnit + ", sorts=" + sorts + ", price1=" + price1 + "]";
    }

    /**
     * Two rows are equal when menuID, subMenuID, subMenuName, rowID, amount and menuUnit all
     * match; sorts and price1 are ignored, so the same choice picked in another order or with
     * another base price still counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof CustomMenuJsonEntity) {
            CustomMenuJsonEntity tempEntity = (CustomMenuJsonEntity) o;
            // A null field in the other object throws inside the comparison, and that is swallowed
            // here; a null in this object only makes that field compare false.
            try {
                if (tempEntity.menuID.equals(this.menuID) && tempEntity.subMenuID.equals(this.subMenuID) && tempEntity.subMenuName.equals(this.subMenuName) && tempEntity.rowID.equals(this.rowID) &&
                        tempEntity.amount.equals(this.amount) && tempEntity.menuUnit.equals(this.menuUnit)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {

            }
        }
        // Reached for another type, for null, or after a swallowed exception; Object.equals then
        // compares identity, so an entry still equals itself.
        return super.equals(o);
    }

    /**
     * Built from the same fields that equals compares, so matching entries share a hash.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (menuID == null ? 0 : menuID.hashCode());
        result = 31 * result + (subMenuID == null ? 0 : subMenuID.hashCode());
        result = 31 * result + (subMenuName == null ? 0 : subMenuName.hashCode());
        result = 31 * result + (rowID == null ? 0 : rowID.hashCode());
        result = 31 * result + (amount == null ? 0 : amount.hashCode());
        result = 31 * result + (menuUnit == null ? 0 : menuUnit.hashCode());
        return result;
    }
}
