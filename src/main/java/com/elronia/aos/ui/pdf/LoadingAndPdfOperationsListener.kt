package com.elronia.aos.ui.pdf

/**
 * Declares no members, so implementing it adds no obligations.
 */
internal interface LoadingAndPdfOperationsListener
