/*
 * Supplies the resource SDK's settings: the app id given at construction, with automatic model
 * downloading switched off.
 */
package app.sdk;

import com.talvetra.resdownloader.utils.SDKConfig;

/**
 * ResourceSDK需要的初始化参数
 */

public class ResourceSdkConfig extends SDKConfig {
    public final String appId;

    public ResourceSdkConfig(String appId) {
        this.appId = appId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public boolean autoDownload() {
        //SDK不自动下载模型文件
        return false;
    }
}
