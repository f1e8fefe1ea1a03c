// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: one step of the chain that fetches and installs a resource; it records why it failed.
package com.talvetra.resdownloader.chain;

import com.talvetra.resdownloader.DynamicResourceItem;

public abstract class ChainHandler {
    private final String handlerName;
    private final ChainModel chainModel = new ChainModel();
    private ChainCallback chainCallback;
    private int gravity;

    public ChainHandler(String handlerName) {
        this.handlerName = handlerName;
    }

    public abstract boolean handle(DynamicResourceItem resourceItem);

    /** Order of this step in the chain. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public ChainCallback getChainCallback() {
        return chainCallback;
    }

    public ChainModel getChainModel() {
        return chainModel;
    }

    public void setErrorMsg(int errorType, String errorMsg) {
        chainModel.setFailed(true);
        chainModel.setErrorMsg(errorType, errorMsg);
    }

    public void setException(int errorType, Throwable e) {
        chainModel.setFailed(true);
        chainModel.setE(errorType, e);
    }
}
