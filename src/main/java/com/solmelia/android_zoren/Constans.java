/*
 * Collects string constants the app shares: server base addresses, request paths appended to them,
 * and key names for stored user data and cache entries. The nested classes group them, with
 * HttpConstans holding request paths, UserMessage holding storage keys and ACacheTag holding a
 * cache key. MyApp reads BASE_URL and TOKEN_TAG from the outer class and USER_ID from UserMessage
 * when it configures its base application. Every path begins with a slash and no base address ends
 * with one, so appending a path to a base yields exactly one separator.
 */
package com.solmelia.android_zoren;

public class Constans {
    /**
     * Passed to setHttpUrl in MyApp.onCreate, so this is the base address the app's HTTP setup
     * starts from; BASE_WEB_URL holds the identical string.
     */
    public static final String BASE_URL = "https://api.example";
    public static final String BASE_WEB_URL = "https://api.example";
    //西安接口
    public static final String BASE_WEB_URL_XA = "http://203.0.113.10:9987";
    /**
     * Same string as UserMessage.TOKEN_ID, so both constants name one stored entry, and changing
     * one without the other would split them.
     */
    public static final String TOKEN_TAG = "locus_token_id";
    public static final String NAVIGATION="navigation";
    /**
     * desc   : 接口
     */

    public class HttpConstans {
        /**
         * The GET paths here hold only the part after the base address, with no host and no query
         * string.
         */
        public static final String GET_NEWS_LIST = "/api/news/list";//获取新闻列表
        public static final String GET_MORE_USER_LIST = "/api/guide/list";//用户列表
        public static final String GET_MORE_USER_DETAILS_LIST = "/api/guide/details";//用户详情列表
        public static final String GET_MORE_CONTACT_LIST="/api/outlets/list";//联系我们
        public static final String GET_MORE_ADOUT_LIST="/api/aboutus/list";//关于我们
        /**
         * This path and the next share the getFileUrl endpoint and differ only in the final
         * segment, 2 here and 1 below.
         */
        public static final String GET_MORE_VGM_LIST="/api/simple/getFileUrl/2";//VGM流程说明
        public static final String GET_MORE_SI_LIST="/api/simple/getFileUrl/1";//SI如何制作请查看


        public static final String GET_HOME_BANNER_LIST="/api/banner/list";//轮播banner图
        public static final String GET_STATISTICS_RECORD="/api/statistics/record";//图标显示

        //POST
        //新闻获取最新5条新闻
        public static final String POST_NEWS_LASTEDNEWS = "/api/news/lastedNews";
        //获取新闻详情
        public static final String POST_NEWS_DETAIL = "/api/news/detail";
        /**
         * The city and country lists are separate endpoints under /api/outlets, next to the GET
         * list path above.
         */
        public static final String POST_MORE_CONTACT_CITY="/api/outlets/cityList";//分中心区域
        public static final String POST_MORE_CONTACT_COUNTRY="/api/outlets/countryList";// 国家分中心区域
        public static final String POST_HOME_NAVIGATION_CITY="/api/navigation/list";//首页导航条


        //1.0token
        public static final String POST_TOKEN = "/oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=client_credentials&scope=ram";

        //=====================西安环境====================================
        //1.超大型表查询
        //1.1超大型船查询(/dw-api/ZLH_DATA/VSL/all)
        public static final String POST_HOME_VESSEL_XA = "/dw-api/ZLH_DATA/VSL/all";
        //1.2港口查询/dw-api/ZLH_DATA/PORT/page
        public static final String POST_HOME_PORT_XA = "/dw-api/ZLH_DATA/PORT/page";
        //1.3装卸设备查询/dw-api/ZLH_DATA/FCIL_PORT/all
        public static final String POST_HOME_POINT_FCIL_XA = "/dw-api/ZLH_DATA/FCIL_PORT/all";

        //2.航线查询
        //2.1船名查询/dw-api/ZLH_DATA/SVVD_VSL/page
        public static final String POST_HOME_VESSEL_RESULT_XA="/dw-api/ZLH_DATA/SVVD_VSL/page";
        //2.2航次表/dw-api/ZLH_DATA/SVVD_VOY/all
        public static final String POST_HOME_VESSEL_RESULT_VOY_XA="/dw-api/ZLH_DATA/SVVD_VOY/all";
        //2.3港口到港口/dw-api/ZLH_DATA/SVVD_P2P2/page
        public static final String POST_HOME_POINT_RESULT_XA="/dw-api/ZLH_DATA/SVVD_P2P2/page";
        //2.4航线查询总表/dw-api/ZLH_DATA/SVVD_PORT/page
        public static final String POST_HOME_PORT_RESULT_XA="/dw-api/ZLH_DATA/SVVD_PORT/page";
        //2.5航线查询港口in out
        public static final String POST_HOME_RANGE_RESULT_XA="/dw-api/ZLH_DATA/SVVD_C2C/page";
        //2.6航线查询C2C/dw-api/ZLH_DATA/SVC_C2C/all
        public static final String POST_HOME_RANGE_RESULT_SVC_XA="/dw-api/ZLH_DATA/SVC_C2C/all";

        //3.Cargo Tranking
        //3.1accrual booking号/dw-api/ZLH_DATA/CARGO_TRACKING/page
        public static final String POST_HOME_TRACK_XA="/dw-api/ZLH_DATA/CARGO_TRACKING/page";
        //3.2ID Type SI Number/dw-api/ZLH_DATA/CARGO_TRACKING_SI/all
        public static final String POST_HOME_TRACK_SI_XA="/dw-api/ZLH_DATA/CARGO_TRACKING_SI/all";
        //3.3ID Type CO号/dw-api/ZLH_DATA/CARGO_TRACKING_ROUTING/all/
        public static final String POST_HOME_TRACK_CO_XA="/dw-api/ZLH_DATA/CARGO_TRACKING_ROUTING/all";


    }

    /**
     * desc   : sign 中需要保存的token字段
     */

    public class UserMessage {
        /**
         * Keys under which user values are stored; all but SG_ID start with the locus_ prefix.
         */
        public static final String SG_ID = "sj_id";
        public static final String TOKEN_ID = "locus_token_id";         //token
        public static final String USER_ID = "locus_user_id";//登录id
        public static final String USER_NAME = "locus_user_name";//登录账号
        public static final String USER_PWD = "locus_user_pwd";//登录密码
        public static final String USER_PHONE = "locus_user_phone";//手机号
        public static final String USER_FS = "locus_user_fensi";//粉丝
        public static final String USER_GZ = "locus_user_guanzhu";//关注
        public static final String USER_AVATAR = "locus_user_avatar";//头像
        /**
         * Unlike the keys above, this holds a value, the initial user state, rather than a storage
         * key name.
         */
        public static final String USER_State="0";//用户初始状态

    }

    /**
     * desc   : 缓存键
     */

    public class ACacheTag {
        /**
         * The key string equals the constant's own name.
         */
        public static final String USER_RongToken = "USER_RongToken";
    }
}
