/*
 * Holds the payload of the all-day moment reply, which Gson reads from the list key into
 * UserMemory entries.
 */
package com.lanredor.kaka.network.me;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllDayLastData {
  @SerializedName("list")
  public List<UserMemory> list;

  public List<UserMemory> getList() {
    return list;
  }

  public void setList(List<UserMemory> list) {
    this.list = list;
  }

  @Override public String toString() {
    return "AllDayLastData{" +
        "list=" + list +
        '}';
  }
}
