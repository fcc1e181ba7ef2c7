/*
 * Holds an error code string with an optional, nullable message.
 */
package com.wm.shaokao.bean

data class ErrorInfo(var errorCode: String,var msg: String?)
