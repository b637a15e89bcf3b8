package com.zentaria.iportal.activity;

import android.support.v4.app.Fragment;

/**
 * Parent of the main screen's tab fragments (FrgHome, FrgCustomerService, FrgAllFunctions),
 * which AtyMain declares in its layout and shows or hides by tab.
 */
public class FrgBase extends Fragment {

}
