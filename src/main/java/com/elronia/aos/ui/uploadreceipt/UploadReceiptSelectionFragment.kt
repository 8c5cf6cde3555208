package com.elronia.aos.ui.uploadreceipt
