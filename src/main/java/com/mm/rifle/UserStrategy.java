/*
 * Holds the crash-collector options chosen by the caller and is built through the nested Builder.
 * The private constructor copies every Builder field once, so changing the Builder afterwards does
 * not affect a strategy already built. The fields are public, so they can still be changed after
 * build, and each getter simply returns its field.
 */
package com.mm.rifle;

public class UserStrategy {

  /**
   * Null unless set on the Builder.
   */
  public CrashCallback crashCallback;

  /**
   * False unless set through Builder.consumeCrash.
   */
  public boolean consumeCrash;

  /**
   * The Builder defaults this to true, as it does enableJavaCollector.
   */
  public boolean enableNativeCollector;

  public boolean enableJavaCollector;

  /**
   * Kept as a String; both version fields are null unless set.
   */
  public String versionCode;

  public String versionName;

  public String channel;

  /**
   * Null unless the Builder is given a loader; the same holds for pageNameProvider.
   */
  public LibraryLoader libraryLoader;

  public IPageNameProvider pageNameProvider;

  /**
   * The Builder defaults this to false.
   */
  public boolean nativePrintOtherThread;

  /**
   * The Builder defaults this to true.
   */
  public boolean recordPageHistory;

  public boolean isBetaVersion;

  /**
   * The Builder defaults this to true, so turning it off takes an explicit
   * canReadMacAddress(false).
   */
  public boolean canReadMacAddress;

  /**
   * The Builder defaults the Java flag to false and the native flag below to true.
   */
  public boolean printLogcatForJavaCrash;

  public boolean printLogcatForNativeCrash;

  public boolean isBetaVersion() {
    return isBetaVersion;
  }

  public boolean isRecordPageHistory() {
    return recordPageHistory;
  }

  public String getChannel() {
    return channel;
  }

  public CrashCallback getCrashCallback() {
    return crashCallback;
  }

  public LibraryLoader getLibraryLoader() {
    return libraryLoader;
  }

  public IPageNameProvider getPageNameProvider() {
    return pageNameProvider;
  }

  public boolean isEnableJavaCollector() {
    return enableJavaCollector;
  }

  public boolean isEnableNativeCollector() {
    return enableNativeCollector;
  }

  public boolean isConsumeCrash() {
    return consumeCrash;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public boolean isNativePrintOtherThread() {
    return nativePrintOtherThread;
  }

  /**
   * Copies all 15 fields. A field added to both classes must also be copied here, or a built
   * strategy keeps the Java default instead of the Builder value.
   */
  private UserStrategy(Builder builder) {
    crashCallback = builder.crashCallback;
    consumeCrash = builder.consumeCrash;
    enableNativeCollector = builder.enableNativeCollector;
    enableJavaCollector = builder.enableJavaCollector;
    versionCode = builder.versionCode;
    versionName = builder.versionName;
    channel = builder.channel;
    libraryLoader = builder.libraryLoader;
    pageNameProvider = builder.pageNameProvider;
    nativePrintOtherThread = builder.nativePrintOtherThread;
    recordPageHistory = builder.recordPageHistory;
    isBetaVersion = builder.isBetaVersion;
    canReadMacAddress = builder.canReadMacAddress;
    printLogcatForJavaCrash = builder.printLogcatForJavaCrash;
    printLogcatForNativeCrash = builder.printLogcatForNativeCrash;
  }

  public boolean isCanReadMacAddress() {
    return canReadMacAddress;
  }

  public boolean isPrintLogcatForJavaCrash() {
    return printLogcatForJavaCrash;
  }

  public boolean isPrintLogcatForNativeCrash() {
    return printLogcatForNativeCrash;
  }

  /**
   * Each setter returns the same Builder for chaining. build may be called more than once, and
   * each call returns a new strategy holding the values set at that moment.
   */
  public static final class Builder {

    public CrashCallback crashCallback;

    public boolean consumeCrash;

    /**
     * Both collectors stay on unless explicitly disabled.
     */
    public boolean enableNativeCollector = true;

    public boolean enableJavaCollector = true;

    public String versionCode;

    public String versionName;

    public String channel;

    public LibraryLoader libraryLoader;

    public IPageNameProvider pageNameProvider;

    public boolean nativePrintOtherThread = false;

    public boolean recordPageHistory = true;

    public boolean canReadMacAddress = true;

    /**
     * Left at the Java default of false, unlike the fields initialised explicitly around it.
     */
    public boolean isBetaVersion;

    public boolean printLogcatForJavaCrash = false;

    public boolean printLogcatForNativeCrash = true;

    public Builder() {
    }

    public UserStrategy build() {
      return new UserStrategy(this);
    }

    public Builder canReadMacAddress(boolean canReadMacAddress) {
      this.canReadMacAddress=canReadMacAddress;
      return this;
    }

    public Builder setPrintLogcatForNativeCrash(boolean printLogcatForNativeCrash) {
      this.printLogcatForNativeCrash=printLogcatForNativeCrash;
      return this;
    }

    public Builder setPrintLogcatForJavaCrash(boolean printLogcatForJavaCrash) {
      this.printLogcatForJavaCrash=printLogcatForJavaCrash;
      return this;
    }

    public Builder channel(String channel) {
      this.channel = channel;
      return this;
    }

    /**
     * The method name matches the field; it sets the flag rather than querying it.
     */
    public Builder isBetaVersion(boolean isBetaVersion) {
      this.isBetaVersion = isBetaVersion;
      return this;
    }

    public Builder recordPageHistory(boolean recordPageHistory) {
      this.recordPageHistory = recordPageHistory;
      return this;
    }

    public Builder crashCallback(CrashCallback crashCallback) {
      this.crashCallback = crashCallback;
      return this;
    }

    public Builder consumeCrash(boolean consumeCrash) {
      this.consumeCrash = consumeCrash;
      return this;
    }

    public Builder enableNativeCollector(boolean enableNativeCollector) {
      this.enableNativeCollector = enableNativeCollector;
      return this;
    }

    public Builder enableJavaCollector(boolean enableJavaCollector) {
      this.enableJavaCollector = enableJavaCollector;
      return this;
    }

    public Builder versionCode(String versionCode) {
      this.versionCode = versionCode;
      return this;
    }

    public Builder versionName(String versionName) {
      this.versionName = versionName;
      return this;
    }

    public Builder libraryLoader(LibraryLoader libraryLoader) {
      this.libraryLoader = libraryLoader;
      return this;
    }

    public Builder pageNameProvider(IPageNameProvider pageNameProvider) {
      this.pageNameProvider = pageNameProvider;
      return this;
    }

    public Builder nativePrintOtherThread(boolean nativePrintOtherThread) {
      this.nativePrintOtherThread = nativePrintOtherThread;
      return this;
    }
  }
}
