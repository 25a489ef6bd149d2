/*
 * Assembles the uploaders for a full upload pass. Bills, shifts and payments are always included;
 * non-Windows builds add book status and log uploads, and Windows builds add back counts. A
 * separate method returns a standalone shift uploader.
 */
package com.norrilio.core.data.upload;

import com.norrilio.core.api.BaseConst;

import java.util.ArrayList;
import java.util.List;

public class DataUploadBuilder {

	public List<IDataUpload> buildAll() {
        List<IDataUpload> list = new ArrayList<IDataUpload>();
        // The list order is the order in which callers get the uploaders, with bills first.
        list.add(new BillDataUpload());
        list.add(new ShiftDataUpload());
        list.add(new PaymentDataUpload());
        if (! BaseConst.mUseWindows) {
            list.add(new BookStatusUpload());
            list.add(new LogManagerUpload());
        } else {
            list.add(new BackCountUpload());
        }
        return list;
    }

    public IDataUpload buildShiftDataUpload() {
        IDataUpload iDataUpload = new ShiftDataUpload();
        return iDataUpload;
    }
}
