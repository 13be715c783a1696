package com.zenvivel.hgame.thirdsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.zenvivel.hgame.thirdsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String app_id = "app_id";
  public static final String app_key = "app_key";
  public static final String LOGIN_ACCESSTOKEN = "accesstoken";
  public static final String PAY_EXT_INFO = "ext_info";
  public static final String PAY_HGAME_ORDERNO = "hgame_orderno";
  public static final String PAY_PRODUCT_NAME = "product_name";
  public static final String PAY_TOTAL_FEE = "total_fee";
}
