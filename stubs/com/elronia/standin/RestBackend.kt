// Stand-in for the app's REST backends: v2 (v2.backend.example/api/: malls, tenants, me with
// workspace/QR code/identities, receipt OCR/submit/cancel, car park and EV charging transactions,
// sticker packs, auth/logout) and v1 (rest-api.backend.example: receipt file upload and OCR).
// Answers come from the shared Backend state and the request.
package com.elronia.standin

import okhttp3.mockwebserver.MockResponse

class RestBackend(private val backend: Backend) {

    fun handle(call: Call): MockResponse {
        val p = call.path
        return when {
            p == "/api/malls" && call.method == "GET" -> {
                val malls = if (call.query("sort_by") == "priority") backend.malls.sortedBy { it.priority } else backend.malls.sortedBy { it.name }
                envelope(call, malls.map { mall ->
                    val f = GraphQLBackend(backend).mallFields(mall)
                    mapOf("mall_id" to mall.id, "name" to mall.name, "image_vertical" to f["imageVertical"], "image_thumbnail" to f["imageThumbnail"],
                        "icon" to f["icon"], "image_logo" to f["imageLogo"], "theme" to mapOf("background_image" to f["backgroundImage"]))
                })
            }
            p.matches(Regex("/api/malls/[^/]+/tenants")) -> {
                val mall = backend.mall(p.split('/')[3]) ?: return call.notFound()
                envelope(call, mall.tenants.map { mapOf("tenantId" to it.first, "tenantName" to it.second) })
            }
            p == "/api/me" -> me(call)
            p == "/api/auth/logout" && call.method == "POST" -> {
                backend.member(call.authorization) ?: throw Backend.Unauthorized()
                backend.signOut(call.authorization)
                envelope(call, mapOf("platform" to call.form("platform")))
            }
            p == "/api/carpark/parking-transactions" -> call.json(200, mapOf("data" to signedIn(call).parkingTransactions.toList()))
            p == "/api/ev-charging/charge-transactions" -> call.json(200, mapOf("data" to signedIn(call).chargeTransactions.toList()))
            p == "/api/whatsapp-sticker/packs" -> stickerPacks(call)
            p == "/api/point-earn-receipts/ocr" && call.method == "POST" -> ocrV2(call)
            p == "/api/point-earn-receipts/submit" && call.method == "POST" -> submit(call)
            p.matches(Regex("/api/point-earn-receipts/[^/]+/cancel")) && call.method == "POST" -> {
                val m = signedIn(call)
                val receipt = backend.receipts[p.split('/')[3]]
                if (receipt == null || receipt.member != m.memberNumber) return call.notFound()
                if (receipt.status != "DRAFT") return call.json(409, mapOf("error" to mapOf("msg" to "Receipt ${receipt.id} is ${receipt.status}")))
                receipt.status = "CANCELLED"
                MockResponse().setResponseCode(204)
            }
            p == "/v1/user/receipt/upload" && call.method == "POST" -> {
                signedIn(call)
                val (name, data) = call.parts()["file"] ?: return call.json(400, mapOf("error" to mapOf("msg" to "file is required")))
                val id = backend.newId("f_")
                val fileName = name ?: "$id.jpg"
                backend.files["receipts/$id/$fileName"] = data
                call.json(200, mapOf("fileName" to fileName, "fileUri" to "receipts/$id/$fileName",
                    "fileUrl" to "https://rest-api.backend.example/v1/files/receipts/$id/$fileName"))
            }
            p == "/v1/user/receipt/ocr" && call.method == "POST" -> {
                signedIn(call)
                val fields = call.parts().values.map { readReceipt(it.second) }.fold(emptyMap<String, String>()) { a, b -> b + a }
                call.json(200, mapOf("parsedData" to mapOf(
                    "receiptDateTime" to fields["receipt_date"]?.let { runCatching { java.time.LocalDate.parse(it).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() }.getOrNull() },
                    "mallId" to fields["mall_id"], "merchantId" to fields["merchant_id"], "receiptNumber" to fields["invoice_number"],
                    "totalAmount" to fields["total_amount"], "paymentMethod" to fields["payment_method"], "paymentSlipNumber" to fields["payslip_number"],
                    "confirmedPromotionOrGift" to null)))
            }
            p.startsWith("/v1/files/") -> backend.files[p.removePrefix("/v1/files/")]?.let { call.bytes("image/jpeg", it) } ?: call.notFound()
            else -> call.notFound()
        }
    }

    private fun signedIn(call: Call): Member = backend.member(call.authorization) ?: throw Backend.Unauthorized()

    private fun envelope(call: Call, data: Any?): MockResponse {
        val now = System.currentTimeMillis()
        return call.json(200, mapOf("req_id" to backend.newId("req_"), "req_time" to now, "duration" to 0, "data" to data))
    }

    private fun me(call: Call): MockResponse {
        val m = signedIn(call)
        val include = call.query("include").orEmpty().split(',').map { it.trim() }.toSet()
        val qr = GraphQLBackend(backend).memberQrCode(m)
        return envelope(call, mapOf(
            "first_name" to m.firstName, "last_name" to m.lastName, "member_number" to m.memberNumber,
            "workspace" to if ("workspace" in include) m.workspace else null,
            // The code changes every minute, so it expires at the end of this minute.
            "qr_code" to if ("qr_code" in include) mapOf("value" to qr, "expiry_time" to (System.currentTimeMillis() / 60000 + 1) * 60000) else null,
            "identities" to if ("identities" in include) m.identities.map { it + ("member_number" to m.memberNumber) } else null,
        ))
    }

    private fun stickerPacks(call: Call): MockResponse {
        val packs = backend.malls.map { mall ->
            val id = "mall${mall.id}"
            val base = "https://www.content-host.example/stickers/$id"
            mapOf("identifier" to id, "name" to "${mall.name} stickers", "publisher" to "ElroNia", "tray_image_file" to "tray.png",
                "tray_image_url" to "$base/tray.png", "image_data_version" to "1", "avoid_cache" to false,
                "publisher_email" to "", "publisher_website" to "", "privacy_policy_website" to "", "license_agreement_website" to "",
                "animated_sticker_pack" to false,
                "stickers" to mall.tenants.map { (tenant, name) ->
                    mapOf("image_file" to "$tenant.webp", "image_url" to "$base/$tenant.webp", "emojis" to listOf("\uD83D\uDECD"), "accessibility_text" to name)
                })
        }
        return envelope(call, mapOf("android_play_store_link" to "https://play.google.com/store/apps/details?id=com.whatsapp",
            "ios_app_store_link" to "https://apps.apple.com/app/whatsapp-messenger/id310633997", "sticker_packs" to packs))
    }

    /**
     * The slips the stand-in's OCR knows, one per shop: the paper colour it is printed on, and what
     * it reads. The app re-encodes each photo as a scaled JPEG, so the OCR goes by the photo's
     * average colour, which survives that: the slip whose paper colour is nearest (within reach) is
     * the one photographed. Its invoice number carries the colour seen; the date is the day it is read.
     */
    private val slips = listOf(
        Triple(0xE53935, "T101", "48.50"), Triple(0x43A047, "T102", "129.00"), Triple(0x1E88E5, "T103", "86.20"),
        Triple(0xFDD835, "T201", "312.75"), Triple(0x8E24AA, "T202", "560.00"),
        Triple(0xFB8C00, "T301", "64.00"), Triple(0x00ACC1, "T302", "899.90"), Triple(0x6D4C41, "T303", "245.30"),
    )

    /** The image's average colour as 0xRRGGBB, or null when the bytes are no image. */
    private fun averageColour(data: ByteArray): Int? {
        val image = runCatching { javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(data)) }.getOrNull() ?: return null
        var r = 0L; var g = 0L; var b = 0L
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            r += (rgb shr 16) and 0xFF; g += (rgb shr 8) and 0xFF; b += rgb and 0xFF
        }
        val n = image.width.toLong() * image.height
        if (n == 0L) return null
        return ((r / n).toInt() shl 16) or ((g / n).toInt() shl 8) or (b / n).toInt()
    }

    private fun distance(a: Int, b: Int): Int {
        fun d(shift: Int) = ((a shr shift) and 0xFF) - ((b shr shift) and 0xFF)
        return d(16) * d(16) + d(8) * d(8) + d(0) * d(0)
    }

    /** What the OCR reads on a receipt photo (mall_id, merchant_id, invoice_number, receipt_date, total_amount). */
    private fun readReceipt(data: ByteArray): Map<String, String> {
        val colour = averageColour(data) ?: return emptyMap()
        val (paper, merchant, amount) = slips.minByOrNull { distance(it.first, colour) }!!
        if (distance(paper, colour) > 60 * 60 * 3) return emptyMap()
        val mall = backend.malls.first { m -> m.tenants.any { it.first == merchant } }
        return mapOf("mall_id" to mall.id.toString(), "merchant_id" to merchant, "total_amount" to amount,
            "invoice_number" to "INV-$merchant-" + Integer.toHexString(colour).padStart(6, '0').uppercase(),
            "receipt_date" to java.time.LocalDate.now().toString())
    }

    /** What the OCR reads on a payment slip photo: its number, carrying the colour seen. */
    private fun readPayslip(data: ByteArray): Map<String, String> =
        averageColour(data)?.let { mapOf("payslip_number" to "PS-" + Integer.toHexString(it).padStart(6, '0').uppercase()) } ?: emptyMap()

    private fun ocrV2(call: Call): MockResponse {
        val m = signedIn(call)
        val parts = call.parts()
        val image = parts["receipt_image"] ?: return call.json(422, mapOf("error" to mapOf("msg" to "receipt_image is required")))
        val fields = readReceipt(image.second) + (parts["payslip_image"]?.let { readPayslip(it.second) } ?: emptyMap())
        val id = backend.newId("rc_")
        backend.files["receipts/$id/${image.first ?: "receipt.jpg"}"] = image.second
        backend.receipts[id] = Receipt(id, m.memberNumber, fields["mall_id"], fields["merchant_id"], fields["invoice_number"],
            fields["payslip_number"], fields["receipt_date"], fields["total_amount"], "DRAFT")
        return call.json(200, mapOf("receipt_id" to id, "summary" to mapOf(
            "mall_id" to fields["mall_id"], "merchant_id" to fields["merchant_id"], "invoice_number" to fields["invoice_number"],
            "payslip_number" to fields["payslip_number"], "receipt_date" to fields["receipt_date"], "total_amount" to fields["total_amount"])))
    }

    private fun submit(call: Call): MockResponse {
        val m = signedIn(call)
        val parts = call.parts()
        fun field(name: String) = parts[name]?.takeIf { it.first == null }?.second?.let { String(it) }
        fun fail(msg: String) = call.json(422, mapOf("error" to mapOf("msg" to msg)))
        val draft = field("receipt_id")?.let { backend.receipts[it] }
        if (field("receipt_id") != null && (draft == null || draft.member != m.memberNumber || draft.status != "DRAFT")) return fail("The receipt draft is not open")
        if (draft == null && parts["receipt_image"] == null) return fail("receipt_image is required")
        val mall = backend.mall(field("mall_id")) ?: return fail("Unknown mall")
        val merchant = field("merchant_id")
        if (mall.tenants.none { it.first == merchant }) return fail("The shop is not in ${mall.name}")
        val amount = field("total_amount")?.toDoubleOrNull()?.takeIf { it > 0 } ?: return fail("The amount must be above 0")
        val date = field("receipt_date") ?: return fail("receipt_date is required")
        val method = field("payment_method_id")?.toIntOrNull()
            ?.takeIf { id -> backend.paymentMethods.any { (_, methods) -> methods.any { it.first == id } } }
            ?: return fail("Unknown payment method")
        val receipt = draft ?: Receipt(backend.newId("rc_"), m.memberNumber, null, null, null, null, null, null, "DRAFT")
        val duplicate = backend.receipts.values.any {
            it !== receipt && it.status == "SUBMITTED" && it.merchantId == merchant && it.receiptDate == date && it.totalAmount == amount.toString()
        }
        if (duplicate) return fail("This receipt was submitted before")
        backend.receipts[receipt.id] = Receipt(receipt.id, m.memberNumber, mall.id.toString(), merchant, receipt.invoiceNumber,
            receipt.payslipNumber, date, amount.toString(), "SUBMITTED", method)
        val earned = (amount / 10).toInt()
        m.points += earned
        return call.json(200, mapOf("success_msg" to "$earned points were added for your receipt at ${mall.tenants.first { it.first == merchant }.second}",
            "receipt_id" to receipt.id))
    }
}
