package com.elronia.aos.extension
