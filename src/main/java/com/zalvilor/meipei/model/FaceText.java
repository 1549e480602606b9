/*
 * Wraps one public, mutable text string given to the constructor.
 */
package com.zalvilor.meipei.model;

public class FaceText {
    public FaceText(String text) {
        this.text = text;
    }

    public String text;
}
