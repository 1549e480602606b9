/*
 * Holds one text value in a public mutable field set by the constructor.
 */
package com.teldalin.meipei.model;

/**
 * 表情list项 
 */
public class FaceText {
	
    public FaceText(String text) {
	    this.text= text;
    }
	
    public String text;
}
