/*
 * Finishes the given AtyFunctionsSearchList when run; it keeps no other state.
 */
package com.zentaria.iportal.activity;

class FunctionsSearchFinishRunnable implements Runnable {

	final AtyFunctionsSearchList listActivity;

	FunctionsSearchFinishRunnable(AtyFunctionsSearchList list) {
		this.listActivity = list;
	}

	@Override
	public void run() {
		listActivity.finish();
	}

}
