/*
 * Builds full server URLs by joining one of two base strings with a relative path. The path
 * constants are query selectors or page paths. getUrl and getUserHeadImgUrl pick the base from the
 * mutable MODE field of the shared instance returned by getInstance. The release base comes from
 * the habit.server system property, with a built-in default, and it must end in a slash because no
 * separator is added.
 */
package com.zenvarix.habit.module.net;

public class NET_URL
{
    public final String TEST_SERIVCE = "http://192.168.1.111/goodHabit/";
    // The system property habit.server points the app at another server, such as the local stand-in.
    public final String RELEASE_SERIVCE = System.getProperty("habit.server", "https://app-server.example/");
    /**
     * Public and mutable, so changing it on the shared instance redirects every later URL. "DEBUG"
     * selects the test base; any other non-null value selects the release base.
     */
    public String MODE = "RELEASE";

    public static final String login = "habitapp?s=Default.AppDoLogin";
    public static final String allHabit = "habitapp?s=Scene.ListData";
    public static final String getCode = "habitapp?s=Public.SendCodeApp";
    public static final String chooseHabit = "habitapp?s=Default.ChooseHabit";
    public static final String GetChoose = "habitapp?s=Default.GetChoose";
    public static final String userImg = "habitapp?s=Default.UploadImageUser";
    public static final String bianji = "habitapp?s=Default.DoInfo";
    public static final String Stars_tj = "habitapp?s=UseHabitRecord.ChallengeList";
    public static final String HUIZHONG = "habitapp?s=UseHabitRecord.Summary";
    public static final String default_startReg = "habitapp?s=Default.StartReg";
    public static final String userinfo = "habitapp?s=Default.UserInfo";
    public static final String goto_register = "habitapp?s=Default.AppReg";
    public static final String get_pay_method = "habitapp?s=Default.OpenPay";
    public static final String getVipInfo = "habitapp?s=Default.PaySetting";
    public static final String getVersion = "habitapp?s=Default.UpgradeVersion";
    public static final String downloadData = "habitapp?s=Default.DownloadData";
    public static final String getGuidePageData = "habitapp?s=Scene.BootPage";
    public static final String succeed = "habitapp?s=Scene.TimeSuccess";
    public static final String fail = "habitapp?s=Scene.TimeFail";
    public static final String submitData = "habitapp?s=Default.SettingData";
    public static final String payment = "settlemobi?s=Upgrade.AddPay";
    public static final String is_payment_success = "settlemobi?s=Upgrade.CheckPayStatus";
    public static final String is_share = "habitapp?s=Default.IsShare&is_share=1";
    public static final String weChat_share = "habitapp?s=Default.Download";
    public static final String help = "mobi?s=Article.ListData&class_id=1";
    public static final String get_bottom_text = "habitapp?s=Default.TextContent";
    public static final String ENROLLMENT = "mobi?s=Article.InfoView&id=44";   // 招生简章的地址
    public static final String FEED_BACK = "mobi?s=LeaveWord.InfoView";
    /**
     * A static page path, unlike the query-selector constants around it.
     */
    public static final String ABOUT = "public/wap/zh/index/about.html";
    public static final String get_ranking = "habitapp?s=Default.BuddyRanking";
    public static final String get_contract_friends = "habitapp?s=Default.InviteFriends"; // 邀请的好友
    public static final String find_psw = "mobi?s=Default.FindPwd";
    /**
     * Built during class initialisation, so the system property is read at that moment; setting
     * the property later leaves this instance unchanged.
     */
    private static final NET_URL instance = new NET_URL();

    public static NET_URL getInstance()
    {
        return instance;
    }

    /**
     * Example: with MODE set to "RELEASE", getUrl(NET_URL.login) yields the release base followed
     * by habitapp?s=Default.AppDoLogin. A null MODE makes the String switch throw
     * NullPointerException.
     */
    public String getUrl(String suffix)
    {
        switch (MODE)
        {
            case "DEBUG":
                return TEST_SERIVCE + suffix;
            case "RELEASE":
                return RELEASE_SERIVCE + suffix;
            default:
                return RELEASE_SERIVCE + suffix;
        }
    }

    /**
     * Inserts public/static/ between the base and the image path, so "a.png" becomes the base plus
     * public/static/a.png. A null userImg becomes the text "null".
     */
    public String getUserHeadImgUrl(String userImg)
    {
        switch (MODE)
        {
            case "DEBUG":
                return TEST_SERIVCE + "public/static/" + userImg;
            case "RELEASE":
                return RELEASE_SERIVCE + "public/static/" + userImg;
            default:
                return RELEASE_SERIVCE + "public/static/" + userImg;
        }
    }
}
