/*
 * Holds one points-menu item, made of an ID, name, status, money price, integral price and a
 * validity window, bound to JSON by Gson keys identical to the field names. Status and both prices
 * are int, so a value absent from the JSON stays 0 rather than null, while the three times stay
 * Strings. Row lookup and isPrimaryKeyEqual use menuID only; equals and hashCode are not
 * overridden, so equality is identity.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class PointMenuEntity implements IDbObject {
      @SerializedName("menuID")
      private String menuID;
      @SerializedName("menuName")
      private String menuName;
      /**
       * A JSON value for this or the other int fields that is not a number makes Gson throw
       * JsonSyntaxException instead of leaving the field empty.
       */
      @SerializedName("menuStatus")
      private int menuStatus;
      @SerializedName("menuMoneyPrice")
      private int menuMoneyPrice;
      @SerializedName("validStartTime")
	  private String validStartTime;
      @SerializedName("validEndTime")
	  private String  validEndTime;
      @SerializedName("createTime")
	  private String  createTime;
      @SerializedName("menuIntegralPrice")
     private int menuIntegralPrice;

    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuStatus() {
        return menuStatus;
    }

    public void setMenuStatus(int menuStatus) {
        this.menuStatus = menuStatus;
    }

    public int getMenuMoneyPrice() {
        return menuMoneyPrice;
    }

    public void setMenuMoneyPrice(int menuMoneyPrice) {
        this.menuMoneyPrice = menuMoneyPrice;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMenuIntegralPrice() {
        return menuIntegralPrice;
    }

    public void setMenuIntegralPrice(int menuIntegralPrice) {
        this.menuIntegralPrice = menuIntegralPrice;
    }

    @Override
    public String toString() {
        return "PointMenuEntity [menuID=" + menuID + ", menuName=" + menuName
                + ", menuStatus=" + menuStatus + ", menuMoneyPrice="
                + menuMoneyPrice + ", validStartTime=" + validStartTime
                + ", validEndTime=" + validEndTime + ", createTime="
                + createTime + ", menuIntegralPrice=" + menuIntegralPrice + "]";
    }

    @Override
    public String whereClause() {
        // One placeholder, bound by whereArgs to the menuID value.
        return "MenuID=?";
    }

    @Override
    public String[] whereArgs() {
        return new String[]{menuID};
    }

    @Override
    public boolean isPrimaryKeyEqual(Object o) {
        // The non-short-circuit & evaluates both sides, but instanceof is false for null, so a
        // null argument still reaches the final return false.
        if(o!=null & o instanceof PointMenuEntity) {
            PointMenuEntity entity=(PointMenuEntity)o;
            try {
                // A null menuID on this object throws, is caught and yields false; otherwise the
                // result is exactly whether both IDs are equal strings.
                if(!this.menuID.equals(entity.menuID)) {
                    return false;
                }else {
                    return true;
                }
            }catch (Exception e) {
            }
            
        }
        return false;
    }
}
