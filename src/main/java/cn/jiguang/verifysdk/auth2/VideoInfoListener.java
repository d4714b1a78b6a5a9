/*
 * Logs each player info event after a completion restart and returns false, so MediaPlayer treats
 * the event as not handled.
 */
package cn.jiguang.verifysdk.auth2;

import android.media.MediaPlayer;

import cn.jiguang.verifysdk.util.Logger;

class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final VideoCompletionListener owner;

    VideoInfoListener(VideoCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Logger.info("LoginUIHelper", "onCompletion onInfo:mp:" + mp + ",what:" + what + ",extra:" + extra);
        return false;
    }
}
