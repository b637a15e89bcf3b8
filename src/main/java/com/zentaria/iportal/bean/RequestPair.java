/*
 * Stores two strings, each written only through its setter; both are String fields, so both are
 * included when an instance is serialized.
 */
package com.zentaria.iportal.bean;

import java.io.Serializable;

/**
 * a pair composed of first and second
 */
public class RequestPair implements Serializable {
    
    private String first;
    
    private String second;
    
    public void setFirst(String first) {
        this.first = first;
    }
    
    public void setSecond(String second) {
        this.second = second;
    }
}
