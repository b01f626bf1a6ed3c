/*
 * Callback that receives the InitResult once visual intercom initialisation finishes.
 */
package com.torrezo.talkback.listener;

import com.torrezo.talkback.module.InitResult;

/**  实例化可视对讲后初始化回调  */
public interface OnInitListener {
    void onInitResult(InitResult initResult);
}
