// Stand-in for the vendor one-click ("universe") login SDK (see app.sdk.auth.QuickLoginManager), not on a
// registry: the masked carrier number the SDK reads for the login screen.
package app.sdk.model;

public class SecurityPhoneResult {
    /** Whether the carrier number could be read. */
    public boolean success;
    /** The masked number, such as 138****0000. */
    public String securityphone;
}
