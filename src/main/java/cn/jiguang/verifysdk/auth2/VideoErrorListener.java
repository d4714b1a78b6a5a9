/*
 * Logs media player errors and returns true, which tells MediaPlayer the error is handled so the
 * completion listener is not called for it.
 */
package cn.jiguang.verifysdk.auth2;

import android.media.MediaPlayer;

import cn.jiguang.verifysdk.util.Logger;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 播放错误的处理
        Logger.error("LoginUIHelper", mp + ",what:" + what + ",extra:" + extra);
        return true;
    }
}
