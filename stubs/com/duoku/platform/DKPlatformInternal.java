// Stand-in for the old platform's internals (its download service is not rebuilt): a game download is
// handed to Android's DownloadManager, titled with the game's name.
package com.duoku.platform;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.baidu.gamesdk.impl.SDKContext;

public final class DKPlatformInternal {

	private static final DKPlatformInternal INSTANCE = new DKPlatformInternal();

	public static DKPlatformInternal getInstance() {
		return INSTANCE;
	}

	/** The stand-in keeps its download tasks itself. */
	public DKPlatformInternal getDownloadTasks() {
		return this;
	}

	public void startDownloadGame(String gameName, String downloadUrl, String iconUrl, String packagename,
			String vercode, String processname) {
		DownloadManager manager = (DownloadManager) SDKContext.getInstance().getAppContext()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(new DownloadManager.Request(Uri.parse(downloadUrl)).setTitle(gameName));
	}
}
