/*
 * Dialog click handler that ignores which button was pressed and starts a new AtyModifyPassword
 * screen from the current one.
 */
package com.zentaria.iportal.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ModifyPasswordDialogListener implements DialogInterface.OnClickListener {
	
	final AtyModifyPassword activity;
	
	ModifyPasswordDialogListener(AtyModifyPassword activity) {
        this.activity=activity;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent=new Intent();
		intent.setClass(activity, AtyModifyPassword.class);
		activity.startActivity(intent);
	}
	
}
