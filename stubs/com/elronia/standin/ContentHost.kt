// Stand-in for the content hosts (www.content-host.example and the other web/file hosts the
// app loads from): the translations files Language downloads (i18n/locales/{en,sc,tc}/
// translations.json), images (a plain solid picture per path), PDF files, files the app uploaded,
// and a plain page for web addresses.
package com.elronia.standin

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse

class ContentHost(private val backend: Backend) {

    fun handle(call: Call): MockResponse {
        val p = call.path
        val locale = Regex("/i18n/locales/(en|sc|tc)/translations.json").matchEntire(p)?.groupValues?.get(1)
        return when {
            locale != null -> call.json(200, translations(locale))
            p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".webp") -> call.bytes("image/png", picture(call.host + p))
            p.endsWith(".pdf") -> call.bytes("application/pdf", pdf(p.substringAfterLast('/')))
            backend.files.containsKey(p.removePrefix("/")) -> call.bytes("application/octet-stream", backend.files.getValue(p.removePrefix("/")))
            call.method == "PUT" -> {
                // Pre-signed uploads (for example a name card) are kept under their path.
                backend.files[p.removePrefix("/")] = call.body
                MockResponse().setResponseCode(200)
            }
            call.method == "GET" && !p.substringAfterLast('/').contains('.') ->
                call.text(200, "<!DOCTYPE html><html><head><title>${call.host}$p</title></head><body><h1>${call.host}$p</h1></body></html>", "text/html")
            else -> call.notFound()
        }
    }

    /**
     * Each key the app looks up, with its text made from the key's words. Keys for date formats
     * get a date pattern and keys for paths an address, so that the code that uses them works.
     */
    private fun translations(locale: String): Map<String, String> = KEYS.trim().split(Regex("\\s+")).associateWith { key ->
        when {
            key.endsWith("_date_format") || key.endsWith("engagementbox_date_format") -> if (locale == "en") "dd MMM yyyy HH:mm" else "yyyy年M月d日 HH:mm"
            key.endsWith("_path") -> "https://www.app-portal.example/app/" + key.removeSuffix("_path").replace('_', '-')
            key.endsWith("_persons") -> "%@ " + if (locale == "en") "persons" else "位"
            else -> {
                val words = key.replace('_', ' ').replaceFirstChar { it.uppercase() }
                when (locale) { "sc" -> "（简）$words"; "tc" -> "（繁）$words"; else -> words }
            }
        }
    }

    private fun picture(path: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val colour = (path.hashCode() and 0x7F7F7F) or 0x404040
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, colour)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A one-page PDF that shows the file's name. */
    private fun pdf(name: String): ByteArray {
        val text = "BT /F1 18 Tf 72 720 Td (${name.replace("(", "").replace(")", "")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    companion object {
        /** The translation keys the app's code reads. */
        const val KEYS = """
            bicycle_engagementbox_parking bicycle_engagementbox_parkingtoolong biometric_login_aos_native_cta
            biometric_login_aos_native_title carpark_free_parking_receipt_reminder carpark_free_parking_receipt_reminder_1
            carpark_free_parking_receipt_reminder_2 carpark_free_parking_receipt_reminder_3 carpark_free_parking_receipt_reminder_4
            carpark_free_parking_receipt_upload_success_noti event_ticketing_event_detail fnb_booking_engagementbox_date_format
            fnb_reservation_homepage_engagement_numberofguest_persons health_connect_privacy_policy_path
            homepage_drawers_highlighted_banner_coupon homepage_drawers_highlighted_banner_event homepage_mall_services_all_btn
            login_registration_mobile_countrycode login_registration_mobile_countrycode_result maintenance_mode_description
            my_wallet_detail_participating_shop_empty_instruction my_wallet_detail_participating_shop_empty_title
            my_wallet_detail_participating_shop_search_default my_wallet_detail_participating_shop_title my_wallet_detail_tnc
            registration_form_terms_pipl registration_form_terms_pppipl setting_pics setting_pipl setting_privacy_policy
            setting_privacy_policy_title tabbar_elronia_button1 tabbar_elronia_button2 tabbar_elronia_button3 tabbar_elronia_button4
            tabbar_elronia_button5 tabbar_first_button tabbar_fourth_button tabbar_second_button tabbar_third_button
            upload_receipt_edit_scan_paymentslip_next upload_receipt_edit_scan_paymentslip_title upload_receipt_edit_scan_receipt_next
            upload_receipt_edit_scan_receipt_title upload_receipt_reminders_instruction1 upload_receipt_reminders_instruction2
            upload_receipt_reminders_instruction3 upload_receipt_reminders_instruction4 upload_receipt_reminders_instruction5
            upload_receipt_reminders_title upload_receipt_review_scan_paymentslip_done upload_receipt_review_scan_paymentslip_title
            upload_receipt_review_scan_receipt_done upload_receipt_review_scan_receipt_title upload_receipt_scan_paymentslip_title
            upload_receipt_scan_receipt_title upload_receipt_transaction_detail_agreement_statement
            upload_receipt_transaction_detail_amount_default upload_receipt_transaction_detail_amount_error
            upload_receipt_transaction_detail_amount_max_error upload_receipt_transaction_detail_date_default
            upload_receipt_transaction_detail_date_error upload_receipt_transaction_detail_date_format
            upload_receipt_transaction_detail_date_title2 upload_receipt_transaction_detail_select_mall_default
            upload_receipt_transaction_detail_select_mall_error upload_receipt_transaction_detail_select_merchant_default
            upload_receipt_transaction_detail_select_merchant_error upload_receipt_transaction_detail_submit
            upload_receipt_transaction_detail_title upload_receipt_tutorial1_instruction upload_receipt_tutorial1_title
            upload_receipt_tutorial2_instruction upload_receipt_tutorial2_title upload_receipt_tutorial3_instruction
            upload_receipt_tutorial3_title vms_enable_access sustainable_action_scan_success deeplink_link_error_title
            deeplink_link_error_description deeplink_link_error_cta
        """
    }
}
