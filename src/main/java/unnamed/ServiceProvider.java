/*
 * Instance accessors that each return a build constant, mostly from AppConstants, with the channel
 * and the older control URL from BasisBuildConfig. Only v and W compute anything. Several
 * accessors share a source: b and ah both return VERSION_CODE, h and ad both return
 * APPLICATION_ID, n and o both return API_URL, and af delegates to W. Since every value is a
 * constant, instances hold no state and any instance gives the same answers.
 */
package unnamed;

import android.app.NotificationManager;

import com.syvetor.basis.BasisBuildConfig;
import com.syvetor.vipgift.AppConstants;

/**
 * 应用的构建配置，{@link AppConfig} 的字段从这里取值（值来自 {@link AppConstants} 与 {@link BasisBuildConfig}）。
 */
public class ServiceProvider {

    /** 应用目录名 */
    public String a() {
        return AppConstants.FLAVOR;
    }

    /** 版本号 */
    public int b() {
        return AppConstants.VERSION_CODE;
    }

    /** 启动广告的版本门槛 */
    public int c() {
        return AppConstants.CONFIG_E;
    }

    public String d() {
        return AppConstants.CONFIG_N;
    }

    public String e() {
        return AppConstants.CONFIG_O;
    }

    public String f() {
        return AppConstants.CONFIG_P;
    }

    /** 版本名 */
    public String g() {
        return AppConstants.VERSION_NAME;
    }

    /** 应用 id */
    public String h() {
        return AppConstants.APPLICATION_ID;
    }

    /** 应用名 */
    public String i() {
        return AppConstants.CONFIG_A;
    }

    /** 打包渠道 */
    public String j() {
        return BasisBuildConfig.channel;
    }

    /** 默认渠道号 */
    public String k() {
        return AppConstants.CONFIG_Q_2;
    }

    /** 产品 id */
    public String l() {
        return AppConstants.CONFIG_M;
    }

    /** 测试环境的名字（与 basis NetUtils 的环境名一致） */
    public String m() {
        // A hard-coded literal; unlike its neighbors it does not come from the build constants.
        return "test";
    }

    /** 云控接口 */
    public String n() {
        return AppConstants.API_URL;
    }

    /** 控制接口 */
    public String o() {
        return AppConstants.API_URL;
    }

    /** 旧版控制接口 */
    public String p() {
        return BasisBuildConfig.officialUrl;
    }

    /** 数据上报接口 */
    public String q() {
        return AppConstants.BASE_URL;
    }

    public String r() {
        return AppConstants.CONFIG_B;
    }

    public String s() {
        return AppConstants.CONFIG_C;
    }

    public String t() {
        return AppConstants.CONFIG_D;
    }

    public String u() {
        return AppConstants.CONFIG_F;
    }

    /** 构建变体名 */
    public String v() {
        String type = AppConstants.BUILD_TYPE;
        // Joins the flavor with the build type whose first letter is upper-cased, so flavor "demo"
        // and type "release" give "demoRelease". An empty BUILD_TYPE would throw
        // StringIndexOutOfBoundsException from charAt(0).
        return AppConstants.FLAVOR + Character.toUpperCase(type.charAt(0)) + type.substring(1);
    }

    public String w() {
        return AppConstants.CONFIG_G;
    }

    public String x() {
        return AppConstants.CONFIG_H;
    }

    public String y() {
        return AppConstants.CONFIG_I;
    }

    public String z() {
        return AppConstants.CONFIG_J;
    }

    public String A() {
        return AppConstants.CONFIG_K;
    }

    public String B() {
        return AppConstants.CONFIG_R;
    }

    /** 网络超时 */
    public long C() {
        return AppConstants.TIMEOUT_MS;
    }

    public String D() {
        return AppConstants.CONFIG_S;
    }

    public String E() {
        return AppConstants.CONFIG_T;
    }

    public String G() {
        return AppConstants.CONFIG_U;
    }

    public String H() {
        return AppConstants.CONFIG_V;
    }

    public String I() {
        return AppConstants.CONFIG_W;
    }

    public String J() {
        return AppConstants.CONFIG_X;
    }

    public String K() {
        return AppConstants.CONFIG_Y;
    }

    public String L() {
        return AppConstants.CONFIG_Z;
    }

    public String M() {
        return AppConstants.CONFIG_AA;
    }

    public String N() {
        return AppConstants.CONFIG_AB;
    }

    public String O() {
        return AppConstants.CONFIG_AC;
    }

    public String P() {
        return AppConstants.CONFIG_AD;
    }

    public String Q() {
        return AppConstants.CONFIG_AE;
    }

    public String R() {
        return AppConstants.CONFIG_AF;
    }

    public String S() {
        return AppConstants.CONFIG_AG;
    }

    public String T() {
        return AppConstants.CONFIG_AH;
    }

    public String U() {
        return AppConstants.CONFIG_AI;
    }

    public String V() {
        return AppConstants.CONFIG_AJ;
    }

    /** 调试面板显示的构建信息 */
    public String W() {
        // Builds "id version (code) type": id "a.b", version "1.2", code 12 and type "release"
        // give "a.b 1.2 (12) release".
        return AppConstants.APPLICATION_ID + " " + AppConstants.VERSION_NAME + " (" + AppConstants.VERSION_CODE + ") "
                + AppConstants.BUILD_TYPE;
    }

    public String X() {
        return AppConstants.CONFIG_AK;
    }

    public String Y() {
        return AppConstants.CONFIG_AL;
    }

    public String Z() {
        return AppConstants.CONFIG_AM;
    }

    public String aa() {
        return AppConstants.CONFIG_G_2;
    }

    public String ab() {
        return AppConstants.CONFIG_H_2;
    }

    /** 通知渠道 id */
    public String ad() {
        // Same value as h, so the notification channel id always equals the application id.
        return AppConstants.APPLICATION_ID;
    }

    /** 通知渠道重要性 */
    public int ae() {
        // The framework's default importance: the notification makes sound but does not pop up as
        // a heads-up notification.
        return NotificationManager.IMPORTANCE_DEFAULT;
    }

    public String af() {
        // Returns W's text, so any change to W's format shows up here too.
        return W();
    }

    public String ag() {
        return AppConstants.CONFIG_I_2;
    }

    /** 构建号 */
    public int ah() {
        // Same source as b.
        return AppConstants.VERSION_CODE;
    }

    public String ai() {
        return AppConstants.CONFIG_J_2;
    }
}
