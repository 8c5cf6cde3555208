/*
 * Declares an interface that has no members.
 */
package com.elronia.aos.ui.adapter

interface NFDeviceItemActionListener
