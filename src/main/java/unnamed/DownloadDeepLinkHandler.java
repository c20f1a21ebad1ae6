/*
 * Handles deep links that are JSON objects of a download type. tryHandle parses the link, and when
 * the type field matches it reads an embedded payload into CommonAdDownloadInfo. If the package is
 * already installed, it is launched and its download marked ended. Otherwise the app store is
 * opened when jumpMarket is set, and handleDownload runs when it is not set or when opening the
 * store fails. handleDownload either starts the download task directly or asks the user through
 * ConfirmDownloadActivity. A parse failure or any other type returns false, so AdChainHandler
 * passes the link on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

/**
 * 下载deeplink
 */
public class DownloadDeepLinkHandler extends AdChainHandler {

    @Override
    public boolean tryHandle(Context context, String deepLink) {

        long tMethodStart = System.currentTimeMillis();
        try {
            // A link that is not a JSON object throws here; the outer catch logs it and the method
            // returns false.
            JSONObject deeplinkObj = new JSONObject(deepLink);
            String type = deeplinkObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty or different type skips this branch and returns false, leaving the link to
            // the next handler.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String downloadData = deeplinkObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The payload is a JSON string nested inside the link and is parsed separately; if
                // that yields null, the link still counts as handled with no action taken.
                CommonAdDownloadInfo downloadInfo = JSON.parseObject(downloadData, CommonAdDownloadInfo.class);
                if (downloadInfo != null) {
                    if (AppUtils2.isPackageInstalled(context, downloadInfo.getPackageName())) {
                        AppUtils2.startLaunchActivity(context, downloadInfo.getPackageName());
                        AdDownloadManager.getInstance(context).onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getPackageName());
                    } else {
                        if (downloadInfo.isJumpMarket()) {
                            try {
                                // The package name is appended to a fixed URI prefix. The intent
                                // is started in a new task because the context may not be an
                                // activity.
                                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadInfo.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handleDownload(context, downloadInfo);
                            }
                        } else {
                            handleDownload(context, downloadInfo);
                        }
                    }
                }
                long tMethodDuration = System.currentTimeMillis() - tMethodStart;
                if (tMethodDuration > 1663733998226L) {
                    System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Once the type matches, the link counts as handled even if nothing could be
                // started. An exception thrown outside the inner try still reaches the outer catch
                // and returns false.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998226L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void handleDownload(Context context, CommonAdDownloadInfo downloadInfo) {
        long tMethodStart = System.currentTimeMillis();
        // The download starts at once when the file already exists or no notification is wanted.
        // Otherwise the user is asked to confirm, but only if no download for this URL is active;
        // if one is active, nothing happens.
        if (DownloadHelper.fileExists(downloadInfo.getDownloadUrl()) || !downloadInfo.isNeedNotify()) {
            AdDownloadManager.getInstance(context).startDownloadTask(downloadInfo.getDownloadUrl(), downloadInfo.getAppName(), downloadInfo.getPackageName(), downloadInfo.isNeedNotify());
        } else if (!DownloadHelper.isActive(downloadInfo.getDownloadUrl())) {
            Intent intent = new Intent();
            intent.setClass(context, ConfirmDownloadActivity.class);
            // The whole info object travels as an intent extra, so CommonAdDownloadInfo must be
            // Serializable or Parcelable for putExtra to accept it.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils2.startIntentSafely(context, intent);
        }
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998226L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
