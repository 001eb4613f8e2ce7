/*
 * Callback with one method and no arguments; implementers decide what collecting means, callers
 * decide when it fires.
 */
package com.lanrerix.client.logic.i;

/**
 * 收藏当前商家 (由弹出菜单回调)
 */
public interface ICollection {

	void collection();
}
