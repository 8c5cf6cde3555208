package com.elronia.aos.ui
