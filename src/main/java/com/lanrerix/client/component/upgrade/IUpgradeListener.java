/*
 * Download callbacks that UpgradeMgr posts to the main thread: progress, the final file path, or
 * an error.
 */
package com.lanrerix.client.component.upgrade;

/**
 * 下载的回调, 都在主线程上
 */
public interface IUpgradeListener {

	void onResult(String filePath, boolean alreadyExist);

	void onProcess(long curLen, long totalLen);

	void onError(int errCode, Throwable e);
}
