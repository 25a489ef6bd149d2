package com.renravia.entity;

/**
 * 套餐的一个子菜品
 */
public class ComboMenuEntity {

    String menuID;//'套餐主菜品id',
    String amount;//'子菜品数量',
    String subMenuID;//'子菜品id',
    String price;//'价格',
    String menuName;//'子菜品名称',
    String departID;//'子菜品部门',
    String menuUnit;//'子菜品规格',

    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubMenuID() {
        return subMenuID;
    }

    public void setSubMenuID(String subMenuID) {
        this.subMenuID = subMenuID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getDepartID() {
        return departID;
    }

    public void setDepartID(String departID) {
        this.departID = departID;
    }

    public String getMenuUnit() {
        return menuUnit;
    }

    public void setMenuUnit(String menuUnit) {
        this.menuUnit = menuUnit;
    }
}
