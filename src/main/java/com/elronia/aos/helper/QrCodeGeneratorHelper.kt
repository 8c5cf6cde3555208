/*
 * Renders text as a QR code bitmap with ZXing, copying each matrix cell to a black or white pixel.
 * Empty text, or a WriterException, gives null.
 */
package com.elronia.aos.helper

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeGeneratorHelper {
    fun generateQrCode(size: Int, text: String): Bitmap? {
        if (text.isNotEmpty()) {
            try {
                val writer = QRCodeWriter()

                // The side is never below 512: size 300 encodes at 512 by 512, and size 800 at 800
                // by 800.
                val bitMatrix =
                    writer.encode(
                        text,
                        BarcodeFormat.QR_CODE,
                        if(size > 512) size else 512,
                        if(size > 512) size else 512);
                val bitMoxWidth = bitMatrix.width
                val bitMoxHeight = bitMatrix.height
                // RGB_565 has no alpha channel, which two opaque colors do not need. The
                // dimensions come from the matrix, not from the requested size.
                val pixels =
                    Bitmap.createBitmap(bitMoxWidth, bitMoxHeight, Bitmap.Config.RGB_565);

                for (x in 0 until bitMoxWidth) {
                    for (y in 0 until bitMoxHeight) {
                        pixels.setPixel(
                            x,
                            y,
                            if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        )
                    }
                }

                return pixels;

            } catch (e: WriterException) {
                e.printStackTrace();
            }
        }
        return null
    }

}
