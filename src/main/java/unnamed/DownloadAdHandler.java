/*
 * Handles a JSON message whose action field matches one expected action by parsing the embedded ad
 * plan and acting on its download info. If the package is already installed it is launched.
 * Otherwise the store page is opened when the info asks for it, or the message goes to the
 * download flow. The download flow shows a confirmation screen when the file is not yet present
 * and a notice is required, and otherwise hands the plan to the download manager. tryHandle
 * returns true once the action matches and processing finishes, and false for other actions or any
 * thrown error.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

/**
 * 处理apk下载信息
 */
public class DownloadAdHandler extends AdChainHandler {

    @Override
    public boolean tryHandle(Context context, String data) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The action is read with optString, so a missing key gives an empty string and lands
            // here: the message is left unhandled and false is returned before the payload is
            // parsed.
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long costTime = System.currentTimeMillis() - startTime;
                // Elapsed time is printed only when it exceeds this fixed threshold; the same
                // check precedes every exit.
                if (costTime > 1663733998227L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            String noticeData = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A malformed payload or a null plan makes these lines throw; the outer catch then
            // turns that into a false result.
            AdPlanDto adPlanDto = JSON.parseObject(noticeData, AdPlanDto.class);
            CommonAdDownloadInfo adDownloadInfo = adPlanDto.getCommonAdDownloadInfo();

            // With no download info the message still counts as handled, so true is returned
            // although nothing is done.
            if (adDownloadInfo != null) {
                if (AppUtils2.isPackageInstalled(context, adDownloadInfo.getPackageName())) {
                    //已经安装，拉起
                    AppUtils2.startLaunchActivity(context, adDownloadInfo.getPackageName());
                    // The download manager is notified with the package name once the installed
                    // app has been launched.
                    MustangDownloadManager.getInstance(context).onDownloadUpdated(StringDecoder.decode(new byte[]{}, new byte[]{}), adDownloadInfo.getPackageName());
                } else if (adDownloadInfo.isJumpMarket()) {
                    //跳转商店
                    try {
                        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + adDownloadInfo.getPackageName());
                        Intent marketIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                        // Needed because the context may not be an Activity, and starting an
                        // activity from a non-Activity context requires a new task.
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(marketIntent);
                    } catch (Exception e) {
                        // If the store URI cannot be opened, for example when no app handles it,
                        // the direct download flow is used instead.
                        e.printStackTrace();
                        handleDownloadAd(context, adPlanDto);
                    }
                } else {
                    handleDownloadAd(context, adPlanDto);
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1663733998227L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998227L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Example: file absent, notice required and no active download for that URL opens the
     * confirmation screen. The same case with a download already active does nothing. A present
     * file or no notice needed starts the download at once.
     */
    private void handleDownloadAd(Context context, AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        CommonAdDownloadInfo adDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        if (!DownloadHelper.fileExists(adDownloadInfo.getDownloadUrl()) && adDownloadInfo.isNeedNotify()) {
            //如果文件不存在，提示用户确认
            if (!DownloadHelper.isActive(adDownloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPlanDto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startIntentSafely(context, intent);
            }
        } else {
            MustangDownloadManager.getInstance(context).startDownload(adPlanDto);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998227L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
