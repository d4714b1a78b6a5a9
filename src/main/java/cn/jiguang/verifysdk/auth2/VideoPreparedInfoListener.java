/*
 * Logs player info events after preparation. When the first video frame starts rendering, it makes
 * the view's background transparent so that a background color set on the view no longer covers
 * the video.
 */
package cn.jiguang.verifysdk.auth2;

import android.graphics.Color;
import android.media.MediaPlayer;

import cn.jiguang.verifysdk.util.Logger;

class VideoPreparedInfoListener implements MediaPlayer.OnInfoListener {
    final VideoPreparedListener owner;

    VideoPreparedInfoListener(VideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Logger.info("LoginUIHelper", "onPrepared onInfo:mp:" + mp + ",what:" + what + ",extra:" + extra);
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            owner.videoView.setBackgroundColor(Color.TRANSPARENT);
            return true;
        } else {
            return true;
        }
    }
}
