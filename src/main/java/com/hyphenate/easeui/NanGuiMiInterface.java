/*
 * Callbacks for opening three screens and looking up a mind's name, price and image URL by id.
 */
package com.hyphenate.easeui;


public interface NanGuiMiInterface {

    void jumpToMindActivity();

    void jumpToCollectionActivity();

    void jumpToMarketActivity();

    String getMindNameById(String mindId);

    double getMindPriceById(String mindId);

    String getMindImageUrlById(String mindId);
}
