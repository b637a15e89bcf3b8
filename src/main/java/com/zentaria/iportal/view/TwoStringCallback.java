package com.zentaria.iportal.view;

public interface TwoStringCallback {
    void onResult(String name, String pwd);
}
