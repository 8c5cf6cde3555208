package com.elronia.aos.ui.adapter
