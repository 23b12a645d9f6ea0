/*
 * Loads the app's base screen width and height once, from the app_base_on_width_height string
 * resource, and exposes them through a process-wide singleton. Parsing happens in the constructor,
 * so a bad value makes the first get call throw and leaves instance null.
 */
package com.galterio.zhinews.module.global;

import android.content.Context;

import com.galterio.zhinews.R;

public final class Global {

  private static final String TAG = "Global";

  private int baseOnWidth = 0;
  private int baseOnHeight = 0;

  private static volatile Global instance;

  public static Global get(Context context) {
    if (instance == null) {
      synchronized (Global.class) {
        if (instance == null) {
          instance = new Global(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  private Global(Context context) {
    initParams(context);
  }


  private void initParams(Context context) {
    String appBaseOnWidthHeight = context.getResources()
        .getString(R.string.app_base_on_width_height);
    // The value must have the form "360x640", which splits to ["360", "640"] and gives width 360
    // and height 640. "360x" splits to one element, because trailing empty strings are dropped,
    // and is rejected here. A non-numeric part makes parseInt throw NumberFormatException.
    String[] split = appBaseOnWidthHeight.split("x");
    if (split.length != 2) {
      throw new IllegalArgumentException(
          "app_base_on_width_height的值配置错误：" + appBaseOnWidthHeight);
    }
    baseOnWidth = Integer.parseInt(split[0]);
    baseOnHeight = Integer.parseInt(split[1]);
    // Zero or negative sizes such as "0x640" parse fine, so they are rejected by these explicit
    // checks.
    if (baseOnWidth <= 0) {
      throw new IllegalArgumentException(
          "app_base_on_width_height的值配置错误，宽度必须大于0，:" + baseOnWidth);
    }
    if (baseOnHeight <= 0) {
      throw new IllegalArgumentException(
          "app_base_on_width_height的值配置错误，高度必须大于0:" + baseOnHeight);
    }
  }

  public int getBaseOnWidth() {
    return baseOnWidth;
  }

  public int getBaseOnHeight() {
    return baseOnHeight;
  }
}
