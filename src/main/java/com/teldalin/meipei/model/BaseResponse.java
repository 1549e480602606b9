/*
 * Only getters exist, so both fields are set by reflection during deserialization, and a missing
 * key leaves code at 0 and message null.
 */
package com.teldalin.meipei.model;

/**
 * HTTP JSON response envelope, filled by Gson: the field names are the JSON keys "code" and
 * "message" that JSONObjectParser also reads. Subclasses add their own "data".
 */
public class BaseResponse {
    private int code;//返回码
    private String message;//返回信息

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Used for logging; a null message prints as the text null inside the quotes.
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
