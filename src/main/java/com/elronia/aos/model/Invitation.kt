/*
 * Holds one invitation record: its metadata, id, code, status, and created and expiration dates
 * kept as strings.
 */
package com.elronia.aos.model

data class Invitation(
        val meta: Meta,
        val id: Long, //invitation id
        val invitationCode: String,
        val status: String,
        val createdDate: String,
        val expirationDate: String
)
