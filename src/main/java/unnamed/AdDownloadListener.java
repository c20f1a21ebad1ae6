/*
 * Listens for app-download lifecycle callbacks from the TTAppDownloadListener interface and, on
 * the first progress callback of a download, hands install-tracking data built from an ad loader
 * to InstallManager. The constructor copies the loader's placement id, position id, source type
 * and ad type into one InstallAppData; with a null loader no data is built and no hand-off
 * happens. The isStartDownload flag limits the hand-off to once per download attempt, and the
 * failed and finished callbacks clear it so a retry or later download reports again. The installed
 * callback only writes an error-level log line with the file and app names.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

public class AdDownloadListener implements TTAppDownloadListener {
    /**
     * Set on the first active-progress callback and cleared on failure or finish, so the
     * InstallManager hand-off runs once per attempt rather than on every progress tick.
     */
    private boolean isStartDownload = false;
    /**
     * Stays null when the listener was built without a loader; each use below checks for that.
     */
    private InstallAppData installAppData;
    /**
     * The one data object built here is reused for every download this listener sees.
     */
    public AdDownloadListener(AdLoader adLoader){
        if (adLoader != null){
            installAppData = new InstallAppData();
            installAppData.setAdPlacement(adLoader.getSceneAdId());
            installAppData.setAdResourceId(adLoader.getPositionId());
            // A loader without a source leaves the ad source unset.
            if (adLoader.getSource() != null){
                installAppData.setAdSource(adLoader.getSource().getSourceType());
            }
            // The numeric ad type is stored in its string form.
            installAppData.setAdType(String.valueOf(adLoader.getAdType()));
        }
    }

    @Override
    public void onIdle() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663734000272L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // Later progress ticks of the same attempt skip this block.
        if (!isStartDownload){
            isStartDownload = true;
            handleDownloadState(fileName, appName);
            if (installAppData != null){
                // The SDK's file name is stored as the file path just before the hand-off; because
                // the same object is passed each time, a later download overwrites the earlier
                // path.
                installAppData.setFilePath(fileName);
                InstallManager.getInstance().processAdData(installAppData);
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663734000272L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663734000272L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // Cleared so a retried download is reported again.
        isStartDownload = false;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663734000272L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        handleDownloadState(fileName, appName);
        // Cleared so the next download through this listener is reported again.
        isStartDownload = false;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663734000272L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // Only logs; no install data is updated here.
        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663734000272L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleDownloadState(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663734000272L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
