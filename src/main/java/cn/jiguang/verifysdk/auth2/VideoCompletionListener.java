/*
 * When playback completes, it restarts the view's video and installs a VideoInfoListener on the
 * finished player so that later info events are logged.
 */
package cn.jiguang.verifysdk.auth2;

import android.media.MediaPlayer;

import cn.jiguang.verifysdk.util.Logger;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final CustomVideoView videoView;

    VideoCompletionListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.info("LoginUIHelper", "onCompletion:mp:" + mp);
        videoView.start();
        mp.setOnInfoListener(new VideoInfoListener(this));
    }
}
