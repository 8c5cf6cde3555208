package com.elronia.webbridge

/** 로그아웃 요청 */
class LogoutRequest
