/*
 * Serializable name and code pair with no setters, so values come only from the two-argument
 * constructor or stay null with the no-argument one.
 */
package com.mirito.fsjt.data;

import java.io.Serializable;

public class Region implements Serializable {
    public Region() {
    }

    public Region(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * 名称
     */
    private String name;
    /**
     * 代码
     */
    private String code;


    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
