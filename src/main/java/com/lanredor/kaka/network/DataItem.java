/*
 * Gson-mapped record of a device's hardware and system details, with JSON keys equal to the field
 * names and one plain getter per field. toString renders each field as name = 'value' inside
 * DataItem{...}, for logging or debugging.
 */
package com.lanredor.kaka.network;

import com.google.gson.annotations.SerializedName;

import app.util2.Utils;

public class DataItem {
  @SerializedName("deviceIdentity")
  public String deviceIdentity;

  @SerializedName("cpu")
  public String cpu;

  @SerializedName("model")
  public String model;

  @SerializedName("deviceId")
  public String deviceId;

  @SerializedName("systemVersion")
  public String systemVersion;

  @SerializedName("manufacturer")
  public String manufacturer;

  /**
   * A primitive double, so a missing "ram" key leaves it at 0.0 instead of null.
   */
  @SerializedName("ram")
  public double ram;

  public String getCpu() {
    return cpu;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getDeviceIdentity() {
    return deviceIdentity;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getModel() {
    return model;
  }

  public double getRam() {
    return ram;
  }

  public String getSystemVersion() {
    return systemVersion;
  }

  @Override
  public String toString() {
    // Each helper call is given the previous field's value, its closing quote, and the label that
    // opens the next field, chaining deviceIdentity through manufacturer.
    StringBuilder sb = Utils.newBuilderString("DataItem{deviceIdentity = '");
    Utils.appendStringCharString(sb, deviceIdentity, '\'', ",cpu = '");
    Utils.appendStringCharString(sb, cpu, '\'', ",model = '");
    Utils.appendStringCharString(sb, model, '\'', ",deviceId = '");
    Utils.appendStringCharString(sb, deviceId, '\'', ",systemVersion = '");
    Utils.appendStringCharString(sb, systemVersion, '\'', ",manufacturer = '");
    Utils.appendStringCharString(sb, manufacturer, '\'', ",ram = '");

    // ram is a double and is appended directly, so for 4.0 the text ends with ram = '4.0'}.
    sb.append(ram);
    sb.append('\'');
    sb.append("}");

    return sb.toString();
  }
}
