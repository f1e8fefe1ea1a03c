/*
 * An interface with no methods; AgreementSpan casts its listener to PhoneRegisterSpanTarget to
 * reach an activity.
 */
package app.register.login;

public interface AgreementListener {

}
