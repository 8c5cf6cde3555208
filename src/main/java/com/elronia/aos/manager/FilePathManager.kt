/*
 * Holds path strings and a selected index, which starts at -1.
 */
package com.elronia.aos.manager

/**
 * TemplateApi呼び出しが必要でないParts表示用のHTMLコンテンツ、選択情報（Index）管理クラス
 */
class FilePathManager {
    val paths = ArrayList<String>()
    var selectedIndex = -1
}
