/*
 * Holds one dish line of a booking as four public String fields, Quantity included, with accessors
 * and a where clause keyed on BookMenuId.
 */
package com.norrilio.core.api.entity;

public class BookMenuEntity implements IDbObject {
	public String BookMenuId;
	public String BookID;
	public String MenuID;
	public String Quantity;

	public String getBookMenuId() {
		return BookMenuId;
	}
	public void setBookMenuId(String bookMenuId) {
		BookMenuId = bookMenuId;
	}
	public String getBookID() {
		return BookID;
	}
	public void setBookID(String bookID) {
		BookID = bookID;
	}
	public String getMenuID() {
		return MenuID;
	}
	public void setMenuID(String menuID) {
		MenuID = menuID;
	}
	public String getQuantity() {
		return Quantity;
	}
	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	@Override
	public String whereClause() {
		return "BookMenuId = ?";
	}

	@Override
	public boolean equals(Object o) {
		// Defers to Object.equals, so only the same instance is equal. Two rows with the same
		// BookMenuId need isPrimaryKeyEqual to match.
		return super.equals(o);
	}

	@Override
	public String[] whereArgs() {
		return new String[]{BookMenuId};
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
        if (o == null || !(o instanceof BookMenuEntity)) {
            return false;
        }
        BookMenuEntity temp = (BookMenuEntity)o;
        try {
            // A null BookMenuId here throws inside the try and is caught below, so the method
            // returns false even when both IDs are null.
            if(!BookMenuId.equals(temp.BookMenuId)){
                return false;
            }
        }catch (Exception e){
            return false;
        }

        return true;
	}

	@Override
	public String toString() {
		return "BookMenu ["
			+ "BookMenuId="+BookMenuId
			+ ", BookID="+BookID
			+ ", MenuID="+MenuID
			+ ", Quantity="+Quantity
			+ "]";
	}

}
