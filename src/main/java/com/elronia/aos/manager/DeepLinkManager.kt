package com.elronia.aos.manager

/**
 * DeepLink管理クラス
 */
class DeepLinkManager
