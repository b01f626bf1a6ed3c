/*
 * Three mutable strings, type, title and url, each defaulting to empty.
 */
package com.dorretor.xhj.bean

class ThirdOpenBean {
    var type: String = ""
    var title: String = ""
    var url: String = ""
}
