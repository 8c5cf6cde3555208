package com.elronia.aos;

public final class BuildConfig {
}
