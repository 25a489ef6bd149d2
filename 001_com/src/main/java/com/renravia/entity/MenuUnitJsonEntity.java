/*
 * Holds one dish spec read from JSON: the dish id, the unit name and three price tiers, all kept
 * as strings. It has only getters, setters and toString and no equals, so two parsed specs compare
 * by identity.
 */
package com.renravia.entity;

/**
 * @function 规格Json解析用到的实体类
 */
public class MenuUnitJsonEntity {

    private String menuID;
    private String menuUnit;
    /**
     * Three separate price columns for the same unit; nothing here picks between them, so callers
     * choose which tier applies.
     */
    private String menuPrice1;
    private String menuPrice2;
    private String menuPrice3;

    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    public String getMenuUnit() {
        return menuUnit;
    }

    public void setMenuUnit(String menuUnit) {
        this.menuUnit = menuUnit;
    }

    public String getMenuPrice1() {
        return menuPrice1;
    }

    public void setMenuPrice1(String menuPrice1) {
        this.menuPrice1 = menuPrice1;
    }

    public String getMenuPrice2() {
        return menuPrice2;
    }

    public void setMenuPrice2(String menuPrice2) {
        this.menuPrice2 = menuPrice2;
    }

    public String getMenuPrice3() {
        return menuPrice3;
    }

    public void setMenuPrice3(String menuPrice3) {
        this.menuPrice3 = menuPrice3;
    }

    @Override
    public String toString() {
        return "MenuUnitJsonEntity [menuID=" + menuID + ", menuUnit=" + menuUnit + ", menuPrice1=" + menuPrice1 + ", menuPrice2=" + menuPrice2 + ", menuPrice3=" + menuPrice3 + "]";
    }

}
