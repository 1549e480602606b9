/*
 * A lazily created shared instance that implements the interface by forwarding each call unchanged
 * to a delegate registered at runtime. Callers reach the host's behaviour through getInstance()
 * without holding the delegate themselves.
 */
package com.hyphenate.easeui;


public class NanGuiMiManager implements NanGuiMiInterface {


    private static NanGuiMiManager instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NanGuiMiManager getInstance() {
        if (instance == null) {
            instance = new NanGuiMiManager();
        }
        return instance;
    }

    private NanGuiMiInterface mNanGuiMiInterface;

    /**
     * Must be called before any forwarding method, because each one dereferences this delegate
     * without a null check. A later call replaces the delegate for every caller of the shared
     * instance.
     */
    public void setNanGuiMiInterfaceListener(
            NanGuiMiInterface mNanGuiMiInterface) {
        this.mNanGuiMiInterface = mNanGuiMiInterface;

    }


    @Override
    public void jumpToMindActivity() {
        mNanGuiMiInterface.jumpToMindActivity();
    }

    @Override
    public void jumpToCollectionActivity() {
        mNanGuiMiInterface.jumpToCollectionActivity();
    }

    @Override
    public void jumpToMarketActivity() {
        mNanGuiMiInterface.jumpToMarketActivity();
    }

    @Override
    public String getMindNameById(String mindId) {
        return mNanGuiMiInterface.getMindNameById(mindId);
    }

    @Override
    public double getMindPriceById(String mindId) {
        return mNanGuiMiInterface.getMindPriceById(mindId);
    }

    @Override
    public String getMindImageUrlById(String mindId) {
        return mNanGuiMiInterface.getMindImageUrlById(mindId);
    }
}
