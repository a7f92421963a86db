package com.fenrira.waltechg_101.Utils;

/**
 * Code strings for SMS commands. Each screen sends PIN + code + arguments. Some codes share a
 * value: SSON, NW_TELE and SMS_NO_SET_DEL are "4"; NW_TELE_QUERY and SMS_NO_QUERY are "400";
 * ZONE_SMS_SET and ZONE_SMS_QUERY are "27". The code alone cannot tell these apart.
 */
public class HostCommands {

    //HOST Commands
    public static final String ARM = "1";
    public static final String DISARM = "0";
    public static final String HOMEARM = "2";
    public static final String HOSTPARAM = "6";
    public static final String SSON = "4";
    public static final String SSOFF = "5";
    public static final String CHANGE_ADMIN_PWD = "242";
    public static final String CHANGE_USER_PWD = "241";
    public static final String CALLBACK = "3";
    public static final String NW_TELE = "4"; // setting
    public static final String NW_TELE_QUERY = "400"; // query
    public static final String SMS_NO_SET_DEL = "4"; // setting
    public static final String SMS_NO_QUERY = "400"; // query
    public static final String ZONE_ATTRI = "12";
    public static final String POWER_SAVE = "84";
    public static final String HOST_TIME = "20";
    public static final String ALARM_NO_SET_DEL = "10"; // setting
    public static final String ALARM_NO_QUERY = "11"; // query
    public static final String ENTRY_DELAY = "171";
    public static final String ARM_DELAY = "172";
    public static final String SIREN_VOL = "212";
    public static final String SYS_VOL = "211";
    public static final String SIREN_PERIOD = "22";
    public static final String SCH_ARM_DISARM = "18";
    public static final String SCH_ARM_DISARM_QRY = "19";
    public static final String CID_CODE = "25";
    public static final String ARM_DISARM_SMS_NOTICE = "28";
    public static final String ZONE_SIGN = "64";
    // Appliance commands
    public static final String APPLIANCE_ATTRI = "14";
    public static final String APPLIANCE_SCHDL = "15";
    public static final String APPLIANCE_SCHDL_QRY = "16";
    public static final String WITH_ALARM_SIREN = "341";
    public static final String WITH_ALARM_OUTLET = "342";
    public static final String ZONE_SMS_SET = "27";
    public static final String ZONE_SMS_QUERY = "27";
    public static final String RFID_SET = "29";
    public static final String RFID_SMS = "30";
    public static final String SMS_REPLY = "31";

}
