package com.elronia.aos.ui.pdf

/**
 * What the PDF bridge asks of the sheet showing the PDF: a loader and opening a saved file.
 */
interface LoadingAndPdfOperationsListener {
    fun showLoading()
    fun hideLoading()
    fun openPdfFile(filePath: String, removeForwardFiles: Boolean)
}
