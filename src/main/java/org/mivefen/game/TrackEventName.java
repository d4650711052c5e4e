package org.mivefen.game;

/**
 * Event and step names passed to tracking calls; several pairs overlap in meaning, such as level
 * and levelup, buy and purchase, so both values may arrive for one kind of action.
 */
public class TrackEventName {
    public static String EVENTNAME_REGISTER = "register";//register 玩家注册账号事件
    public static String EVENTNAME_LOGIN = "login";//login 玩家登录账号事件
    public static String EVENTNAME_PURCHASE = "purchase";//purchase 玩家购买道具事件
    public static String EVENTNAME_LEVEL = "level";// level 玩家升级事件
    public static String EVENTNAME_BUY = "buy";// buy 玩家购买道具事件
    public static String EVENTNAME_CONSUME = "consume";// consume 玩家消耗道具事件
    public static String EVENTNAME_GET = "get";// get 玩家获得道具事件
    public static String EVENTNAME_CUSTOME = "custome";// custome 玩家完成自己定义特殊事件
    public static String EVENTNAME_LEVELUP = "levelup";    //  levelup 玩家升级事件
    public static String EVENTNAME_USE = "use";    //  use 玩家使用道具事件
    public static String EVENTNAME_BONUS = "bonus";    //  bonus 玩家获得虚拟货币事件
    public static String LEVELSTEP_FAIL = "fail";// fail 玩家任务失败
    public static String LEVELSTEP_BEGIN = "begin";// begin   玩家开始任务
    public static String LEVELSTEP_COMPLETE = "complete";// complete 玩家完成当前任务
    /**
     * The field name and value differ: LEVELSTEP_STATY sends "start".
     */
    public static String LEVELSTEP_STATY = "start";// start 玩家打开一个Activity记录开始时间
    public static String LEVELSTEP_FINISH = "finish";// finish 玩家完成当前Activity
    public static String EVENTNAME_FINISHTUTORIAL = "finishtutorial";// finishtutorial 玩家完成新手指引
    public static String BONUS_COIN = "coin";// coin 主要是游戏币
    public static String BONUS_ITEM = "item";// item 主要是道具币
    /**
     * SUBMITEID values use underscores, unlike the single-word event names above.
     */
    public static String SUBMITEID_CREATEROLE = "create_role";// create_role 创建角色提交
    public static String SUBMITEID_LEVELUP = "level_up";// level_up 角色升级提交
    public static String SUBMITEID_ENTERSERVER = "enter_server";// enter_server 进入角色服务器提交
}
