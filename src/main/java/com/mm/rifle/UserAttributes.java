/*
 * Collects up to 50 user key/value pairs into a JSON object, passing keys and string values
 * through Validator objects created on the first put. Both put methods are synchronized on the
 * instance, and a key that already exists is never overwritten. While fewer than 50 entries exist,
 * putting a value of a different type under an existing key throws RuntimeException.
 */
package com.mm.rifle;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAttributes {

  public static final int LENGTH_KEY = 100;
  public static final int LENGTH_VALUE = 500;
  public static final int LENGTH_USER_ATTRIBUTES = 50;


  public JSONObject userAttributes;
  public Validator keyValidator;
  public Validator valueValidator;

  public JSONObject getUserAttributes() {
    // Returns the live object, or null before the first put.
    return userAttributes;
  }

  public synchronized void putUserKeyValue(String key, String value) {
    if (userAttributes == null) {
      this.keyValidator = new Validator(LENGTH_KEY, Global.debuggable);
      this.valueValidator = new Validator(LENGTH_VALUE, Global.debuggable);
      userAttributes = new JSONObject();
    }
    // the number overload does not create the value validator
    if (valueValidator == null) {
      this.valueValidator = new Validator(LENGTH_VALUE, Global.debuggable);
    }
    //if attribute count reaches LENGTH_USER_ATTRIBUTES, ignore this add
    //if value is illegal return,ignore this add
    if (keyValidator.isNull(key, "key") || keyValidator.isNull(value, "value")
      || userAttributes.length() >= LENGTH_USER_ATTRIBUTES) {
      return;
    }
    String maxKey = keyValidator.limitStringLength(key);
    String maxValue = valueValidator.limitStringLength(value);
    // Two keys that give the same limitStringLength result share one entry, and the first value
    // stored wins.
    if (!userAttributes.has(maxKey)) {
      try {
        userAttributes.put(maxKey, maxValue);
      } catch (JSONException e) {
        CrashLog.printErrStackTrace(e);
      }
    } else {
      Object object = null;
      try {
        object = userAttributes.get(maxKey);
      } catch (JSONException e) {
        CrashLog.printErrStackTrace(e);
      }
      // A second string under the same key is silently ignored, so the first value is kept.
      if (!(object instanceof String)) {
        throw new RuntimeException("value type can not be changed");
      }
    }
  }

  public synchronized void putUserKeyValue(String key, Number value) {
    // Only the key validator is created here, which is why the string overload checks
    // valueValidator separately.
    if (userAttributes == null) {
      this.keyValidator = new Validator(LENGTH_KEY, Global.debuggable);
      userAttributes = new JSONObject();
    }
    //if attribute count reaches LENGTH_USER_ATTRIBUTES, ignore this add
    //if value is illegal return,ignore this add
    if (keyValidator.isNull(key, "key") || keyValidator.isNull(value, "value")
      || userAttributes.length() >= LENGTH_USER_ATTRIBUTES) {
      return;
    }
    String maxKey = keyValidator.limitStringLength(key);
    if (!userAttributes.has(maxKey)) {
      try {
        // Number values are stored as given, with no length handling.
        userAttributes.put(maxKey, value);
      } catch (JSONException e) {
        CrashLog.printErrStackTrace(e);
      }
    } else {
      Object object = null;
      try {
        object = userAttributes.get(maxKey);
      } catch (JSONException e) {
        CrashLog.printErrStackTrace(e);
      }
      if (!(object instanceof Number)) {
        throw new RuntimeException("value type can not be changed");
      }
    }
  }
}
