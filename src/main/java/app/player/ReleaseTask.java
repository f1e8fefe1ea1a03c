/*
 * Stops and then releases one native player, and does nothing for a null player.
 */
package app.player;

import com.galravan.mdlog.MDLog;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

//释放player
public final class ReleaseTask implements Runnable {


	public final IjkVodMediaPlayer mediaPlayer;

	public ReleaseTask(IjkVodMediaPlayer player) {
		this.mediaPlayer = player;
	}

	@Override
	public final void run() {
		if (mediaPlayer == null) {
			return;
		}
		// stop throws IllegalStateException in states where stopping is invalid; that is ignored
		// so release still runs.
		try {
			mediaPlayer.stop();
		} catch (IllegalStateException unused) {
		}
		try {
			mediaPlayer.release();
		} catch (Exception th) {
			MDLog.printErrStackTrace("CosmosPlayer", th);
		}
	}
}
