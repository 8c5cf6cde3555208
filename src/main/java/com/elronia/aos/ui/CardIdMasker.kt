package com.elronia.aos.ui

internal class CardIdMasker : (String) -> String {
    override fun invoke(p1: String): String {
        val physicalCardID = p1
        // Keeps the first and last four characters, e.g. "ABCD1234WXYZ" becomes "ABCD****WXYZ";
        // eight or fewer are left as is.
        return if (physicalCardID.length > 8) {
            physicalCardID.take(4) +
                    "*".repeat(physicalCardID.length - 8) +
                    physicalCardID.takeLast(4)
        } else {
            physicalCardID
        }
    }

    companion object {
        // No capture, no state — one instance is reusable from any call site.
        val masker: (String) -> String = CardIdMasker()
    }
}
