// Stand-in for the old platform's update-check callback.
package com.duoku.platform.update;

public interface CheckUpdateCallBack {
	void onCheckResult(boolean hasUpdate);
}
