/*
 * Carries the result of one chain step: a failure flag, an error message with its type code, a
 * caught exception and an integer income value. Handlers write these through the setters, and
 * toString renders every field for logging.
 */
package com.talvetra.resdownloader.chain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChainModel {

    /** 错误异常 */
    public Throwable e;
    /** 错误提示信息 */
    public String errorMsg;
    /** 错误类型 */
    public @ErrorType
    int errorType;
    /** 收益 */
    public int income;
    /** 失败标记  */
    public boolean isFailed;

    public Throwable getE() {
        return e;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public @ErrorType
    int getErrorType() {
        return errorType;
    }

    public int getIncome() {
        return income;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setE(@ErrorType int errorType, Throwable e) {
        this.e = e;
    }

    /**
     * Type and message are always written together, so a later call replaces both.
     */
    public void setErrorMsg(@ErrorType int errorType, String errorMsg) {
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    @Override
    public String toString() {
        // A null message still prints, e.g. a fresh model gives ChainModel{isFailed=false,
        // errorMsg='null', e=null, errorType=0, income=0}.
        final StringBuilder sb = new StringBuilder("ChainModel{");
        sb.append("isFailed=").append(isFailed);
        sb.append(", errorMsg='").append(errorMsg).append('\'');
        sb.append(", e=").append(e);
        sb.append(", errorType=").append(errorType);
        sb.append(", income=").append(income);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Source retention drops this marker at compile time, so it only documents which ints are
     * error types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
    }

}
