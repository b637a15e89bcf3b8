package com.zentaria.iportal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.nostra13.universalimageloader.utils.L;
import com.zentaria.iportal.app.AppEventListener;
import com.zentaria.iportal.manager.NetworkUtil;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.service.IportalService;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Receives connectivity, shutdown and news-request broadcasts and passes connectivity and news
 * events to every registered AppEventListener, in registration order.
 */
public class IportalBroadcastReceiver extends BroadcastReceiver {
    public static ArrayList<AppEventListener> listeners = new ArrayList<AppEventListener>();
    
    @Override
    public void onReceive(final Context context, Intent intent) {
    	//get connect state
    	if(TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)){
    		// The state is stored in the preferences before any listener runs, so listeners
    		// reading it already see the new value.
    		final boolean isConnected = NetworkUtil.isNetworkAvailable(context);
    		SysPreferences.setNetworkState(context, isConnected);
    		if(listeners.size() > 0){
    			Iterator<AppEventListener> iterator = listeners.iterator();
    			while (iterator.hasNext()){
    				iterator.next().onNetworkChanged(intent, isConnected);
    		}
    	  }
    	}
    	else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
    		L.i("System shutdown, stopping service.");
    	}
    	else if (intent.getAction().equals(IportalService.ACTION_REQUEST_NEWS) && listeners.size() > 0)
    	{
    	  Iterator<AppEventListener> iterator = listeners.iterator();
    	  while (iterator.hasNext())
    		  iterator.next().onMessageReceived(intent);
    	}
    }
}
