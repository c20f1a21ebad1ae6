/*
 * Gives empty bodies to onResult and the ad lifecycle callbacks, so an instance can stand in
 * wherever a listener is required and each of these events is ignored.
 */
package unnamed;

public class NoOpAdListener implements AdObjectListener {
    @Override
    public void onResult(Object adInfo) {

    }

    public void onAdLoaded() {

    }

    public void onAdFailed(String message) {

    }

    public void onAdClicked() {

    }

    public void onAdShowed() {

    }

    public void onAdShowFailed() {

    }

    ;

    public void onAdClosed() {

    }

    public void onSkippedVideo() {

    }

    ;

    public void onVideoFinish() {

    }

    ;

    public void onStimulateSuccess() {

    }

    ;

    public void onRewardFinish() {

    }

    ;

}
