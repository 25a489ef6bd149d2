/*
 * Carries only a booking ID and its status string, selected and compared by BookID through the
 * where clause and isPrimaryKeyEqual.
 */
package com.norrilio.core.api.entity;

public class BookStatusEntity implements IDbObject {
    public String BookID;
    public String Status;

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * The parameter shadows the field, hence this.Status.
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    @Override
    public String toString() {
        return "BookStatus [BookID=" + BookID + ", Status=" + Status + "]";
    }

    @Override
    public String whereClause() {
        return "BookID = ?";
    }

    @Override
    public String[] whereArgs() {
        return new String[]{BookID};
    }

    @Override
    public boolean isPrimaryKeyEqual(Object o) {
        if (o == null || !(o instanceof BookStatusEntity)) {
            return false;
        }
        BookStatusEntity temp = (BookStatusEntity) o;
        try {
            // Compares BookID only. A null BookID on this side throws, and the catch turns that
            // into false, so two null IDs never match.
            if (!BookID.equals(temp.BookID)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
