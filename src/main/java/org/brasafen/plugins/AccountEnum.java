/*
 * Holds public static String values, most equal to their field name, for code to compare channel
 * or account names against.
 */
package org.brasafen.plugins;

public class AccountEnum {
	/**
	 * These fields are public static but not final, so a reassignment anywhere changes the value
	 * every later comparison sees.
	 */
	public static String baidu = "baidu";
	public static String sogou = "sogou";
	public static String oppo = "oppo";
	public static String wandoujia = "wandoujia";
    public static String uc = "uc";
    public static String vivo = "vivo";
    public static String muzhiwan = "muzhiwan";
    public static String shunwang = "shunwang";
    public static String m4399 = "m4399";
    public static String qihoo_360 = "qihoo_360";
    public static String miui = "miui";
    public static String amigo = "amigo";
    public static String appchina = "appchina";
    public static String coolpad = "coolpad";
    public static String papa = "papa";
    public static String meizu = "meizu";
    public static String downjoy = "downjoy";
    public static String guopan = "guopan";
    public static String leshi = "leshi";
    public static String mumayi = "mumayi";
    public static String pengyouwan = "pengyouwan";
    public static String kuaiyong = "kuaiyong";
    public static String huawei = "huawei";
    public static String lenovo = "lenovo";
    public static String yile = "yile";
    public static String jodoplay = "jodoplay";
    public static String anzhi = "anzhi";
    public static String yyb = "yyb";
    /**
     * The value differs from the field name: a channel string of "ibei" matches fentenix, not a
     * field named ibei.
     */
    public static String fentenix = "ibei";
    public static String eddakings = "eddakings";
    public static String ile = "ile";
    
    /**
     * All four of these fields hold "jingqi" and differ only in name and region note, so comparing
     * a channel string against them cannot tell the regions apart.
     */
    public static String jingqi_tw_android = "jingqi"; // 台湾
    public static String jingqi_th_android = "jingqi"; // 泰国
    public static String jingqi_ko_android = "jingqi"; // 韩国
    public static String jingqi_hk_android = "jingqi"; // 香港
    public static String samsung = "samsung"; 
    
public static String facebook = "facebook";
	
	public static String google = "google";
	public static String sushen = "sushen";
    
    

}
