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
            call.method == "PUT" -> {
                // Pre-signed uploads (for example a name card) are kept under their path, whatever it ends with.
                backend.files[p.removePrefix("/")] = call.body
                MockResponse().setResponseCode(200)
            }
            p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".webp") -> call.bytes("image/png", picture(call.host + p))
            p.endsWith(".pdf") -> call.bytes("application/pdf", pdf(p.substringAfterLast('/')))
            backend.files.containsKey(p.removePrefix("/")) -> call.bytes("application/octet-stream", backend.files.getValue(p.removePrefix("/")))
            call.method == "GET" && !p.substringAfterLast('/').contains('.') ->
                call.text(200, "<!DOCTYPE html><html><head><title>${call.host}$p</title></head><body><h1>${call.host}$p</h1></body></html>", "text/html")
            else -> call.notFound()
        }
    }

    /**
     * Each key the app looks up, with its text made from the key's words. Keys for date formats
     * get a date pattern, keys for paths an address and keys filled with a value a place for it (%@),
     * so that the code that uses them works.
     */
    private fun translations(locale: String): Map<String, String> = KEYS.trim().split(Regex("\\s+")).associateWith { key ->
        when {
            key.endsWith("_date_format") || key.endsWith("engagementbox_date_format") -> if (locale == "en") "dd MMM yyyy HH:mm" else "yyyy年M月d日 HH:mm"
            key.endsWith("_path") -> "https://www.app-portal.example/app/" + key.removeSuffix("_path").replace('_', '-')
            // The app writes the count before it ("2 persons"), so the text is the word alone.
            key.endsWith("_persons") -> if (locale == "en") "persons" else "位"
            else -> {
                val words = key.replace('_', ' ').replaceFirstChar { it.uppercase() } + if (key in WITH_ARGUMENT) " %@" else ""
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
        /** Keys whose text the app fills with a value (an expiry date, a quantity, a mall name, a member number, an error code). */
        val WITH_ARGUMENT = setOf("my_wallet_detail_valid_expiry", "my_wallet_detail_select_qty_title", "homepage_edit_mall_services_title", "my_qrcode_member_id_text",
            "general_error_server_alert_description", "general_error_network_alert_description")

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
            app_tnc_update_alert_cta app_tnc_update_alert_description app_tnc_update_alert_title app_update_mandatory_alert_cta
            app_update_mandatory_alert_description app_update_mandatory_alert_title app_update_optional_alert_cta
            app_update_optional_alert_description app_update_optional_alert_later app_update_optional_alert_title
            bicycle_engagementbox_title bicycle_leave_confirmation_cancel bicycle_leave_confirmation_cta
            bicycle_leave_confirmation_description bicycle_leave_confirmation_title bicycle_safety_tutorial_time
            biometric_setup_cta_later biometric_setup_cta_now biometric_setup_description biometric_setup_title
            carpark_engagementbox_hourlyparking_payment_inprogress carpark_engagementbox_hourlyparking_title
            carpark_engagementbox_monthlyparking_title carpark_engagementbox_vipparking_title
            carpark_free_parking_receipt_reminder_cta carpark_free_parking_receipt_upload_success_adhoc
            carpark_free_parking_receipt_upload_success_cta carpark_free_parking_receipt_upload_success_description
            carpark_free_parking_receipt_upload_success_title carpark_landing_vacancy_fast_charge carpark_landing_vacancy_med_charge
            edit_personal_info_dob_btn enable_bio_id_setup_native_btn enable_bio_id_setup_native_description
            enable_bio_id_setup_native_title fnb_queueing_homepage_engagement_ticket_now
            fnb_queueing_homepage_engagement_ticket_yourturn health_connect_download_content health_connect_download_enable
            health_connect_download_maybe_later health_connect_download_title health_connect_setting_content
            health_connect_setting_enable health_connect_setting_maybe_later health_connect_setting_title
            homepage_drawers_event_date_format homepage_drawers_highlighted_baner_explore
            homepage_drawers_highlighted_banner_mission homepage_edit_mall_services_instruction homepage_edit_mall_services_save_btn
            homepage_edit_mall_services_title homepage_login_btn homepage_mall_services_edit_btn homepage_mall_services_modal_title
            homepage_select_mall_btn homepage_select_mall_title invalid_scan_qr_code_cta_btn invalid_scan_qr_code_description
            invalid_scan_qr_code_title login_registration_mobile_countrycode_common login_registration_mobile_countrycode_noresult
            login_registration_mobile_countrycode_noresult_detail login_succeed_message loyalty_tnc_pics_update_alert_cta
            loyalty_tnc_pics_update_alert_description loyalty_tnc_pics_update_alert_description_and
            loyalty_tnc_pics_update_alert_pics loyalty_tnc_pics_update_alert_title loyalty_tnc_pics_update_alert_tnc
            maintenance_mode_title my_qr_code my_qrcode_copied_nember_number my_qrcode_function_title my_qrcode_member_id_text
            my_wallet_detail_description my_wallet_detail_location my_wallet_detail_participating_shop_btn
            my_wallet_detail_scan_qrcode_msg my_wallet_detail_select_qty_title my_wallet_detail_show my_wallet_detail_valid_expiry
            my_wallet_use_coupon_camera_access_allow my_wallet_use_coupon_camera_access_cancel
            my_wallet_use_coupon_camera_access_instruction my_wallet_use_coupon_camera_access_title
            my_wallet_use_coupon_success2_title on_boarding_tnc_description on_boarding_tnc_title registration_form_gender_female
            registration_form_gender_male registration_form_gender_nondisclose registration_form_gender_title
            registration_succeed_message setting_enable_push_notification_btn1 setting_enable_push_notification_btn2
            setting_enable_push_notification_btn2_aos13above setting_enable_push_notification_disable_description
            setting_enable_push_notification_disable_title setting_enable_push_notification_enable_description
            setting_enable_push_notification_enable_title tenant_corner_activate_upload_card_camera_access_drawer1_allow_btn
            tenant_corner_activate_upload_card_camera_access_drawer1_cancel_btn
            tenant_corner_activate_upload_card_camera_access_drawer1_instructions
            tenant_corner_activate_upload_card_camera_access_drawer1_title
            tenant_corner_activate_upload_card_camera_access_drawer2_allow_btn
            tenant_corner_activate_upload_card_camera_access_drawer2_cancel_btn
            tenant_corner_activate_upload_card_camera_access_drawer2_instructions
            tenant_corner_activate_upload_card_camera_access_drawer2_title tenant_corner_activate_upload_card_camera_title
            tenant_corner_activate_upload_card_drawer_browse_album tenant_corner_activate_upload_card_drawer_take_photo
            tenant_corner_activate_upload_card_drawer_title tenant_corner_activate_upload_card_edit_scan_button
            tenant_corner_activate_upload_card_edit_scan_title tenant_portal_login_scan_qrcode_msg
            tenant_portal_login_scan_success_cta_btn tenant_portal_login_scan_success_description
            tenant_portal_login_scan_success_title upload_receipt_payment_subtitle1 upload_receipt_payment_subtitle2
            upload_receipt_payment_title upload_receipt_paymentslip_submit upload_receipt_reminders_next
            upload_receipt_reminders_submit upload_receipt_retake_instruction upload_receipt_retake_no upload_receipt_retake_title
            upload_receipt_retake_yes upload_receipt_submit_paymentslip_browse_album upload_receipt_submit_paymentslip_take_photo
            upload_receipt_submit_paymentslip_title upload_receipt_submit_receipt_album_access_cancel1
            upload_receipt_submit_receipt_browse_album upload_receipt_submit_receipt_camera_access_allow1
            upload_receipt_submit_receipt_camera_access_allow2 upload_receipt_submit_receipt_camera_access_cancel1
            upload_receipt_submit_receipt_camera_access_cancel2 upload_receipt_submit_receipt_camera_access_instruction1
            upload_receipt_submit_receipt_camera_access_instruction2 upload_receipt_submit_receipt_camera_access_title1
            upload_receipt_submit_receipt_camera_access_title2 upload_receipt_submit_receipt_title
            upload_receipt_transaction_detail_adhoc_msg upload_receipt_transaction_detail_amount_title2
            upload_receipt_transaction_detail_leave_instruction upload_receipt_transaction_detail_leave_no
            upload_receipt_transaction_detail_leave_title upload_receipt_transaction_detail_leave_yes
            upload_receipt_transaction_detail_paymentslip upload_receipt_transaction_detail_receipt
            upload_receipt_transaction_detail_retake_instruction upload_receipt_transaction_detail_retake_no
            upload_receipt_transaction_detail_retake_title upload_receipt_transaction_detail_retake_yes
            upload_receipt_transaction_detail_select_mall_title upload_receipt_transaction_detail_select_mall_title2
            upload_receipt_transaction_detail_select_merchant_noresult_description
            upload_receipt_transaction_detail_select_merchant_noresult_title
            upload_receipt_transaction_detail_select_merchant_search_default upload_receipt_transaction_detail_select_merchant_title
            upload_receipt_transaction_detail_select_merchant_title2
            upload_receipt_transaction_detail_submit_new_receipt_browse_album
            upload_receipt_transaction_detail_submit_new_receipt_take_photo
            upload_receipt_transaction_detail_submit_new_receipt_title upload_receipt_transaction_detail_submit_receipt_browse_album
            upload_receipt_transaction_detail_submit_receipt_take_photo upload_receipt_transaction_detail_submit_receipt_title
            upload_receipt_transaction_detail_success_enable_notification upload_receipt_transaction_detail_success_instruction
            upload_receipt_transaction_detail_success_msg upload_receipt_transaction_detail_success_title
            upload_receipt_transaction_detail_success_upload_new upload_receipt_transaction_detail_success_view_history
            upload_receipt_tutorial1_next upload_receipt_tutorial2_next upload_receipt_tutorial3_show
            upload_receipt_tutorial3_submit vms_access vms_confirm_delete vms_current_device vms_delete_device vms_device
            vms_enable_access_description vms_enable_access_icon1 vms_enable_access_icon2 vms_enable_access_icon3
            vms_enable_access_icon4 vms_fail_add_google_wallet_card vms_google_wallet_error vms_hardware_enable_description_aos
            vms_limit_max_device vms_manage_devices vms_permission_access vms_permission_description_aos vms_phsical_card
            vms_pull_to_refresh vms_reader vms_view_profile vms_virtual_card_remind vms_wallet_pass_activated
            whatsapp_sticker_add_to_whatsapp_title whatsapp_sticker_jsonkey_not_find whatsapp_sticker_load_json_error
            whatsapp_sticker_unknown_error whatsapp_sticker_wts_already_added whatsapp_sticker_wts_not_install
            upload_receipt_submit_receipt_take_photo reward_offer_detail_scan_qrcode_msg do_good_act_sustain_scan_qrcode_msg
            general_error_server_alert_title general_error_server_alert_description general_error_server_alert_cta
            general_error_server_alert_close general_error_network_alert_title general_error_network_alert_description
            general_error_network_alert_cta general_error_network_alert_close homepage_NFpoint_unit vms_close
            member_profile_login_push_notification_title member_profile_login_push_notification_description
            member_profile_login_push_notification_enable member_profile_login_push_notification_later
            member_profile_guest_push_notification_title member_profile_guest_push_notification_description
            member_profile_guest_push_notification_enable member_profile_guest_push_notification_later
        """
    }
}
