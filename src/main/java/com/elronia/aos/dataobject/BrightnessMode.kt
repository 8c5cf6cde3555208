package com.elronia.aos.dataobject

enum class BrightnessMode {
    MAX,
    SYSTEM_DEFAULT
}
