package app.download.verify;

/**
 * What was learned checking an offline package.
 */
public class VerifyInfo {
}
