/*
 * Callback pair through which PlaceSearch reports a place, a city code or fallback text.
 */
package com.teldalin.meipei.utils.location;

/**
 * Result of a LocationHelper lookup.
 */
public interface LocationListener {

    void onSuccess(String result);

    void onFail(String errMsg);
}
