/*
 * A second BaseNetworkFactory object with only a private log tag.
 */
package com.dorretor.xhj.common.http

import com.dorretor.framework.http.base.BaseNetworkFactory

object NewHttpRetrofit : BaseNetworkFactory() {

    private const val TAG = "xhj_http"

}
