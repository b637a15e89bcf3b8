package com.zentaria.iportal.view;

/**
 * 选择框选中回调
 */
public interface ChoiceListener {

	void onChoiceSelected(Object selection);
}
