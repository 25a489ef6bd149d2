/*
 * Runs only the base first-load step for bi_BillPayment; since loadFirstData adds no keys and run
 * sends nothing, its only effect is writing the firstLoad marker.
 */
package com.norrilio.core.data.upload;

public class BillPaymentDataUpload extends AbsDataUpload{
    
    @Override
    public void run() {
        super.run();
	}

	@Override
	protected String[] getTableNames() {
		return new String[] { "bi_BillPayment" };
	}

	@Override
	protected void loadFirstData(String tableName) {
	}

}
