package com.zentaria.iportal.view;

public interface SimpleCallback {
    void onAction();
}
