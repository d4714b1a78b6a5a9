/*
 * Once the player is prepared, it turns on looping and installs a VideoPreparedInfoListener that
 * clears the view's background when rendering starts.
 */
package cn.jiguang.verifysdk.auth2;

import android.media.MediaPlayer;

import cn.jiguang.verifysdk.util.Logger;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final CustomVideoView videoView;

    VideoPreparedListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // With looping on, MediaPlayer does not report completion at the end of each loop.
        mp.setLooping(true); // 循环播放
        Logger.info("LoginUIHelper", "onPrepared:mp:" + mp);
        mp.setOnInfoListener(new VideoPreparedInfoListener(this));
    }
}
