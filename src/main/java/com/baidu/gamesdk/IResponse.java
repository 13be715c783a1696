/*
 * Generic callback that answers with a result code, a description and typed extra data.
 */
package com.baidu.gamesdk;

/**
 * 回调接口
 */
public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
