/*
 * Holds one update directory's paths and its parsed config.json. setRootDir has to run first,
 * since it fills the file fields and config; until then the md5, size and signature getters return
 * "", 0 and "".
 */
package app.download.verify;

import app.web.capture.DownloadSettings;
import app.webview.Marker;
import java.io.File;
import java.io.IOException;
import log.Logger;

/**
 * 游戏更新校验器：记录更新目录中的校验文件路径，并读取 config.json 配置。
 */
public class UpdateVerifier {
    public VerifyInfo metadata;
    public String rootPath;
    public File verifyFile;
    public File configFile;
    public VerifyConfig config;
    public String packageName;

    public UpdateVerifier(String packageName) {
        this.packageName = packageName;
    }

    //获取更新版本的md5
    public String getMd5() {
        // Each getter checks config.json on disk again, so once the file is gone or empty they
        // return defaults even though config still holds the parsed values.
        return configFile != null && configFile.exists() && configFile.length() > 0 && config != null ? config.md5 : "";
    }

    //获取更新版本的size
    public long getSize() {
        return configFile != null && configFile.exists() && configFile.length() > 0 && config != null ? config.size : 0;
    }

    //获取更新版本的签名
    public String getSignature() {
        return configFile != null && configFile.exists() && configFile.length() > 0 && config != null ? config.signature : "";
    }

    //设置下载的更新文件所在路径
    public void setRootDir(String rootPath) {
        // If reading throws IOException, the error is logged and config keeps its earlier value;
        // readConfig returning null clears it instead.
        this.rootPath = rootPath;
        this.verifyFile = BackupManager.getVerifyFile(this.rootPath);
        new File(this.rootPath, "verify.sign");
        this.configFile = new File(this.rootPath, "config.json");
        new File(this.rootPath, "verify.signature");
        try {
            this.config = BackupManager.readConfig(this.rootPath);
        } catch (IOException e) {
            Logger.getInstance().error(e);
        }
    }

    /**
     * 校验是否通过
     */
    public boolean isVerified() {
        Marker marker = DownloadSettings.marker;
        return false;
    }
}
